/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): the one place that applies the "jjr.server" setting. When the system property
 * jjr.server is set (e.g. "http://127.0.0.1:8090"), every request sent through
 * HttpManager.client gets that scheme, host and port; its path and query stay as written.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerInterceptor implements Interceptor {
    private static final String PROPERTY = "jjr.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }

    /** The URL with the configured server's scheme, host and port, or unchanged when unset. */
    public static HttpUrl redirect(HttpUrl url) {
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return url;
        }
        HttpUrl server = HttpUrl.parse(setting.trim());
        if (server == null) {
            throw new IllegalArgumentException(PROPERTY + " is not an http(s) URL: " + setting);
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }
}
