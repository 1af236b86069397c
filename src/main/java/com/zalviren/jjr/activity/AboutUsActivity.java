/*
 * Shows a static About Us screen: it supplies the layout, sets the title in initToolBar and closes
 * when the back icon is tapped. initViews and onNext stay empty because this screen sends no
 * requests.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

public class AboutUsActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        tvMid.setText("关于我们");
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is wired to this handler, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
