/*
 * Stand-in for the RxRetrofit helper library (com.wzgiceman.rxretrofitlibrary, not served by any
 * registry): HttpDownManager, which streams a GET to DownInfo.getSavePath() on a worker thread
 * (through HttpManager.client, so the jjr.server setting applies) and resumes after pause with
 * "Range: bytes=<readLength>-". Listener calls run on the main thread.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.schedulers.Schedulers;
import rx.functions.Action0;

public class HttpDownManager {
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static final Pattern CONTENT_RANGE_TOTAL = Pattern.compile("/(\\d+)\\s*$");
    private static volatile HttpDownManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /** Starts, or resumes after pause; a running download is left alone. */
    public void startDown(final DownInfo info) {
        if (info == null || info.getState() == DownInfo.DownState.DOWN) {
            return;
        }
        if (info.getState() != DownInfo.DownState.PAUSE) {
            info.setReadLength(0);
        }
        final int run = ++info.run;
        info.setState(DownInfo.DownState.DOWN);
        post(info, run, new Runnable() {
            @Override
            public void run() {
                info.getListener().onStart();
            }
        });
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                download(info, run);
            }
        });
    }

    /** Keeps what was written; startDown resumes from there. */
    public void pause(DownInfo info) {
        if (info == null || info.getState() != DownInfo.DownState.DOWN) {
            return;
        }
        info.run++;
        info.setState(DownInfo.DownState.PAUSE);
        cancel(info);
        final HttpDownOnNextListener<DownInfo> listener = info.getListener();
        callOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onPuase();
            }
        });
    }

    /** Cancels; a later startDown begins again from byte 0. Does nothing for a never-started download. */
    public void stopDown(DownInfo info) {
        if (info == null) {
            return;
        }
        DownInfo.DownState state = info.getState();
        if (state != DownInfo.DownState.DOWN && state != DownInfo.DownState.PAUSE) {
            return;
        }
        info.run++;
        info.setState(DownInfo.DownState.STOP);
        cancel(info);
        final HttpDownOnNextListener<DownInfo> listener = info.getListener();
        callOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onStop();
            }
        });
    }

    private static void cancel(DownInfo info) {
        Call call = info.call;
        if (call != null) {
            call.cancel();
        }
    }

    /** Worker thread. */
    private void download(final DownInfo info, final int run) {
        synchronized (info.fileLock) {
            if (info.run != run) {
                return;
            }
            Response response = null;
            try {
                File file = new File(info.getSavePath());
                // Resume from what is actually in the file.
                long start = info.getReadLength() > 0 && file.exists() ? file.length() : 0;
                Request.Builder request = new Request.Builder().url(info.getUrl()).get();
                if (start > 0) {
                    request.header("Range", "bytes=" + start + "-");
                }
                Call call = HttpManager.client.newCall(request.build());
                info.call = call;
                if (info.run != run) {
                    return;
                }
                response = call.execute();
                ResponseBody body = response.body();
                boolean append;
                long total;
                if (response.code() == 206 && start > 0) {
                    append = true;
                    total = totalOf(response, start + body.contentLength());
                } else if (response.code() == 416 && start > 0) {
                    // Nothing left past the bytes already saved.
                    info.setCountLength(start);
                    finish(info, run);
                    return;
                } else if (response.isSuccessful()) {
                    append = false;
                    start = 0;
                    total = body.contentLength();
                } else {
                    fail(info, run, new ApiException(null, ApiException.HTTP_ERROR,
                            "下载失败(HTTP " + response.code() + ")"));
                    return;
                }
                info.setReadLength(start);
                info.setCountLength(Math.max(total, 0));
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[8192];
                    long read = start;
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        info.setReadLength(read);
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            progress(info, run, read);
                        }
                    }
                    out.flush();
                } finally {
                    out.close();
                    in.close();
                }
                if (info.getCountLength() <= 0) {
                    info.setCountLength(info.getReadLength());
                }
                progress(info, run, info.getReadLength());
                finish(info, run);
            } catch (IOException e) {
                fail(info, run, new ApiException(e, ApiException.NETWORD_ERROR, "网络错误"));
            } catch (RuntimeException e) {
                fail(info, run, e);
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        }
    }

    private static long totalOf(Response response, long fallback) {
        String range = response.header("Content-Range");
        if (range != null) {
            Matcher m = CONTENT_RANGE_TOTAL.matcher(range);
            if (m.find()) {
                return Long.parseLong(m.group(1));
            }
        }
        return fallback;
    }

    private void progress(final DownInfo info, int run, final long read) {
        final long count = info.getCountLength();
        post(info, run, new Runnable() {
            @Override
            public void run() {
                info.getListener().updateProgress(read, count);
            }
        });
    }

    private void finish(final DownInfo info, final int run) {
        post(info, run, new Runnable() {
            @Override
            public void run() {
                info.setState(DownInfo.DownState.FINISH);
                info.getListener().onComplete();
                info.getListener().onNext(info);
            }
        });
    }

    private void fail(final DownInfo info, final int run, final Throwable e) {
        post(info, run, new Runnable() {
            @Override
            public void run() {
                info.setState(DownInfo.DownState.ERROR);
                info.getListener().onError(e);
            }
        });
    }

    /** Runs on the main thread only if no pause/stop/restart happened since the run began. */
    private void post(final DownInfo info, final int run, final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (info.run == run) {
                    r.run();
                }
            }
        });
    }

    private void callOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
