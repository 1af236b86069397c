/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): the callback of an HttpManager request.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public interface HttpOnNextListener {
    /** @param result the answer's payload as text; @param method the request's method name */
    void onNext(String result, String method);

    void onError(ApiException e);
}
