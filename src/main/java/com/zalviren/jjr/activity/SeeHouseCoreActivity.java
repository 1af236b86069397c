/*
 * Reads a ReprotBean from the intent and writes labelled lines for the house, the customer's name
 * and mobile, the viewing time and the adviser into fixed TextViews. Each part is optional: a
 * missing bean leaves the whole layout as designed, and a missing part leaves only its own lines
 * unset.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.ReprotBean;

/**
 * Shows an approved viewing (registration status 6) from the "ReprotBean" extra: house, customer,
 * viewing time and the house adviser.
 */
public class SeeHouseCoreActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_house_core;
    }

    @Override
    public void initToolBar() {
        ((TextView) findViewById(R.id.tv_mid)).setText("确认看房");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, and the check below turns
        // that into an early return.
        ReprotBean reprotBean = (ReprotBean) getIntent().getSerializableExtra("ReprotBean");
        if (reprotBean == null) {
            return;
        }
        if (reprotBean.getNewHouse() != null) {
            setText(R.id.tv_core_house, "楼盘：" + reprotBean.getNewHouse().getName());
        }
        if (reprotBean.getCustomer() != null) {
            setText(R.id.tv_core_customer, "客户：" + reprotBean.getCustomer().getName());
            setText(R.id.tv_core_mobile, "电话：" + reprotBean.getCustomer().getMobile());
        }
        if (reprotBean.getRegistration() != null) {
            setText(R.id.tv_core_time, "看房时间：" + reprotBean.getRegistration().getOrdertime());
        }
        if (reprotBean.getAdviser() != null) {
            setText(R.id.tv_core_adviser, "置业顾问：" + reprotBean.getAdviser().getName() + " " + reprotBean.getAdviser().getMobile());
        }
    }

    /**
     * Shortcut for the lines above; the id must belong to a TextView in this layout, or the cast
     * fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }
}
