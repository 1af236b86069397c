/*
 * Shows the identification layout and nothing more: view setup, toolbar setup and network reply
 * handling are all left empty, so the screen only displays.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

public class IdentificationActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_identification;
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
