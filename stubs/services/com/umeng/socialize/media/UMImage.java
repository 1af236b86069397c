/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): UMImage, an image to share (a Bitmap or an
 * image URL).
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final String url;

    /**
     * Only Bitmap and URL sources exist here; the real UMImage also takes a File or a resource id.
     */
    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }

    /** The system share sheet takes no thumbnail, so it is not kept. */
    public void setThumb(UMImage thumb) {
    }
}
