/*
 * Collects a customer's name and mobile, a house and a visit date, and sends them as a quick
 * report. Four flags, one per input, are updated by text listeners and dialog callbacks, and each
 * change restyles the complete button. The button submits only when all four flags are true. A
 * slide switch masks the middle four digits of the mobile and keeps them in hideNumber so they can
 * be put back. fastReport posts the form; onNext treats its string as the reply, saves the
 * customer locally, announces it on the bus and closes the screen.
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
import com.zalviren.jjr.entity.CityAreaHouseBean;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.utils.DialogUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.utils.TimeUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.ClearEditText;
import com.zalviren.jjr.widget.SlideSwitch;
import com.zalviren.jjr.widget.dialog.HouseDialog;
import com.zalviren.jjr.widget.dialog.MyClientsDiaglog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷报备
 */
public class FastReportActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_add_customer)
    ImageView ivAddCustomer;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.ed_customer_name)
    ClearEditText edCustomerName;
    @Bind(R.id.ed_customer_phone)
    ClearEditText edCustomerPhone;
    @Bind(R.id.slide)
    SlideSwitch slide;
    @Bind(R.id.tv_tip_house)
    TextView tvTipHouse;
    @Bind(R.id.tv_house)
    TextView tvHouse;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_time)
    AutoLinearLayout llTime;
    @Bind(R.id.ll_house)
    AutoLinearLayout llHouse;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    /**
     * True while the slide switch is open; the phone listener masks the number only in this mode.
     */
    private boolean hide = false;
    private boolean okName = false;//姓名是否填写
    private boolean okPhone = false;//手机是否填写
    private boolean okHouse = false;//案场是否选择
    private boolean okTime = false;//时间是否填写
    private String houseId;//案场id
    /**
     * Number of days ahead a visit may be booked for the chosen house. It is 0 when the house
     * gives no limit, and 0 blocks the date picker.
     */
    private int dkLimit;//案场带看期限
    /**
     * The middle four digits cut out by masking; an empty value means there is nothing to restore.
     */
    private String hideNumber = "";//手机中间四位
    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_report;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //隐形模式点击切换
        slide.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                hide = true;
                //隐形操作
                String pNumber = edCustomerPhone.getText().toString().trim();
                // Masks what is already typed. A number of seven or fewer characters is left as it
                // is until more are entered.
                hideNumber(pNumber);
                ToastUtil.showShort(FastReportActivity.this, "请注意，隐私录入可能导致您无法获取带看奖");
            }

            @Override
            public void close() {
                // With no saved digits the number can't be rebuilt, so the field is emptied
                // instead.
                if(TextUtils.isEmpty(hideNumber)){
                    hide = false;
                    edCustomerPhone.setText("");
                }else {
                    hide = false;
                    //明文操作
                    String pNumber = edCustomerPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(hideNumber) && pNumber.contains("****")) {
                        // Splices the saved digits back over the mask: "138****5678" with
                        // hideNumber "1234" becomes "13812345678".
                        edCustomerPhone.setText(pNumber.substring(0, 3) + hideNumber + pNumber.substring(7, pNumber.length()));
                    }
                }
            }
        });
        edCustomerPhone.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pNumber = s.toString().trim();
                // okPhone is recomputed on every edit, so any change that breaks the mobile format
                // clears the flag, and the style update below then gets false.
                okPhone = StringUtils.isMobile(pNumber);
                //隐形操作
                if (hide) {
                    hideNumber(pNumber);
                }
                // The same four-flag check is passed wherever a flag changes, which keeps the
                // button style in step with the form.
                changeButtonStyle(btnComplete,okName&&okPhone&&okHouse&&okTime);
            }
        });
        edCustomerName.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                okName = !TextUtils.isEmpty(s.toString().trim());
                changeButtonStyle(btnComplete,okName&&okPhone&&okHouse&&okTime);
            }
        });
    }

    @Override
    public void initToolBar() {
        tvMid.setText("快捷报备");
    }

    /**
     * Handles the reply to the report post. A customer id in the reply is saved locally as a
     * customer of this broker. The toast and finish run whether or not an id was found.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        //储存客户
        String customerId = JSONUtils.getCustomerId(resulte);
        if(!TextUtils.isEmpty(customerId)){
            CustomerBean bean = new CustomerBean();
            bean.setName(edCustomerName.getText().toString().trim());
            bean.setBrokerid(SPUtils.get(this, "userId", "").toString());//绑定该经纪人
            bean.setId(customerId);//保存客户id
            // The field text is stored as is, so in hidden mode the saved mobile keeps its mask;
            // the customer picker checks for that mask to turn the switch back on.
            bean.setMobile(edCustomerPhone.getText().toString().trim());
            bean.setAddtime(TimeUtils.getSysTime());
            GreenDaoHelper.getDaoSession().getCustomerBeanDao().save(bean);
            // Posted after the save, so anything reacting to "updateCustomer" reads the new row.
            RxBus.getInstance().post("updateCustomer");
        }
        ToastUtil.showShort(this, "报备成功,已经提交后台审核，请耐心等待!");
        finish();
    }

    @OnClick({R.id.iv_left, R.id.iv_add_customer, R.id.ll_house, R.id.ll_time,R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_add_customer:
                //获取自己的客户信息
                MyClientsDiaglog diaglog = new MyClientsDiaglog(this,false);
                diaglog.setOnItemChooseListener(new MyClientsDiaglog.OnItemChooseListener() {
                    @Override
                    public void onClick(CustomerBean customer) {
                        if(customer != null) {
                            // The digits saved from an earlier number are not this customer's.
                            hideNumber = "";
                            edCustomerName.setText(customer.getName());
                            edCustomerPhone.setText(customer.getMobile());
                            // Both flags are forced true after the fields are filled, whatever the
                            // text listeners computed for the picked name and mobile.
                            okName = true;
                            okPhone = true;
                            // A stored mobile that already carries the mask turns the switch on to
                            // match.
                            if(customer.getMobile().contains("****")){
                                slide.setState(true);
                            }
                        }
                    }
                });
                diaglog.show();
                DialogUtils.getBottom(diaglog);
                break;
            case R.id.ll_time:
                //客户带看时间
                if(!TextUtils.isEmpty(houseId)&&dkLimit>0) {
                    TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setCallBack(new OnDateSetListener() {
                                @Override
                                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                    // The date is shown in yyyy-MM-dd form, and this text is what
                                    // fastReport sends as ordertime.
                                    tvTime.setText(TimeUtils.format(millseconds,"yyyy-MM-dd"));
                                    okTime = true;
                                    changeButtonStyle(btnComplete,okName&&okPhone&&okHouse&&okTime);

                                }
                            })
                            .setTitleStringId("")
                            .setCyclic(true)
                            .setMinMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(System.currentTimeMillis() + dkLimit * 1000 * 60 * 60 * 24L)
                            .setCurrentMillseconds(System.currentTimeMillis())
                            .setThemeColor(getResources().getColor(R.color.clearBlue))
                            .setToolBarTextColor(getResources().getColor(R.color.white))
                            .setWheelItemTextSize(18).build();
                    mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                }else{
                    ToastUtil.showLong(this,"未选择案场或者此案场不可带看");
                }
                break;
            case R.id.ll_house:
                //房源
                HouseDialog dialog = new HouseDialog(this);
                dialog.setOnItemChooseListener(new HouseDialog.OnItemChooseListener() {
                    @Override
                    public void onClick(CityAreaHouseBean bean) {
                        if(bean != null) {
                            // Only houses whose sell state is 在售 or 新上线 are accepted. Any other
                            // state clears the flag and the shown name and asks for a new choice.
                            if("在售".equals(bean.getSellstate())||"新上线".equals(bean.getSellstate())) {
                                okHouse = true;
                                houseId = bean.getId();
                                tvHouse.setText(bean.getName());
                                // An empty guide limit becomes 0, which keeps the date row closed
                                // for this house.
                                dkLimit = TextUtils.isEmpty(bean.getGuidelimit())?0:Integer.valueOf(bean.getGuidelimit());
                            }else{
                                okHouse = false;
                                ToastUtil.showShort(FastReportActivity.this, "该房源不在销售期，请重新选择");
                                tvHouse.setText("");
                                tvHouse.setHint("请重新选择楼盘");
                            }
                            changeButtonStyle(btnComplete,okName&&okPhone&&okHouse&&okTime);
                        }
                    }

                    @Override
                    public void onClick(String houseid, String housename) {}
                });
                dialog.show();
                DialogUtils.getBottom(dialog);
                break;
            case R.id.btn_complete:
                // The click submits only when all four flags hold; otherwise it does nothing.
                if(okName&&okPhone&&okHouse&&okTime){
                    // 执行报备
                    fastReport();
                }
                break;
        }
    }

    /**
     * 转密文,及其他操作
     * @param pNumber
     */
    private void hideNumber(String pNumber) {
        //只剩前三位和掩码时，还原中间四位
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() == 7 && pNumber.contains("****")) {
            // Trace: with hideNumber "1234", deleting back to "138****" (length 7) rewrites the
            // field as "1381234".
            edCustomerPhone.setText(pNumber.substring(0, 3) + hideNumber);
        }
        //第一次操作
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() > 7 && !pNumber.contains("****") ) {
            // Trace: "13812345678" (length 11, no mask) saves "1234" and shows "138****5678". An
            // already masked number fails this test, so the digits are not masked a second time.
            hideNumber = pNumber.substring(3, 7);
            edCustomerPhone.setText(pNumber.substring(0, 3) + "****" + pNumber.substring(7, pNumber.length()));
        }
        //游标放最后
        edCustomerPhone.setSelection(edCustomerPhone.getText().toString().trim().length());
    }

    /**
     * 快捷报备
     */
    private void fastReport() {
        // The map carries the chosen house id, the trimmed name and mobile (masked in hidden mode)
        // and the yyyy-MM-dd date text.
        Map<String, Object> map = new HashMap<>();
        map.put("houseid", houseId);
        map.put("name", edCustomerName.getText().toString().trim());
        map.put("mobile", edCustomerPhone.getText().toString().trim());
        map.put("ordertime", tvTime.getText().toString().trim());
        HttpPost post = new HttpPost("fastReprot", "https://app.example:2017/jjr-action/Jjr/My/fastregistration.php", map);
        // The request is handed to the manager inherited from the base activity.
        manager.doHttpDeal(post);
    }

}
