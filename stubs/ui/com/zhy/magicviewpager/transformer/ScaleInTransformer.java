/*
 * Stand-in for MagicViewPager's ScaleInTransformer (not served by any registry), written from the
 * app's calls: viewPager.setPageTransformer(true, new ScaleInTransformer()) on gallery-style pagers
 * (HousingInfoActivity, MainFragment). The centre page is drawn at full size and side pages are
 * scaled down towards MIN_SCALE.
 */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    public ScaleInTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotY(height / 2f);
        // Side pages shrink towards the centre page.
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(width);
        } else if (position <= 1) {
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Pivot slides from the right edge (left page) to the left edge (right page).
            page.setPivotX(width * (1 - position) / 2f);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setPivotX(0);
        }
    }
}
