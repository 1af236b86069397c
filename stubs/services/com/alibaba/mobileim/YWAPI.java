/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): YWAPI, the entry point.
 */
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static Application application;
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    public static void init(Application app, String key) {
        // The app key is ignored here, whereas the OpenIM SDK initializes itself with it.
        application = app;
    }

    /** One kit per (userId, appKey). */
    public static synchronized YWIMKit getIMKitInstance(String userId, String key) {
        String id = userId + "\n" + key;
        YWIMKit kit = KITS.get(id);
        if (kit == null) {
            kit = new YWIMKit(userId, key);
            KITS.put(id, kit);
        }
        return kit;
    }

    static Application getApplication() {
        return application;
    }
}
