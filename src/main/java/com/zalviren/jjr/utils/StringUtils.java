/*
 * Checks whether text is a mobile number by trimming it and matching the whole string against one
 * precompiled pattern.
 */
package com.zalviren.jjr.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks used by the login and register screens.
 */
public class StringUtils {
    /** Mainland mobile numbers: 11 digits starting with 13..19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Surrounding spaces are ignored, so a valid number typed with a leading or trailing space
        // still passes.
        return MOBILE.matcher(mobile.trim()).matches();
    }
}
