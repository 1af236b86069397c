/*
 * Supplies only the activity_base_infomation layout to RxBaseActivity; view setup, toolbar setup
 * and the onNext handler all do nothing.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

public class BaseInfomationActivity extends RxBaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_base_infomation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onNext(String resulte, String mothead) {

    }
}
