/*
 * Sums and deletes the files under the internal cache dir and, only while external storage is
 * mounted, the external cache dir. getFolderSize and deleteContents walk the directories
 * recursively, and getFormatSize turns the byte total into text with a binary unit.
 */
package com.zalviren.jjr.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Measures and empties the app's cache dirs (internal cache, and external cache when mounted).
 */
public class DataCleanManager {

    /** Total size of the cache dirs, e.g. "0B", "12.50KB", "3.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // External cache is counted under the same mounted check that clearAllCache uses, so the
        // shown total covers the same dirs a clear empties.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache dirs; the dirs themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a dir cannot be read, and such a dir counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that is not
            // empty.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    public static String getFormatSize(double size) {
        if (size < 1024) {
            // Below 1024 the fraction is dropped, so 512.7 gives "512B".
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example: 3355443 bytes is 3276.8 KB, which is at least 1024, so one more division gives
        // "3.20MB". Past TB the value keeps growing in TB.
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
