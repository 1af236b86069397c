/*
 * Loads the URL from the "banner_url" extra into a JavaScript-enabled WebView and sets the page
 * title from where the screen was opened. Back first walks the page history and closes the
 * activity only when there is nothing left to go back to.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

/**
 * Web page viewer for the "banner_url" extra. "comeFrom" "Mine" is the help page; "Banner" is a
 * home banner.
 */
public class BannerActivity extends RxBaseActivity {

    private WebView wvBanner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    public void initToolBar() {
        ((TextView) findViewById(R.id.tv_mid)).setText("Mine".equals(getIntent().getStringExtra("comeFrom")) ? "帮助" : "详情");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        wvBanner = findViewById(R.id.wv_banner);
        wvBanner.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        wvBanner.setWebViewClient(new WebViewClient());
        wvBanner.loadUrl(getIntent().getStringExtra("banner_url"));
    }

    @Override
    public void onBackPressed() {
        // The toolbar arrow calls this method too, so both back paths share the same history walk.
        if (wvBanner != null && wvBanner.canGoBack()) {
            wvBanner.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }
}
