/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): RxBus, an app-wide event bus on an rxjava 1 PublishSubject.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import com.trello.rxlifecycle.LifecycleTransformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Holds one lazily created singleton whose serialized PublishSubject passes posted events to
 * subscribers on the Android main thread.
 */
public class RxBus {
    private static volatile RxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** Sends an event to every current subscriber. May be called from any thread. */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events observed on the main thread until the given lifecycle event; the transformer comes
     * after the thread switch, so nothing is delivered once the lifecycle has ended.
     */
    public Observable<Object> toObserverable(LifecycleTransformer<Object> transformer) {
        return bus.observeOn(AndroidSchedulers.mainThread()).compose(transformer);
    }
}
