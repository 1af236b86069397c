/*
 * Lets the user enter a new customer's name, phone and intentions, or edit an existing customer
 * when the screen is started with comeFrom set to "modifyIntent". Each request goes through
 * manager.doHttpDeal with a tag. onNext dispatches on that tag: it fills the intention list, or,
 * after a successful save, writes the customer to the local table, posts "updateCustomer" on RxBus
 * and finishes. okName and okPhone track whether the input is valid, and canSave uses them to show
 * or hide the save button. A slide switch masks digits four to seven of the phone as **** and
 * keeps the hidden digits in hideNumber.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.IntentAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.IntentBean;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.ClearEditText;
import com.zalviren.jjr.widget.SlideSwitch;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加客户
 */
public class AddCustomerActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_add_customer)
    ImageView ivAddCustomer;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ed_customer_name)
    ClearEditText edCustomerName;
    @Bind(R.id.ed_customer_phone)
    ClearEditText edCustomerPhone;
    @Bind(R.id.slide)
    SlideSwitch slide;
    @Bind(R.id.lv_customer_intent)
    ListView lvCustomerIntent;
    private boolean hide = false;//是否隐藏手机号码
    private IntentAdapter intentAdapter;
    /**
     * Set by initViews and by the text listeners; both must be true for the save button to show
     * and for a tap on it to send anything.
     */
    private boolean okName = false;
    private boolean okPhone = false;
    /**
     * Holds the four digits replaced by ****, so that closing the switch can put them back; it
     * stays empty until a number longer than seven characters has been masked.
     */
    private String hideNumber = "";
    private String comeFrom;
    private String customerId;
    /**
     * A JSON array of intention strings passed in for editing; it is applied only once the
     * intention list has arrived.
     */
    private String cusIntent;
    private CustomerBeanDao dao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Extras are absent when adding from scratch. A prefilled name or phone sets its flag
        // directly, without the mobile-number check, because the text listeners are attached only
        // further down.
        if (bundle != null) {
            comeFrom = bundle.getString("comeFrom");
            cusIntent = bundle.getString("intent");
            String name = bundle.getString("name");
            String phone = bundle.getString("phone");
            customerId = bundle.getString("customerId");

            if (!TextUtils.isEmpty(name)) {
                edCustomerName.setText(name);
                okName = true;
            }

            if (!TextUtils.isEmpty(phone)) {
                edCustomerPhone.setText(phone);
                okPhone = true;
            }
            canSave();
        }

        // The adapter starts empty and is filled in onNext when the getIntentList response
        // arrives.
        List<IntentBean.MenuMapBean> list = new ArrayList<>();
        intentAdapter = new IntentAdapter(this, list, R.layout.item_intent);
        intentAdapter.setSingle(false);

        lvCustomerIntent.setAdapter(intentAdapter);

        slide.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Switching on masks the current number at once; later edits are masked by the
                // phone listener.
                hide = true;
                String pNumber = edCustomerPhone.getText().toString().trim();
                hideNumber(pNumber);
                ToastUtil.showShort(AddCustomerActivity.this, "请注意，隐私录入可能导致您无法获取带看奖");
            }

            @Override
            public void close() {
                hide = false;
                String pNumber = edCustomerPhone.getText().toString().trim();
                // The number is restored only when digits were saved and the mask is still
                // present; for example, 138****5678 with hideNumber 1234 becomes 13812345678. The
                // mask is expected at character positions 3 to 6.
                if (!TextUtils.isEmpty(hideNumber) && pNumber.contains("****")) {
                    edCustomerPhone.setText(pNumber.substring(0, 3) + hideNumber + pNumber.substring(7, pNumber.length()));
                    edCustomerPhone.setSelection(edCustomerPhone.getText().toString().trim().length());

                }
            }
        });


        edCustomerPhone.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pNumber = s.toString().trim();
                okPhone = StringUtils.isMobile(pNumber);

                // If hideNumber's setText fires this listener again, its **** checks leave the
                // masked text unchanged, so masking does not repeat.
                if (hide) {
                    hideNumber(pNumber);
                }
                canSave();
            }
        });

        edCustomerName.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                okName = !TextUtils.isEmpty(s.toString().trim());
                canSave();
            }
        });

        getIntentList();
    }

    private void canSave() {
        if (okName && okPhone) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    private void hideNumber(String pNumber) {
        // A masked number cut down to its first three digits plus ****, such as 138****, is
        // rewritten as those digits followed by the saved ones, which gives 1381234 when
        // hideNumber is 1234.
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() == 7 && pNumber.contains("****")) {
            edCustomerPhone.setText(pNumber.substring(0, 3) + hideNumber);
        }

        // An unmasked number longer than seven characters has its digits 3 to 6 saved and
        // replaced; for example, 13812345678 becomes 138****5678 and hideNumber becomes 1234.
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() > 7 && !pNumber.contains("****")) {
            hideNumber = pNumber.substring(3, 7);
            edCustomerPhone.setText(pNumber.substring(0, 3) + "****" + pNumber.substring(7, pNumber.length()));
        }
        // Each setText moves the cursor, so it is put back at the end of the text.
        edCustomerPhone.setSelection(edCustomerPhone.getText().toString().trim().length());
    }

    @Override
    public void initToolBar() {
        tvRight.setText("保存");
        tvMid.setText("添加客户");
        ivAddCustomer.setVisibility(View.GONE);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // mothead is the tag given to HttpPost, and resulte is the response text for that request.
        switch (mothead) {
            case "getIntentList":
                // The server's menu replaces the empty list, and intentions passed in the extras
                // are then handed to setIntents.
                IntentBean intentBean = JSON.parseObject(resulte, IntentBean.class);
                intentAdapter.setmData(intentBean.getMenuMap());
                if (!TextUtils.isEmpty(cusIntent)) {
                    intentAdapter.setIntents(JSON.parseArray(cusIntent,String.class));
                }
                break;
            case "addCustomer":

                // The local row copies what is on screen; only the id comes from the response, and
                // brokerid comes from the stored userId.
                CustomerBean bean = new CustomerBean();
                bean.setName(edCustomerName.getText().toString().trim());
                bean.setBrokerid(SPUtils.get(this, "userId", "").toString());
                bean.setId(JSONUtils.getCustomerId(resulte));
                bean.setIntention(JSON.toJSONString(intentAdapter.getIntents()));
                bean.setMobile(edCustomerPhone.getText().toString().trim());
                bean.setAddtime(TimeUtils.getSysTime());
                dao.save(bean);
                RxBus.getInstance().post("updateCustomer");
                finish();
                break;
            case "updateCustomer":
                // The customer must already exist locally under customerId; unique() also throws
                // if more than one row matches.
                CustomerBean customerBean = dao.queryBuilder().where(CustomerBeanDao.Properties.Id.eq(customerId)).unique();
                customerBean.setName(edCustomerName.getText().toString().trim());
                customerBean.setMobile(edCustomerPhone.getText().toString().trim());
                customerBean.setIntention(JSON.toJSONString(intentAdapter.getIntents()));
                dao.update(customerBean);
                // RESULT_OK with the original intent reports the change to the caller, and the
                // RxBus event reaches any other subscribers.
                setResult(RESULT_OK, getIntent());
                RxBus.getInstance().post("updateCustomer");
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                if (okName && okPhone) {
                    // Edit mode sends the customer id to the modify endpoint; otherwise a new
                    // customer is created.
                    if ("modifyIntent".equals(comeFrom)) {
                        updateCustomer();
                    } else {
                        addCustomer();
                    }
                }
                break;
        }
    }

    private void getIntentList() {
        // The request sends no parameters, and the reply arrives in onNext under "getIntentList".
        HttpPost post = new HttpPost("getIntentList", "https://api.example:2017/jjr-action/Jjr/Index/intentlist.php", new HashMap());
        manager.doHttpDeal(post);
    }

    private void addCustomer() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", edCustomerName.getText().toString().trim());
        map.put("mobile", edCustomerPhone.getText().toString().trim());
        // intention is sent as the adapter's list, while the local copy made in onNext stores it
        // as a JSON string.
        map.put("intention", intentAdapter.getIntents());
        HttpPost post = new HttpPost("addCustomer", "https://api.example:2017/jjr-action/Jjr/Customer/addcustomer.php", map);
        manager.doHttpDeal(post);
    }

    private void updateCustomer() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", edCustomerName.getText().toString().trim());
        map.put("mobile", edCustomerPhone.getText().toString().trim());
        map.put("intention", intentAdapter.getIntents());
        // customerId comes only from the extras, so in edit mode it must have been passed in, or
        // id is sent as null.
        map.put("id", customerId);
        HttpPost post = new HttpPost("updateCustomer", "https://api.example:2017/jjr-action/Jjr/Customer/modifycustomer.php", map);
        manager.doHttpDeal(post);
    }
}
