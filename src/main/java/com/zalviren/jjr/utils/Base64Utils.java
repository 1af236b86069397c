/*
 * Converts bitmaps to base64 text and back, and each direction stands alone. Encoding always goes
 * through a quality-100 JPEG, so any transparency is lost, and decoding accepts either raw base64
 * or a data URI.
 */
package com.zalviren.jjr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to and from base64 text.
 */
public class Base64Utils {

    /** The bitmap as a JPEG (quality 100), base64 without line breaks; "" for null. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes base64 image text (a leading "data:...;base64," is skipped); null when it is empty
     * or not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64.trim();
        // For "data:image/jpeg;base64,AAAA", only the text after the first comma, "AAAA", is
        // decoded.
        if (data.startsWith("data:") && data.contains(",")) {
            data = data.substring(data.indexOf(',') + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
