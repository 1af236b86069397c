/*
 * Starts album picks and camera captures from an activity and turns their results into readable
 * file paths or bitmaps. openCamera must run before getCameraImagePath or getCameraPhoto, because
 * it records the target file in a static field those calls read, and each new camera request
 * overwrites that field. Album results go through getPhotoImagePath, which tries the Uri's own
 * file path, then the media store DATA column, and finally copies the content into the cache dir.
 */
package com.zalviren.jjr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zalviren.jjr.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the album (result 10201) or takes one with the camera (result 10202).
 * The request is started through the host activity, so its onActivityResult gets the result.
 * The camera file is kept here, because the camera result carries no data.
 */
public class PhotoUtils {
    private static final int REQUEST_ALBUM = 10201;
    private static final int REQUEST_CAMERA = 10202;
    private static final String AUTHORITY = "com.zalviren.jjr.fileprovider";
    /** Longest side of the bitmap getCameraPhoto() decodes. */
    private static final int MAX_SIDE = 1600;

    /**
     * The path is static, so all activities share it, and it is lost if the process dies between
     * the request and the result.
     */
    private static String cameraImagePath = "";

    /**
     * Opens the album. The picked image arrives as requestCode 10201.
     */
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Opens the camera, which writes into a new file kept as the camera image path. The result
     * arrives as requestCode 10202.
     */
    public static void openCamera(Activity activity) {
        // When external storage is unavailable, the file goes to the internal cache instead, and
        // the FileProvider must cover both dirs for getUriForFile to succeed.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time in milliseconds, so each request writes a new file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraImagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Path of the file the last camera request wrote to; "" before any. */
    public static String getCameraImagePath() {
        return cameraImagePath;
    }

    /** The last camera photo, scaled down to at most MAX_SIDE pixels; null when unreadable. */
    public static Bitmap getCameraPhoto() {
        if (TextUtils.isEmpty(cameraImagePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: width and height are read without loading pixels, to choose the sample.
        BitmapFactory.decodeFile(cameraImagePath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 4000-pixel side gives sample 2, then 4 (1000 is at most 1600). An unreadable
        // file reports -1 sizes, which gives sample 1, and the final decode returns null.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        // New options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(cameraImagePath, options);
    }

    /**
     * File path of the image an album result points to. A content Uri without a file path is
     * copied into the cache dir. Returns "" when there is nothing to read.
     */
    public static String getPhotoImagePath(Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        Uri uri = data.getData();
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = MyApplication.app;
        if (context == null) {
            return "";
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Any failure in this query only leaves path null, which falls through to copying the
            // content.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A path from the query is used only if it can be read; otherwise the content is copied.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        // The time in the name keeps copies from overwriting each other, and they stay in the
        // cache dir until it is cleared.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "album.jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The path is returned only after the whole stream has been copied.
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return "";
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
