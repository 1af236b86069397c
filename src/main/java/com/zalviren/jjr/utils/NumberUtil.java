/*
 * Pads 0 to 9 to two digits, so 7 becomes "07". All other numbers, negatives included, are
 * returned unchanged.
 */
package com.zalviren.jjr.utils;

/**
 * Description: 数字工具<br>
 */
public class NumberUtil {
    public static String addZeroFront(int number) {
        if (number >= 0 && number < 10) {
            return "0" + number;
        }
        return "" + number;
    }
}
