/*
 * Turns epoch milliseconds into text, either through a date pattern or as the raw number of the
 * current time.
 */
package com.zalviren.jjr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeUtils {
    /** millis (epoch milliseconds) formatted with pattern, e.g. "yyyy-MM-dd". */
    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat per call means no formatter state is shared between threads; it
        // uses the device locale and default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The current time in epoch milliseconds, as text: the same value the library's
     * TimeUtils.getSysTime gives for CustomerBean.addtime on the add-customer screen.
     */
    public static String getSysTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
