/*
 * Shows the registration agreement: getLayoutId supplies the layout, initToolBar puts the title in
 * the middle text view, and the back image closes the screen through onViewClicked.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

/**
 * 注册协议
 */
public class ProtocolActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        tvMid.setText("注册协议");
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }

}
