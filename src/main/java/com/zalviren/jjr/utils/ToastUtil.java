/*
 * Shows a toast with short or long duration; every shortcut funnels into show, which alone does
 * the null check and builds the Toast.
 */
package com.zalviren.jjr.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts. Null context or message shows nothing.
 */
public class ToastUtil {

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Same as showShort.
     */
    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * duration is passed to Toast as is: Toast.LENGTH_LONG shows long, any other value short.
     */
    public static void show(Context context, String message, int duration) {
        // A null message is dropped here rather than passed to Toast.makeText.
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }
}
