/*
 * Lets the user pick a date to view a new house for an existing registration, then submits that
 * date. initViews reads either a ReprotBean or a registration entry from the intent, fills the
 * customer and house views, and records the registration id and the number of days allowed.
 * Tapping the time row opens a date picker bounded by that day count; choosing a date sets okTime
 * and recolours the complete button. The complete button then posts registrationid and ordertime,
 * and onNext broadcasts "updateStatus" on RxBus and closes the screen.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.CustomerDetailBean;
import com.zalviren.jjr.entity.ReprotBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.TimeUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class ApplyKanFangActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.iv_customer_core)
    ImageView ivCustomerCore;
    @Bind(R.id.iv_customer_head)
    CircleTextImageView ivCustomerHead;
    @Bind(R.id.tv_customer_name)
    TextView tvCustomerName;
    @Bind(R.id.tv_tip_house)
    TextView tvTipHouse;
    @Bind(R.id.tv_house_price)
    TextView tvHousePrice;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_time)
    AutoLinearLayout llTime;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    /**
     * Set only once a date has been chosen; it gates the complete button so that no request goes
     * out without an ordertime.
     */
    private boolean okTime = false;
    /**
     * Days ahead of today that may be picked: 3 unless the house data in the intent overrides it.
     */
    private int limitTime = 3;
    private String registrationid;
    private ReprotBean reprotBean;
    private CustomerDetailBean.RegistrationWithNewhouseVoListBean registrationWithNewhouseVoListBean;
    private CustomerBean customer;
    /**
     * Initialised when the activity object is constructed, so the greenDAO session must already
     * exist at that point.
     */
    private CustomerBeanDao dao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_kan_fang;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        reprotBean = (ReprotBean) getIntent().getSerializableExtra("ReprotBean");
        registrationWithNewhouseVoListBean = (CustomerDetailBean.RegistrationWithNewhouseVoListBean) getIntent().getSerializableExtra("registrationWithNewhouseVoListBean");
        // A ReprotBean takes priority when both extras are present; with neither, the screen
        // closes immediately.
        if (reprotBean != null) {
            // guidelimit arrives as a string and is parsed as a decimal day count.
            limitTime = Integer.valueOf(reprotBean.getNewHouse().getGuidelimit());

            // The avatar shows the first character of the customer name, or nothing when the name
            // is empty.
            ivCustomerHead.setText(TextUtils.isEmpty(reprotBean.getCustomer().getName()) ? "" : reprotBean.getCustomer().getName().substring(0, 1));
            // Matches the customer in the local database by its server id. The local _id only
            // seeds the avatar colour, and falls back to 0 when no row matches.
            customer = dao.queryBuilder().where(CustomerBeanDao.Properties.Id.eq(reprotBean.getCustomer().getId())).unique();
            ivCustomerHead.setFillColorResource(AppUtils.getHeadBgColor(customer != null ? customer.get_id() : 0));
            tvCustomerName.setText(reprotBean.getCustomer().getName());
            tvTipHouse.setText(reprotBean.getNewHouse().getName());
            tvHousePrice.setText(reprotBean.getNewHouse().getAvgprice() + "元/㎡");

            registrationid = reprotBean.getRegistration().getId();
        } else if (registrationWithNewhouseVoListBean != null) {
            limitTime = Integer.valueOf(registrationWithNewhouseVoListBean.getNewhouseVo().getGuidelimit());

            // In this branch the name comes only from the local customer row, so a customer not
            // stored locally leaves both the avatar and the name blank.
            customer = dao.queryBuilder().where(CustomerBeanDao.Properties.Id.eq(registrationWithNewhouseVoListBean.getCustomerid())).unique();
            ivCustomerHead.setText(customer == null || TextUtils.isEmpty(customer.getName()) ? "" : customer.getName().substring(0, 1));
            ivCustomerHead.setFillColorResource(AppUtils.getHeadBgColor(customer != null ? customer.get_id() : 0));
            tvCustomerName.setText(customer != null ? customer.getName() : "");
            tvTipHouse.setText(registrationWithNewhouseVoListBean.getNewhouseVo().getName());
            tvHousePrice.setText(registrationWithNewhouseVoListBean.getNewhouseVo().getAvgprice() + "元/㎡");

            registrationid = registrationWithNewhouseVoListBean.getId();

        } else {
            finish();
        }
    }

    @Override
    public void initToolBar() {
        tvMid.setText("申请看房");
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Whatever the reply contains, listeners for "updateStatus" are notified before this
        // screen closes.
        RxBus.getInstance().post("updateStatus");
        finish();
    }

    @OnClick({R.id.iv_left, R.id.iv_customer_core, R.id.btn_complete, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // A negative limit blocks picking entirely. A limit of 0 still opens the picker,
                // with today as both the lower and the upper bound.
                if (limitTime < 0) {
                    ToastUtil.showShort(this, "已超出规定的带看时间");
                    return;
                }
                //选择看房时间
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Stored as yyyy-MM-dd text; registRationDk later reads this same
                                // text as ordertime, so this format is what the server receives.
                                tvTime.setText(TimeUtils.format(millseconds, "yyyy-MM-dd"));
                                okTime = true;
                                btnComplete.setBackgroundResource(R.drawable.bg_button_blue);
                            }
                        })
                        .setTitleStringId("")
                        .setCyclic(true)
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + limitTime * 1000 * 60 * 60 * 24L)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.clearBlue))
                        .setToolBarTextColor(getResources().getColor(R.color.white))
                        .setWheelItemTextSize(18)
                        .build();
                // The picker's upper bound, for example: limitTime 3 gives 3*1000*60*60*24 =
                // 259,200,000 ms, so dates up to three days after now can be chosen. The lower
                // bound is now, so past days are excluded.
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_complete:
                // Taps before a date has been chosen are ignored without any message.
                if (okTime) {
                    registRationDk();
                }
                break;
        }
    }

    /**
     * Sends registrationid and the displayed date through the inherited manager, tagged
     * "registRationDk".
     */
    private void registRationDk() {
        Map<String, Object> map = new HashMap<>();
        map.put("registrationid", registrationid);
        map.put("ordertime", tvTime.getText().toString().trim());
        HttpPost post = new HttpPost("registRationDk", "https://app-server.example:2017/jjr-action/Jjr/My/registration4dk.php", map);
        manager.doHttpDeal(post);
    }
}
