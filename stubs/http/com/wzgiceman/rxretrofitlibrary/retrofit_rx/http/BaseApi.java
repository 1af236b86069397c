/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): the common base of the requests HttpManager.doHttpDeal sends.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseApi {
    static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private boolean showProgress = true;

    protected BaseApi(String method) {
        this.method = method;
    }

    /** The name handed back as the 2nd argument of HttpOnNextListener.onNext. */
    public String getMethod() {
        return method;
    }

    public abstract String getUrl();

    /** Built when doHttpDeal is called, on the caller's thread. */
    public abstract RequestBody getRequestBody() throws Exception;

    /**
     * True: the server answers with the {"code","msg","data"} envelope and the listener gets the
     * data. False: the listener gets the whole body.
     */
    public abstract boolean isEnveloped();

    public boolean isShowProgress() {
        return showProgress;
    }

    /** Whether a modal progress dialog shows while the request runs (default true). */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /** Answers are never cached, so the flag is not kept. */
    public void setCache(boolean cache) {
    }
}
