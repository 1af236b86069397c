/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): HttpPostYHK, a bank-card OCR request (Aliyun market style): the ID-card request's
 * body without its "configure" part, to another URL. The listener gets the raw answer body.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import okhttp3.RequestBody;

public class HttpPostYHK extends HttpPostORC {
    public static final String URL = "https://yhk.market.alicloudapi.com/rest/160601/ocr/ocr_bank_card.json";

    public HttpPostYHK(String method, String base64Image) {
        super(method, base64Image);
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(JSON_TYPE, imageInputs(null));
    }
}
