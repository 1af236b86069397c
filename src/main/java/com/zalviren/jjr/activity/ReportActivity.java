/*
 * Screen for reporting a customer for a housing listing. It reads a HousingInfoBean from the
 * intent extras, fills the banner and the text fields from it, and lets the user pick a visit date
 * and a customer. The flags okCustomer and okTime are set only by the picker and dialog callbacks.
 * Together they gate btn_sure, whose click calls registRation to post the broker, house, customer
 * and date through manager. The reply arrives in onNext, which broadcasts "finish" on RxBus, shows
 * a toast and closes the screen.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.zalviren.jjr.utils.DialogUtils;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.utils.ListUtils;
import com.zalviren.jjr.utils.PicassoImageLodader;
import com.zalviren.jjr.utils.TimeUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.dialog.MyClientsDiaglog;
import com.zalviren.jjr.widget.photoview.ImagePagerActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.banner_report)
    Banner bannerReport;
    @Bind(R.id.tv_houseName)
    TextView tvHouseName;
    @Bind(R.id.tv_housingPrice)
    TextView tvHousingPrice;
    @Bind(R.id.tv_houseInfo)
    TextView tvHouseInfo;
    @Bind(R.id.tv_housingProperty)
    TextView tvHousingProperty;
    @Bind(R.id.tv_housingArea)
    TextView tvHousingArea;
    @Bind(R.id.tv_client)
    TextView tvClient;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_client)
    AutoLinearLayout llClient;
    @Bind(R.id.ll_time)
    AutoLinearLayout llTime;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * Set only in initViews when the "housingInfo" extra is present; the date picker and
     * registRation both dereference it.
     */
    private HousingInfoBean infoBean;
    /**
     * Set by the client dialog callback, so it is non-null whenever okCustomer is true.
     */
    private CustomerBean customerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * Both flags start false and are only ever set to true; changeButtonStyle receives their AND
     * after each selection.
     */
    private boolean okCustomer = false;
    private boolean okTime = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // When the extra is missing, the banner and text fields stay empty and infoBean stays
        // null.
        if (bundle != null && bundle.getSerializable("housingInfo") != null) {
            infoBean = (HousingInfoBean) bundle.getSerializable("housingInfo");
            // The parsed URL list is final so that the banner click listener can capture it.
            final List<String> images = JSONUtils.parseInfoBanner(infoBean.getHousebanner());
            bannerReport.setImageLoader(new PicassoImageLodader()).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(ReportActivity.this, ImagePagerActivity.class);
                    // The whole list goes as an array together with the tapped position, so the
                    // pager opens on that image.
                    intent.putExtra("image_urls", ListUtils.list2Array(images));
                    intent.putExtra("image_index", position);
                    intent.putExtra("SOURCE", "SDCARD");
                    startActivity(intent);
                }
            }).setImages(images).start();
            tvHouseName.setText(infoBean.getName());
            // For example, an avgprice of 12000 displays as "￥12000/㎡".
            tvHousingPrice.setText("￥" + infoBean.getAvgprice() + "/㎡");
            tvHouseInfo.setText(infoBean.getSummary());
            tvHousingProperty.setText(infoBean.getProperty());
            tvHousingArea.setText(infoBean.getArea());
        }
    }


    @Override
    public void initToolBar() {
        tvMid.setText("立即报备");
    }

    @OnClick({R.id.ll_time, R.id.ll_client, R.id.iv_left, R.id.btn_sure})
    public void onViewClicked(View view) {
        // One method serves all four bound views, so it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_time:
                // The selectable range runs from now to guidelimit days ahead. The limit string is
                // parsed as an integer, and a non-numeric value throws NumberFormatException. For
                // example, a guidelimit of "7" adds 7*1000*60*60*24 = 604800000 ms.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // registRation later sends this yyyy-MM-dd text back as ordertime.
                                String text = TimeUtils.format(millseconds, "yyyy-MM-dd");
                                tvTime.setText(text);
                               okTime = true;
                                changeButtonStyle(btnSure, (okCustomer&&okTime));
                            }
                        })
                        .setTitleStringId("")
                        .setCyclic(true)
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + Integer.valueOf(infoBean.getGuidelimit())*1000*60*60*24L)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.clearBlue))
                        .setToolBarTextColor(getResources().getColor(R.color.white))
                        .setWheelItemTextSize(18)
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.ll_client:
                MyClientsDiaglog diaglog = new MyClientsDiaglog(this, false);
                diaglog.setOnItemChooseListener(new MyClientsDiaglog.OnItemChooseListener() {
                    @Override
                    public void onClick(CustomerBean customer) {
                        // A null choice is ignored, leaving the previous customer and flag
                        // unchanged.
                        if (customer != null) {
                            customerBean = customer;
                            tvClient.setText(customerBean.getName());
                            okCustomer = true;
                            changeButtonStyle(btnSure, okCustomer && okTime);
                        }
                    }
                });
                diaglog.show();
                DialogUtils.getBottom(diaglog);
                break;
            case R.id.btn_sure:
                // Clicks made before both a customer and a date are chosen do nothing.
                if (okCustomer && okTime) {
                    registRation();
                }

                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Builds the request body from the stored broker id, the house and customer ids, and the date
     * text shown in tvTime. If no "userId" preference exists, brokerid is sent as an empty string.
     */
    private void registRation() {
        Map<String, Object> map = new HashMap<>();
        map.put("brokerid", SPUtils.get(this, "userId", "").toString());
        map.put("houseid", infoBean.getId());
        map.put("customerid", customerBean.getId());
        map.put("ordertime", tvTime.getText().toString().trim());
        HttpPost post = new HttpPost("registRation", "https://app.example:2017/jjr-action/Jjr/My/registration.php", map);
        // The request is handed to the base class's manager, and the response comes back through
        // onNext.
        manager.doHttpDeal(post);

    }

    /**
     * Neither the result nor the method name is inspected, so any response delivered here is
     * treated as a successful report.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        // Any subscriber listening for "finish" on RxBus is notified before this screen closes.
        RxBus.getInstance().post("finish");
        ToastUtil.showShort(this, "报备成功,已经提交后台审核，请耐心等待!");
        finish();
    }
}
