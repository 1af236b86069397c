/*
 * Null-safe single-key readers over org.json. Each falls back to a fresh empty value, so callers
 * can chain reads without checks.
 */
package com.zalviren.jjr.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one value from a JSONObject without throwing. A null object, a missing key, a JSON null
 * or a value of another type gives the empty value: "", an empty array or object, false.
 */
public class JSONCatch {

    public static String parseString(String key, JSONObject jsonObject) {
        // isNull is checked first because optString turns a JSON null into the text "null".
        if (jsonObject == null || jsonObject.isNull(key)) {
            return "";
        }
        // Numbers and booleans come back as their text, so 5 gives "5".
        return jsonObject.optString(key, "");
    }

    public static JSONArray parseJsonarray(String key, JSONObject jsonObject) {
        // A fresh empty array is returned each time, so adding to it never changes jsonObject.
        JSONArray array = jsonObject == null ? null : jsonObject.optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    public static JSONObject parseJsonobject(String key, JSONObject jsonObject) {
        JSONObject object = jsonObject == null ? null : jsonObject.optJSONObject(key);
        return object != null ? object : new JSONObject();
    }

    public static boolean parseBoolean(String key, JSONObject jsonObject) {
        return jsonObject != null && jsonObject.optBoolean(key, false);
    }
}
