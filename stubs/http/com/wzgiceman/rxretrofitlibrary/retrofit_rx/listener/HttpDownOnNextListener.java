/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): the callback of an HttpDownManager download. Every method runs on the main thread.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

public abstract class HttpDownOnNextListener<T> {
    /** The file is complete and closed; called right after onComplete. */
    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    public void onPuase() {
    }

    public void onStop() {
    }
}
