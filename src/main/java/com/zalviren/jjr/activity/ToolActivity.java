/*
 * Sets the title and a back arrow that finishes, then wires the poster entry to PosterActivity
 * through RxBaseActivity's extra-free startActivity(Class).
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

/**
 * Tools page: a title bar over the app's one tool, 海报, which opens PosterActivity without a house.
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
        // The entry is the tv_tool_poster view of activity_tool, and any view with that id acts as
        // the button.
        findViewById(R.id.tv_tool_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity stays open underneath, so Back from the poster screen lands here.
                startActivity(PosterActivity.class);
            }
        });
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }
}
