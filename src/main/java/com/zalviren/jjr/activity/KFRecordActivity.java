/*
 * Shows one viewing registration. initViews takes the registration id from the launching intent
 * and posts it through the shared manager. onNext then receives the reply, fills the house header
 * views and lists the registration log entries. The bound views must exist before onNext runs,
 * because it writes to them directly. A reply that fails to parse, or that lacks the house or the
 * log list, closes the screen instead of showing partial data.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.RegistrationRecordAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.RegistrationRecordBean;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 看房流程
 */
public class KFRecordActivity extends RxBaseActivity {
    private RegistrationRecordAdapter adapter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.toolbar_title)
    AutoRelativeLayout toolbarTitle;
    @Bind(R.id.iv_house_record)
    ImageView ivHouseRecord;
    @Bind(R.id.tv_houseName)
    TextView tvHouseName;
    @Bind(R.id.tv_housingPrice)
    TextView tvHousingPrice;
    @Bind(R.id.tv_housingProperty)
    TextView tvHousingProperty;
    @Bind(R.id.tv_housingArea)
    TextView tvHousingArea;
    @Bind(R.id.ll_label)
    AutoLinearLayout llLabel;
    @Bind(R.id.tv_houseInfo)
    TextView tvHouseInfo;

    @Bind(R.id.tv_housingCommission)
    TextView tvHousingCommission;
    @Bind(R.id.tv_record_labels)
    TextView tvRecordLabels;
    @Bind(R.id.lv_record)
    ListView lvRecord;
    /**
     * Holds the last parsed reply; each onNext call replaces it.
     */
    private RegistrationRecordBean registrationRecordBean;
    /**
     * Comes from the "registrationid" intent extra; it stays null if the caller did not supply
     * one, and is sent as is.
     */
    private String registrationid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kfrecord;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        registrationid = getIntent().getStringExtra("registrationid");
        getRegistrationDetail();

    }

    @Override
    public void initToolBar() {
        tvMid.setText("看房流程");
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onNext(String resulte, String mothead) {
        // The mothead argument is not inspected, so any reply routed here is treated as the
        // registration detail.
        registrationRecordBean = JSON.parseObject(resulte, RegistrationRecordBean.class);
        if (registrationRecordBean == null || registrationRecordBean.getNewhouse() == null || registrationRecordBean.getRegistrationLogList() == null) {
            finish();
            return;
        }


        // The logo is decoded at 230 by 230 pixels and cropped from the centre; the same
        // placeholder image shows while loading and when loading fails.
        Picasso.with(this).load(registrationRecordBean.getNewhouse().getLogo()).resize(230, 230).centerCrop().placeholder(R.mipmap.ic_image_zhanwei).error(R.mipmap.ic_image_zhanwei).into(ivHouseRecord);


        tvHousingProperty.setText(registrationRecordBean.getNewhouse().getProperty());
        tvHouseName.setText(registrationRecordBean.getNewhouse().getName());
        tvHousingArea.setText(registrationRecordBean.getNewhouse().getArea());
        // Only types "2" and "1" write this view; any other type leaves whatever text the layout
        // gave it. For example, type "1" with commission 3 shows the rebate label followed by
        // "3%".
        if ("2".equals(registrationRecordBean.getNewhouse().getCommissiontype())) {//佣金
            tvHousingCommission.setText("佣金：" + registrationRecordBean.getNewhouse().getCommission() + "元");
        } else if ("1".equals(registrationRecordBean.getNewhouse().getCommissiontype())) {//返点比
            tvHousingCommission.setText("返点比：" + registrationRecordBean.getNewhouse().getCommission() + "%");

        }
        // The average price is wrapped with a currency sign in front and a per square metre unit
        // after, so 12000 reads as "￥12000/㎡".
        tvHousingPrice.setText("￥" + registrationRecordBean.getNewhouse().getAvgprice() + "/㎡");
        adapter = new RegistrationRecordAdapter(this, registrationRecordBean.getRegistrationLogList(), R.layout.item_kfrecord);
        // Comma-separated labels are shown with bars, so "a,b" becomes "a | b"; an empty or null
        // label string leaves the view untouched.
        if (!TextUtils.isEmpty(registrationRecordBean.getNewhouse().getLabels()))
            tvRecordLabels.setText(registrationRecordBean.getNewhouse().getLabels().replace(",", " | "));

        tvHouseInfo.setText(registrationRecordBean.getNewhouse().getSummary());

        // The adapter is built further up but attached only here, after the header views are
        // filled.
        lvRecord.setAdapter(adapter);

    }

    private void getRegistrationDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("registrationid", registrationid);
        // The request carries an empty method tag, which onNext above never checks.
        HttpPost post = new HttpPost("", "https://app.example:2017/jjr-action/Jjr/Customer/registrationdetail.php", map);
        manager.doHttpDeal(post);
    }

}
