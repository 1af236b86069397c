/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): YWIMCore, the connection.
 * The stand-in connection drops only when disconnect() is called (tests do), and never reconnects.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final List<IYWConnectionListener> listeners = new ArrayList<>();

    public void addConnectionListener(IYWConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        listeners.remove(listener);
    }

    /** The connection drops: each listener's onDisconnect is called. */
    public void disconnect(int code, String info) {
        for (IYWConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onDisconnect(code, info);
        }
    }
}
