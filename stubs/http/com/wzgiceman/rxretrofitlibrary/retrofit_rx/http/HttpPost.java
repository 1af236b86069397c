/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): HttpPost, a POST of a parameter map to the app's backend.
 *
 * Body (application/json; charset=utf-8):
 * {"data": D, "timestamp": ms, "nonce": uuid without '-', "sign": Base64(md5hex(D) bytes), "token": SP token}
 * with D = Base64(UTF-8 bytes of URLEncoder.encode(JSON.toJSONString(params), "UTF-8")).
 * This is the shape of Test.getRequestBody without its RSA step (no private key exists for it).
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import com.alibaba.fastjson.JSON;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.Base64Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HttpPost extends BaseApi {
    private final String url;
    private final Map<String, ?> params;

    public HttpPost(String method, String url, Map<String, ?> params) {
        super(method);
        this.url = url;
        this.params = params == null ? Collections.<String, Object>emptyMap() : params;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public RequestBody getRequestBody() throws Exception {
        String data = Base64Util.encode(
                URLEncoder.encode(JSON.toJSONString(params), "UTF-8").getBytes("UTF-8"));
        Object token = RxRetrofitApp.getApplication() == null
                ? "" : SPUtils.get(RxRetrofitApp.getApplication(), "token", "");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        body.put("timestamp", System.currentTimeMillis());
        body.put("nonce", StringUtils.getUUID());
        body.put("sign", Base64Util.encode(MD5Util.md5(data).getBytes("UTF-8")));
        body.put("token", token == null ? "" : token.toString());
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(body));
    }

    @Override
    public boolean isEnveloped() {
        return true;
    }
}
