/*
 * Stand-in for the banner library's image loader type (com.youth.banner, not served by any
 * registry), written from the app's calls: the app's PicassoImageLodader extends it and is passed
 * to Banner.setImageLoader. Banner calls displayImage for each page with the entry from setImages.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the image at path (here a URL string) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
