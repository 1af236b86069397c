/*
 * Stand-in for the banner library's click listener (com.youth.banner, not served by any registry),
 * written from the app's calls: ReportActivity, HousingInfoActivity and MainFragment implement it.
 * The position is the 0-based index of the clicked image in the list given to Banner.setImages.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
