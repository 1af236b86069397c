/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): YWIMCore, the connection: login state and
 * connection listeners.
 */
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<IYWConnectionListener> listeners = new ArrayList<>();
    private volatile String loginUserId = "";

    public synchronized void addConnectionListener(IYWConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(IYWConnectionListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user id, "" when logged out. */
    public String getLoginUserId() {
        return loginUserId;
    }

    void setLoginUserId(String userId) {
        loginUserId = userId == null ? "" : userId;
    }

    /**
     * Stands in for the server dropping the connection (e.g. the account logged in elsewhere):
     * the session is logged out and every listener gets onDisconnect on the main thread.
     */
    public void notifyDisconnect(final int code, final String info) {
        final List<IYWConnectionListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        loginUserId = "";
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (IYWConnectionListener listener : copy) {
                    listener.onDisconnect(code, info);
                }
            }
        });
    }
}
