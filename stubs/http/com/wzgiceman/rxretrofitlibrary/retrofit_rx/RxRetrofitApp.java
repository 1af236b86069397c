/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): RxRetrofitApp, which keeps the Application for the library's Context-less helpers.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

/**
 * Holds the Application given to init, null before that.
 */
public class RxRetrofitApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
