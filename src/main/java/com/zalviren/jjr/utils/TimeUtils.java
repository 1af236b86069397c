package com.zalviren.jjr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** millis (epoch milliseconds) formatted with pattern, e.g. "yyyy-MM-dd". */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getSysTime() {
        return format(System.currentTimeMillis(), DEFAULT_PATTERN);
    }
}
