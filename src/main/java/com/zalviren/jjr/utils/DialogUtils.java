/*
 * Places a dialog's window along the bottom edge at full width and content height, and returns the
 * window for further tweaks.
 */
package com.zalviren.jjr.utils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog window placement.
 */
public class DialogUtils {

    /**
     * Anchors a shown dialog at the bottom of the screen, full width. Returns its window (null
     * when the dialog has none).
     */
    public static Window getBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        window.setGravity(Gravity.BOTTOM);
        // The attributes are changed and written back with setAttributes, so the new width, height
        // and zero offsets take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        return window;
    }
}
