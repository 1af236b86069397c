/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): SPUtils, typed access to one SharedPreferences file.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtils {
    private static final String FILE_NAME = "rxretrofit_sp";
    private static final String KEY_ONLINE = "online";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores String, Integer, Boolean, Long or Float as such; anything else as its toString(). */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value in the default's type, or the default when absent. */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        if (defaultObject == null || defaultObject.getClass() == value.getClass()) {
            return value;
        }
        String text = value.toString();
        try {
            if (defaultObject instanceof String) {
                return text;
            } else if (defaultObject instanceof Integer) {
                return Integer.valueOf(text);
            } else if (defaultObject instanceof Boolean) {
                return Boolean.valueOf(text);
            } else if (defaultObject instanceof Long) {
                return Long.valueOf(text);
            } else if (defaultObject instanceof Float) {
                return Float.valueOf(text);
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        return value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** Boolean key "online" (default false), read through RxRetrofitApp.getApplication(). */
    public static boolean isOnline() {
        Context app = RxRetrofitApp.getApplication();
        return app != null && (Boolean) get(app, KEY_ONLINE, false);
    }

    public static void setOnline(boolean online) {
        put(RxRetrofitApp.getApplication(), KEY_ONLINE, online);
    }

    /** Java serialization, stored as Base64 text. */
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            put(context, key, Base64Util.encode(bytes.toByteArray()));
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + object, e);
        }
    }

    /** null when absent or unreadable. */
    public static Object readObject(Context context, String key) {
        Object text = sp(context).getAll().get(key);
        if (!(text instanceof String) || ((String) text).isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64Util.decode((String) text)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
