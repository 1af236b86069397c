/*
 * Sends info and error messages to Android's log, all under the single tag "jjr", so one filter
 * shows them.
 */
package com.zalviren.jjr.utils;

import android.util.Log;

/**
 * Log shortcuts under one tag. A null message logs "null".
 */
public class LogUtil {
    private static final String TAG = "jjr";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
