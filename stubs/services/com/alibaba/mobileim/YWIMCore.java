/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): YWIMCore, the connection.
 * The stand-in connection never drops, so connection listeners are never called.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;

public class YWIMCore {
    /** Nothing to notify: the stand-in connection never drops or reconnects. */
    public void addConnectionListener(IYWConnectionListener listener) {
    }
}
