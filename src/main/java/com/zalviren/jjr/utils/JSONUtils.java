/*
 * Turns server JSON strings into lists, maps and plain strings, using org.json with the JSONCatch
 * field readers and fastjson for beans. Every method catches JSONException and returns the default
 * it started with: an empty list, an empty map or "". parseORCId and parseYHKCard follow the same
 * path. outputs[0].outputValue.dataValue holds escaped JSON, which they strip of backslashes,
 * parse again, and read only when its "success" is true.
 */
package com.zalviren.jjr.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.entity.CustomerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * Expects a top-level array of objects and collects each "url" in order. For example,
     * [{"url":"a"},{"url":"b"}] gives [a, b]. If parsing fails partway, the urls read before the
     * failure are kept.
     */
    public static List<String> parseInfoBanner(String result) {

        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(result)) {

            try {
                JSONArray jsonObjs = new JSONArray(result);
                if (jsonObjs != null && jsonObjs.length() > 0) {

                    for (int i = 0; i < jsonObjs.length(); i++) {
                        JSONObject jsonObject = jsonObjs.getJSONObject(i);
                        String url = JSONCatch.parseString("url", jsonObject);
                        list.add(url);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }


    /**
     * JSON解析分销用户
     *
     * @param result
     * @return
     */
    public static List<CustomerBean> parseCustomer(String result) {
        List<CustomerBean> list = new ArrayList<>();
        if(TextUtils.isEmpty(result)) return list;
        try {
            JSONObject jsonObjs = new JSONObject(result);
            JSONArray jsonArray = JSONCatch.parseJsonarray("jjrCustomerVolist",jsonObjs);
            // Writes the array back out as text so fastjson can map it to CustomerBean. If parsing
            // fails, the empty list is returned.
            list = JSON.parseArray(jsonArray.toString(), CustomerBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Has no empty-input check. Text that is not JSON fails in the constructor and returns an
     * empty map.
     */
    public static Map<String, String> parseORCId(String result) {

        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = JSONCatch.parseJsonarray("outputs", jsonObject);
            if (jsonArray != null && jsonArray.length() > 0) {
                jsonObject = jsonArray.getJSONObject(0);

                JSONObject outputValue = JSONCatch.parseJsonobject("outputValue", jsonObject);
                String result_ = JSONCatch.parseString("dataValue", outputValue);
                // The regex matches one literal backslash and removes every one. For example,
                // {\"name\":\"x\"} becomes {"name":"x"}. Backslashes inside values are removed as
                // well.
                result_ = result_.replaceAll("\\\\", "");
                JSONObject jsonObject1 = new JSONObject(result_);
                boolean success = JSONCatch.parseBoolean("success", jsonObject1);
                // If success is false the map stays empty, so an empty map means nothing usable
                // was found.
                if (success) {
                    map.put("name", JSONCatch.parseString("name", jsonObject1));
                    map.put("num", JSONCatch.parseString("num", jsonObject1));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Returns "" unless dataValue reports success. Otherwise returns its card_num.
     */
    public static String parseYHKCard(String result) {

        String card_num = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = JSONCatch.parseJsonarray("outputs", jsonObject);
            if (jsonArray != null && jsonArray.length() > 0) {
                jsonObject = jsonArray.getJSONObject(0);

                JSONObject outputValue = JSONCatch.parseJsonobject("outputValue", jsonObject);
                String result_ = JSONCatch.parseString("dataValue", outputValue);
                result_ = result_.replaceAll("\\\\", "");
                JSONObject jsonObject1 = new JSONObject(result_);
                boolean success = JSONCatch.parseBoolean("success", jsonObject1);
                if (success) {
                    card_num = JSONCatch.parseString("card_num", jsonObject1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return card_num;
    }

    /**
     * Returns the "customerid" field, or "" if the input is empty or cannot be parsed.
     */
    public static String getCustomerId(String resulte) {
        String id = "";
        if(!TextUtils.isEmpty(resulte)){
            try {
                JSONObject jsonObject = new JSONObject(resulte);
                id = JSONCatch.parseString("customerid",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Returns the count as the raw string and does not parse it as a number.
     */
    public static String getUnreadCount(String resulte){
        String unreadnoticecount = "";
        if(!TextUtils.isEmpty(resulte)){
            try {
                JSONObject jsonObject = new JSONObject(resulte);
                unreadnoticecount = JSONCatch.parseString("unreadnoticecount",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return unreadnoticecount;
    }
}
