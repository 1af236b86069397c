/*
 * Switches status bar icons between dark and light on two vendor systems by reaching, through
 * reflection, window fields and methods that exist only there. Each method reads or sets one
 * vendor flag on the given window and reports success. Any reflection failure is caught and
 * reported as false, so calling either method on another system changes nothing.
 */
package com.zalviren.jjr.utils;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark status-bar icons on Flyme (Meizu) and MIUI (Xiaomi), through the vendor window flags.
 * Each method returns false when the system is not that vendor's (the flags are absent), so the
 * caller can fall back to View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 */
public class SystemWindwUtils {

    /** Flyme: sets or clears the Meizu dark-icon bit in the window attributes. */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both lookups throw NoSuchFieldException where the vendor fields are absent, which
            // lands in the catch and returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The dark bit is a static field, hence the null receiver; the current flags are read
            // from the live attributes so other bits in meizuFlags are kept.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // The attributes are changed on the copy returned by getAttributes, so setAttributes
            // is needed for the window to apply them.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** MIUI: sets or clears the MIUI dark-icon extra flag of the window. */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: with the mask set to the dark-mode flag only
            // that bit changes, set when dark and cleared otherwise.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
