package com.zalviren.jjr.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilTest {

    @Test
    public void padsOnlySingleDigitsWithAZero() {
        assertEquals("00", NumberUtil.addZeroFront(0));
        assertEquals("09", NumberUtil.addZeroFront(9));
        assertEquals("10", NumberUtil.addZeroFront(10));
        assertEquals("-1", NumberUtil.addZeroFront(-1));
    }
}
