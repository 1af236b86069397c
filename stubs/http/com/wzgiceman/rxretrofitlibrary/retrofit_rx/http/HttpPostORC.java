/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): HttpPostORC, an ID-card OCR request (Aliyun market style). The listener gets the raw
 * answer body.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.RequestBody;

public class HttpPostORC extends BaseApi {
    public static final String URL = "https://dm-51.data.aliyun.com/rest/160601/ocr/ocr_idcard.json";

    protected final String base64Image;

    public HttpPostORC(String method, String base64Image) {
        super(method);
        this.base64Image = base64Image;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public RequestBody getRequestBody() {
        JSONObject configure = new JSONObject();
        configure.put("dataType", 50);
        configure.put("dataValue", "{\"side\":\"face\"}");
        return RequestBody.create(JSON_TYPE, imageInputs(configure));
    }

    @Override
    public boolean isEnveloped() {
        return false;
    }

    /** {"inputs":[{"image":{"dataType":50,"dataValue":base64}[, "configure":configure]}]} */
    protected String imageInputs(JSONObject configure) {
        JSONObject image = new JSONObject();
        image.put("dataType", 50);
        image.put("dataValue", base64Image == null ? "" : base64Image);
        JSONObject input = new JSONObject();
        input.put("image", image);
        if (configure != null) {
            input.put("configure", configure);
        }
        JSONArray inputs = new JSONArray();
        inputs.add(input);
        JSONObject body = new JSONObject();
        body.put("inputs", inputs);
        return body.toJSONString();
    }
}
