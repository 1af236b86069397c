/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): HttpManager, which sends a request asynchronously (retrofit2 + okhttp3 + rxjava 1)
 * and answers the listener on the main thread until the activity is destroyed. A failed request
 * shows its getDisplayMessage() as a short toast before onError.
 *
 * Answers of an enveloped request (HttpPost): {"code": int, "msg": String, "data": payload}.
 *   code 0     -> onNext(payload text, method): JSON text of an object/array/number/boolean,
 *                 the plain string for a JSON string, "" for null or missing.
 *   code != 0  -> onError: getCode() 4, getResultCode() code, getMessage()/getDisplayMessage() msg.
 * Any request: unreachable server -> getCode() 1; non-2xx status -> 2; unreadable answer -> 3;
 * invalid URL or other failure -> 5.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager {
    /** Shared by every request and download; applies the jjr.server setting. */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Callers pass full URLs (@Url), so the base URL is never used. */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpOnNextListener listener;
    private final RxAppCompatActivity activity;

    public HttpManager(HttpOnNextListener listener, RxAppCompatActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void doHttpDeal(final BaseApi api) {
        final RequestSubscriber subscriber = new RequestSubscriber(api);
        request(api).onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
            @Override
            public Observable<String> call(Throwable e) {
                return Observable.error(toApiException(e));
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String body) {
                if (!api.isEnveloped()) {
                    return Observable.just(body == null ? "" : body);
                }
                return unwrap(body);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(subscriber);
        // Posted, so a setShowProgress(false) right after doHttpDeal still takes effect.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                subscriber.showProgressIfNeeded();
            }
        });
    }

    /**
     * The request, built now (body and token as they are at the doHttpDeal call); it is sent when
     * subscribed.
     */
    private static Observable<String> request(BaseApi api) {
        String url = api.getUrl();
        if (url == null || HttpUrl.parse(url) == null) {
            return Observable.error(new ApiException(null, ApiException.RUNTIME_ERROR,
                    "无效的请求地址: " + url));
        }
        try {
            return retrofit.create(HttpService.class).post(url, api.getRequestBody());
        } catch (Exception e) {
            return Observable.error(new ApiException(e, ApiException.RUNTIME_ERROR,
                    "请求构造失败: " + e));
        }
    }

    /** The envelope's data as text, or an ApiException for a non-zero code. */
    static Observable<String> unwrap(String body) {
        JSONObject envelope;
        try {
            envelope = body == null ? null : JSON.parseObject(body, Feature.OrderedField);
        } catch (RuntimeException e) {
            return Observable.error(new ApiException(e, ApiException.JSON_ERROR, "数据解析错误"));
        }
        if (envelope == null || envelope.get("code") == null) {
            return Observable.error(new ApiException(null, ApiException.JSON_ERROR, "数据解析错误"));
        }
        int code;
        try {
            code = envelope.getIntValue("code");
        } catch (RuntimeException e) {
            return Observable.error(new ApiException(e, ApiException.JSON_ERROR, "数据解析错误"));
        }
        if (code != 0) {
            String msg = envelope.getString("msg");
            return Observable.error(new ApiException(null, ApiException.UNKNOWN_ERROR, code,
                    msg == null ? "" : msg));
        }
        Object data = envelope.get("data");
        if (data == null) {
            return Observable.just("");
        }
        if (data instanceof String) {
            return Observable.just((String) data);
        }
        return Observable.just(JSON.toJSONString(data));
    }

    static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ApiException.HTTP_ERROR,
                    "服务器错误(HTTP " + ((HttpException) e).code() + ")");
        }
        if (e instanceof IOException) {
            return new ApiException(e, ApiException.NETWORD_ERROR, "网络错误");
        }
        if (e instanceof IllegalArgumentException) {
            return new ApiException(e, ApiException.RUNTIME_ERROR, e.getMessage());
        }
        return new ApiException(e, ApiException.RUNTIME_ERROR, String.valueOf(e));
    }

    private class RequestSubscriber extends Subscriber<String> {
        private final BaseApi api;
        private ProgressDialog dialog;
        private boolean finished;
        private boolean delivered;

        RequestSubscriber(BaseApi api) {
            this.api = api;
        }

        /** Main thread. */
        void showProgressIfNeeded() {
            if (finished || !api.isShowProgress() || activity.isFinishing()) {
                return;
            }
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        private void finish() {
            finished = true;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (RuntimeException ignored) {
                        // the window is already gone
                    }
                }
                dialog = null;
            }
        }

        @Override
        public void onNext(String result) {
            finish();
            delivered = true;
            listener.onNext(result, api.getMethod());
        }

        @Override
        public void onCompleted() {
            finish();
        }

        @Override
        public void onError(Throwable e) {
            finish();
            if (delivered) {
                // Thrown by the listener's onNext: an app error, not a failed request.
                throw Exceptions.propagate(e);
            }
            ApiException error = toApiException(e);
            Toast.makeText(activity, error.getDisplayMessage(), Toast.LENGTH_SHORT).show();
            listener.onError(error);
        }
    }
}
