package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

/**
 * Tools page: a title bar over a plain page (the tools themselves are not given by the app).
 */
public class ToolActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool;
    }

    @Override
    public void initToolBar() {
        ((TextView) findViewById(R.id.tv_mid)).setText("小工具");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void onNext(String resulte, String mothead) {

    }
}
