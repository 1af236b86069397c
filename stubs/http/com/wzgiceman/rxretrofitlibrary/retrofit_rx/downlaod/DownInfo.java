/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): DownInfo, one download (URL, target file, progress and state) run by HttpDownManager.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

/**
 * Holds one download's URL, listener, save path, byte counts and state, while the run counter,
 * lock and okhttp Call let a manager ignore callbacks from superseded runs.
 */
public class DownInfo {
    public enum DownState { NONE, DOWN, PAUSE, STOP, ERROR, FINISH }

    private final String url;
    private final HttpDownOnNextListener<DownInfo> listener;
    private String savePath;
    private volatile long readLength;
    private volatile long countLength;
    private volatile DownState state = DownState.NONE;

    /** Held by the worker while it writes the file, so a resumed run waits for the previous one. */
    final Object fileLock = new Object();
    /** Changes at every start/pause/stop; a worker from an older run neither writes state nor calls back. */
    volatile int run;
    volatile okhttp3.Call call;

    public DownInfo(String url, HttpDownOnNextListener<DownInfo> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public HttpDownOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** Bytes already in the file. */
    public long getReadLength() {
        return readLength;
    }

    void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    /** Total size, 0 while unknown. */
    public long getCountLength() {
        return countLength;
    }

    void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public DownState getState() {
        return state;
    }

    void setState(DownState state) {
        this.state = state;
    }
}
