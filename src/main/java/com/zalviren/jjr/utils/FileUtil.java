/*
 * Chooses the file an update APK is downloaded to, from the version name, and creates the Download
 * dir when it is missing.
 */
package com.zalviren.jjr.utils;

import android.content.Context;
import android.os.Environment;

import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.entity.VersionInfoBean;

import java.io.File;

/**
 * File locations.
 */
public class FileUtil {

    /**
     * Where the APK of a version is downloaded to: "jjr_&lt;version&gt;.apk" in the app's external
     * Download dir (internal files dir when no external storage). The FileProvider
     * "com.zalviren.jjr.fileprovider" must cover both dirs.
     */
    public static File getApkPath(VersionInfoBean versionInfo) {
        // Uses the application context, so MyApplication.app must be set before this runs.
        Context context = MyApplication.app;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A null bean or version gives "jjr_.apk". Characters other than letters, digits, dot,
        // underscore and hyphen become "_", so "1.2 beta/3" gives "jjr_1.2_beta_3.apk".
        String version = versionInfo == null || versionInfo.getVersion() == null ? "" : versionInfo.getVersion();
        return new File(dir, "jjr_" + version.replaceAll("[^0-9A-Za-z._-]", "_") + ".apk");
    }
}
