/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): TimeUtils, current time and date formatting.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Current time in milliseconds, as text. */
    public static String getSysTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * "yyyy-MM-dd" of a timestamp text in milliseconds (values below 10^11 are taken as seconds);
     * text that is not a number comes back unchanged ("" for null).
     */
    public static String getDateFormat(String time) {
        if (time == null) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return time;
        }
        if (Math.abs(value) < 100000000000L) {
            value *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(value));
    }
}
