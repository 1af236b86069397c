/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): ShareAction.
 * open() offers the display-list platforms in a dialog; share(platform) hands the content to the
 * system share sheet (ACTION_SEND: text, link, and the image saved in the app cache) and reports
 * onStart then onResult (onError if nothing can take it) on the main thread. The last share is kept
 * in getLastShared().
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile ShareAction lastShared;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMImage image;
    private UMWeb web;
    private String text;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private Intent shareIntent;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        if (list != null && list.length > 0) {
            displayList = list;
        }
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Offers the display-list platforms; choosing one shares to it. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        // A plain list dialog of names stands in for UMeng's share board, so no platform icons or
        // panel layout are shown.
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(displayList[which]);
                    }
                })
                .show();
    }

    /** Shares to the given platform through the system share sheet. */
    public void share(final SHARE_MEDIA target) {
        platform = target;
        lastShared = this;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(target);
                }
                try {
                    shareIntent = buildIntent();
                    // Every platform gets the same system chooser, so the target only sets the
                    // chooser title and is passed to the callbacks; the UMeng SDK hands the
                    // content to that platform's own app or API.
                    activity.startActivity(Intent.createChooser(shareIntent, "分享到" + target.getShowWord()));
                } catch (ActivityNotFoundException e) {
                    if (callback != null) {
                        callback.onError(target, e);
                    }
                    return;
                }
                if (callback != null) {
                    // onResult fires as soon as the chooser opens, whether or not the user goes on
                    // to share anything, and no cancel is ever reported; in the UMeng SDK,
                    // onResult means the platform confirmed the share.
                    callback.onResult(target);
                }
            }
        });
    }

    private Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder body = new StringBuilder();
        append(body, text);
        if (web != null) {
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.getUrl());
            if (!TextUtils.isEmpty(web.getTitle())) {
                intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            }
        }
        Uri imageUri = null;
        if (image != null) {
            if (image.getBitmap() != null) {
                imageUri = storeImage();
            } else {
                append(body, image.getUrl());
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    /** The bitmap saved as a PNG in the app's cache, offered through the app's FileProvider; null if it cannot be. */
    private Uri storeImage() {
        try {
            File dir = new File(activity.getCacheDir(), "share");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }

    /** The ShareAction whose share(..) ran last, or null. */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }

    /** The ACTION_SEND intent handed to the share sheet, once share(..) has run. */
    public Intent getShareIntent() {
        return shareIntent;
    }
}
