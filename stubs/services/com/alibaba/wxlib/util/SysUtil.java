/*
 * Stand-in for the Alibaba wxlib SDK (com.alibaba.wxlib, not served by any registry): SysUtil,
 * which tells the app's main process from the IM SDK's TCMS service process.
 */
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class SysUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        String name = processName(context);
        return name != null && name.endsWith(":TcmsService");
    }

    /** True in the process named after the package (or when the name cannot be found). */
    public static boolean isMainProcess() {
        if (application == null) {
            return true;
        }
        String name = processName(application);
        return name == null || name.equals(application.getPackageName());
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
