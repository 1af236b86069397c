/*
 * Shows one customer's stored details in a header above a list of registration records, then
 * refreshes them from the server. initViews reads the customerId extra, sends the
 * getCustomerDetail request, inflates the header into the XRecyclerView, loads the matching
 * CustomerBean from the local greenDAO table and fills the views through setData. The reply
 * arrives in onNext, which writes the intention list back to the local row and redraws. The star
 * switch and memo editor only change the starlevel and meno fields. When either differs from the
 * stored row, onBackPressed posts an update, writes the row and broadcasts "updateCustomer" on
 * RxBus before closing.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.DetailAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.decoration.RecyclerViewDivider;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.CustomerDetailBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.SlideSwitch;
import com.zalviren.jjr.widget.TagCloudView;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for header rows, which are looked up by hand rather than bound.
 */
public class CustomerDetailActivity extends RxBaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.lv_kf_record)
    XRecyclerView lvKfRecord;
    ImageView ivCustomerCore;
    CircleTextImageView ivCustomerHead;
    TextView tvCustomerName;
    TextView tvRecord;
    TextView tvMessage;
    TextView tvMobile;
    TextView tvCustomerMobile;
    TextView tvCustomerGroup;
    TextView tvCustomerMemo;
    AutoLinearLayout llMobile;
    AutoLinearLayout llIntent;
    TextView tvCustomerIntent;
    TagCloudView tagCustomerIntent;
    SlideSwitch slide;
    AutoLinearLayout llGroup;
    AutoLinearLayout llMemo;
    /**
     * Titles shown as tags; cleared before each refill so repeated setData calls don't duplicate
     * tags.
     */
    private List<String> intents = new ArrayList<>();
    private CustomerBeanDao dao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();
    private CustomerBean customer;
    /**
     * Request codes told apart in onActivityResult.
     */
    private static final int MEMO = 10001;
    private static final int INTENT = 10002;
    private String customerId;
    private CustomerDetailBean customerDetailBean;
    private DetailAdapter detailAdapter;
    /**
     * Pending star level: "1" when the switch is open, "2" when closed; compared with the stored
     * value on back.
     */
    private String starlevel = "";
    /**
     * Pending memo; a null stored comment is kept as "" so onBackPressed doesn't see null versus
     * empty as a change.
     */
    private String meno = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail_scroll;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The same id keys both the server request and the local row lookup.
        customerId = getIntent().getStringExtra("customerId");
        getCustomerDetail();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvKfRecord.setLayoutManager(layoutManager);
        // Pull refresh is off; the list is filled only by the detail reply.
        lvKfRecord.setPullRefreshEnabled(false);
        // Passing the content view as parent with attachToRoot false gives the header proper
        // layout params without adding it to the content view.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_customer_detail, findViewById(android.R.id.content), false);
        lvKfRecord.addHeaderView(header);
        init(header);
        // unique() expects at most one row per id and gives null when none matches.
        customer = dao.queryBuilder().where(CustomerBeanDao.Properties.Id.eq(customerId)).unique();
        if (customer != null) {
            starlevel = customer.getStarlevel();
            meno = customer.getComments() == null ? "" : customer.getComments();
            // Only the exact text "1" turns the switch on; null or any other value shows it off.
            if ("1".equals(starlevel)) {
                slide.setState(true);
            } else {
                slide.setState(false);
            }
            // The listener only updates the pending field; nothing is saved until back is pressed.
            slide.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    starlevel = "1";
                }

                @Override
                public void close() {
                    starlevel = "2";
                }
            });
        }
        setData();
        // The adapter starts empty; rows arrive with the detail reply.
        detailAdapter = new DetailAdapter(this, R.layout.item_detail_registration, new ArrayList<>());
        lvKfRecord.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 30, -1));
        lvKfRecord.setAdapter(detailAdapter);
    }


    /**
     * Binds header children by id. The four rows route clicks to onClick, while the message and
     * phone icons get their listener only in setData.
     */
    private void init(View view) {
        ivCustomerCore = (ImageView) findview(view, R.id.iv_customer_core);
        ivCustomerHead = (CircleTextImageView) findview(view, R.id.iv_customer_head);
        tvCustomerName = (TextView) findview(view, R.id.tv_customer_name);
        tvRecord = (TextView) findview(view, R.id.tv_record);
        tvMessage = (TextView) findview(view, R.id.tv_message);
        tvMobile = (TextView) findview(view, R.id.tv_mobile);
        tvCustomerMobile = (TextView) findview(view, R.id.tv_customer_mobile);
        tvCustomerGroup = (TextView) findview(view, R.id.tv_customer_group);
        tvCustomerMemo = (TextView) findview(view, R.id.tv_customer_memo);
        tvCustomerIntent = (TextView) findview(view, R.id.tv_customer_intent);
        tagCustomerIntent = (TagCloudView) findview(view, R.id.tag_customer_intent);
        slide = (SlideSwitch) findview(view, R.id.slide);
        llMobile = (AutoLinearLayout) findview(view, R.id.ll_mobile);
        llMobile.setOnClickListener(this);
        llIntent = (AutoLinearLayout) findview(view, R.id.ll_intent);
        llIntent.setOnClickListener(this);
        llGroup = (AutoLinearLayout) findview(view, R.id.ll_group);
        llGroup.setOnClickListener(this);
        llMemo = (AutoLinearLayout) findview(view, R.id.ll_memo);
        llMemo.setOnClickListener(this);

    }

    /**
     * Fills the header from customer. It runs once at start and again after each detail reply,
     * rebuilding the tags from the stored intention JSON.
     */
    private void setData() {
        tvCustomerMobile.setText(customer.getMobile());
        tvCustomerName.setText(customer.getName());
        tvCustomerMemo.setText(customer.getComments());
        slide.setState("1".equals(starlevel));
        // The avatar shows the name's first character, e.g. "Wang" gives "W"; an empty name gives
        // blank text. The fill color is keyed by _id, so a customer keeps the same color.
        ivCustomerHead.setText(TextUtils.isEmpty(customer.getName()) ? "" : customer.getName().substring(0, 1));
        ivCustomerHead.setFillColorResource(AppUtils.getHeadBgColor(customer.get_id()));
        // With no stored intention list, the tags are left as they were.
        if (!TextUtils.isEmpty(customer.getIntentionList())) {
            intents.clear();
            List<CustomerDetailBean.CustomerBean.IntentionListBean> list = JSON.parseArray(customer.getIntentionList(), CustomerDetailBean.CustomerBean.IntentionListBean.class);
            // A missing list (stored as the text "null") parses to null and shows no tags.
            if (list != null) {
                for (CustomerDetailBean.CustomerBean.IntentionListBean bean : list) {
                    intents.add(bean.getTitle());
                }
            }
            tagCustomerIntent.setTags(intents);
        }
        // A masked number can't be called or messaged: show disabled icons without click handling
        if (customer.getMobile().contains("****")) {
            Drawable dmessage = getResources().getDrawable(R.mipmap.ic_message_customer_d);
            // setCompoundDrawables draws nothing unless bounds are set, so each icon gets its own
            // intrinsic size here.
            dmessage.setBounds(0, 0, dmessage.getMinimumWidth(), dmessage.getMinimumHeight());
            tvMessage.setCompoundDrawables(null, dmessage, null, null);

            Drawable dmoblie = getResources().getDrawable(R.mipmap.ic_mobile_customer_d);
            dmoblie.setBounds(0, 0, dmoblie.getMinimumWidth(), dmoblie.getMinimumHeight());
            tvMobile.setCompoundDrawables(null, dmoblie, null, null);
        } else {
            Drawable dmessage = getResources().getDrawable(R.mipmap.ic_message_customer);
            dmessage.setBounds(0, 0, dmessage.getMinimumWidth(), dmessage.getMinimumHeight());
            tvMessage.setCompoundDrawables(null, dmessage, null, null);
            tvMessage.setOnClickListener(this);

            Drawable dmoblie = getResources().getDrawable(R.mipmap.ic_mobile_customer);
            dmoblie.setBounds(0, 0, dmoblie.getMinimumWidth(), dmoblie.getMinimumHeight());
            tvMobile.setCompoundDrawables(null, dmoblie, null, null);
            tvMobile.setOnClickListener(this);

        }
    }

    @Override
    public void initToolBar() {
        tvMid.setText("客户信息");
    }

    /**
     * Replies are told apart by the tag given to HttpPost when the request was made.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        switch (mothead) {
            case "getCustomerDetail":
                customerDetailBean = JSON.parseObject(resulte, CustomerDetailBean.class);
                // A reply without a body or customer closes the screen.
                if (customerDetailBean == null || customerDetailBean.getCustomer() == null) {
                    finish();
                    return;
                }
                // The list is stored as JSON text for setData to parse. For example, two intention
                // beans become a two-element array and then two tags.
                customer.setIntentionList(JSON.toJSONString(customerDetailBean.getCustomer().getIntentionList()));
                dao.update(customer);
                setData();
                // Registration rows are replaced only when the reply carries a list.
                if (customerDetailBean.getRegistrationWithNewhouseVoList() != null) {
                    detailAdapter.setDatas(customerDetailBean.getRegistrationWithNewhouseVoList());
                }
                break;
            case "updateCustomer":
                // Re-reads the row by id, stores the pending star level, notifies listeners and
                // closes.
                CustomerBean customerBean = dao.queryBuilder().where(CustomerBeanDao.Properties.Id.eq(customerId)).unique();
                customerBean.setStarlevel(starlevel);
                dao.update(customerBean);
                RxBus.getInstance().post("updateCustomer");
                finish();
                break;
        }
    }


    /**
     * The back arrow goes through onBackPressed, so pending changes are saved the same way.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The customer id is sent without a progress dialog; the reply comes back to onNext under the
     * tag "getCustomerDetail".
     */
    private void getCustomerDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerid", customerId);
        HttpPost post = new HttpPost("getCustomerDetail", "https://app.example:2017/api/Customer/customerdetail.php", map);
        post.setShowProgress(false);
        manager.doHttpDeal(post);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case MEMO:
                    // The edited memo comes back in the "info" extra and becomes the pending memo.
                    meno = data.getStringExtra("info");
                    tvCustomerMemo.setText(meno);
                    break;
                case INTENT:
                    // Intentions are edited elsewhere, so the detail is fetched again and setData
                    // rebuilds the tags.
                    intents.clear();
                    getCustomerDetail();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group:
                // The group screen is started without a result, so nothing here refreshes after
                // it.
                Intent groupIntent = new Intent(this, ChooseGroupActivity.class);
                groupIntent.putExtra("customerid", customerId);
                startActivity(groupIntent);
                break;
            case R.id.tv_message:
                // The number must pass StringUtils.isMobile. SENDTO with smsto only opens a
                // messaging app addressed to it and does not send.
                if (StringUtils.isMobile(customer.getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + customer.getMobile()));
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(this, getResources().getString(R.string.unlawfulness_mobile));
                }
                break;
            case R.id.tv_mobile:
                if (StringUtils.isMobile(customer.getMobile())) {
                    // ACTION_DIAL only fills the dialer and places no call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.getMobile()));
                    startActivity(dialIntent);
                } else {
                    ToastUtil.showShort(this, getResources().getString(R.string.unlawfulness_mobile));
                }
                break;
            // The mobile row and the intent row both open AddCustomerActivity in "modifyIntent"
            // mode, prefilled with name, phone and intention; the INTENT result triggers a
            // refetch.
            case R.id.ll_mobile:
            case R.id.ll_intent:
                Bundle intentBundle = new Bundle();
                intentBundle.putString("nature", "memo");
                intentBundle.putString("name",customer.getName());
                intentBundle.putString("customerId", customerId);
                intentBundle.putString("phone", customer.getMobile());
                intentBundle.putString("intent", customer.getIntention());
                intentBundle.putString("comeFrom", "modifyIntent");
                startActivityForResult(intentBundle, INTENT, AddCustomerActivity.class);
                break;
            case R.id.ll_memo:
                Bundle memoBundle = new Bundle();
                memoBundle.putString("nature", "memo");
                memoBundle.putString("hint", "备注");
                // The editor starts from the memo currently shown, trimmed, which may be an
                // unsaved edit.
                memoBundle.putString("memo", tvCustomerMemo.getText().toString().trim());
                startActivityForResult(memoBundle, MEMO, ModifyBaseInfoActivity.class);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // For example, stored "2" with the switch opened gives "1", a change, so an update is sent
        // with starlevel, comments and id.
        if (!starlevel.equals(customer.getStarlevel()) || !meno.equals(customer.getComments() == null ? "" : customer.getComments())) {
            Map<String, Object> map = new HashMap<>();
            map.put("starlevel", starlevel);
            map.put("comments", meno);
            map.put("id", customer.getId());
            HttpPost post = new HttpPost("updateCustomer", "https://app.example:2017/api/Customer/modifycustomer.php", map);
            post.setShowProgress(false);
            manager.doHttpDeal(post);
            // The local row is written and the event posted right away, without waiting for the
            // server reply.
            customer.setStarlevel(starlevel);
            customer.setComments(meno);
            dao.update(customer);
            RxBus.getInstance().post("updateCustomer");
        }
        finish();
    }

}
