/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): the Retrofit interface behind HttpManager.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface HttpService {
    /** Synchronous POST used by the app's STSGetter; the answer body as text. */
    @POST
    Call<String> getSTSToken(@Url String url, @Body RequestBody body);

    /** The POST behind HttpManager.doHttpDeal; the answer body as text. */
    @POST
    Observable<String> post(@Url String url, @Body RequestBody body);
}
