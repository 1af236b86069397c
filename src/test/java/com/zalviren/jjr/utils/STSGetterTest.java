package com.zalviren.jjr.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.zalviren.jjr.AppTest;

import org.junit.Test;

public class STSGetterTest extends AppTest {

    @Test
    public void getsAFederationTokenFromTheServer() {
        OSSFederationToken token = new STSGetter().getFederationToken();
        assertFalse(token.getTempAK().isEmpty());
        assertFalse(token.getTempSK().isEmpty());
        assertFalse(token.getSecurityToken().isEmpty());
        assertTrue(token.getExpiration() > System.currentTimeMillis() / 1000);
    }
}
