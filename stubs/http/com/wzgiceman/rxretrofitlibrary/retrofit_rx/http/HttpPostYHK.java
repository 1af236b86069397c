/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): HttpPostYHK, a bank-card OCR request (Aliyun market style). The listener gets the raw
 * answer body.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import okhttp3.RequestBody;

public class HttpPostYHK extends BaseApi {
    public static final String URL = "https://yhk.market.alicloudapi.com/rest/160601/ocr/ocr_bank_card.json";

    private final String base64Image;

    public HttpPostYHK(String method, String base64Image) {
        super(method);
        this.base64Image = base64Image;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(JSON_TYPE, HttpPostORC.imageInputs(base64Image, null));
    }

    @Override
    public boolean isEnveloped() {
        return false;
    }
}
