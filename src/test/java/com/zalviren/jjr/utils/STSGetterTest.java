package com.zalviren.jjr.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.sun.net.httpserver.HttpServer;
import com.zalviren.jjr.AppTest;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class STSGetterTest extends AppTest {

    @Test
    public void getsAFederationTokenFromTheServer() {
        OSSFederationToken token = new STSGetter().getFederationToken();
        assertFalse(token.getTempAK().isEmpty());
        assertFalse(token.getTempSK().isEmpty());
        assertFalse(token.getSecurityToken().isEmpty());
        assertTrue(token.getExpiration() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void noTokenWhenTheServerAnswersWithAnError() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        failing.start();
        System.setProperty("jjr.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            assertNull(new STSGetter().getFederationToken());
        } finally {
            failing.stop(0);
        }
    }
}
