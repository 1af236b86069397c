/*
 * Lets the banner load its images with Picasso. The path object's text is taken as the URL, and a
 * null or empty one shows the placeholder image at once, without any request.
 */
package com.zalviren.jjr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalviren.jjr.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads the URL String path with Picasso into the banner's ImageView.
 */
public class PicassoImageLodader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = path == null ? null : path.toString();
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_image_zhanwei);
            return;
        }
        // RGB_565 uses half the memory per pixel of ARGB_8888, and the same placeholder is shown
        // while loading and on failure.
        Picasso.with(context).load(url).config(Bitmap.Config.RGB_565)
                .placeholder(R.mipmap.ic_image_zhanwei)
                .error(R.mipmap.ic_image_zhanwei)
                .into(imageView);
    }
}
