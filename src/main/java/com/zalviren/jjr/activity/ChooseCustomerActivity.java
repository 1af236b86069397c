/*
 * Lets the user tick customers from the local database and sends the ticked set back over RxBus.
 * initViews reads any earlier selection from the intent, loads every stored customer and attaches
 * the adapter and section decoration; initDatas then sorts the list by pinyin and hands it to the
 * adapter, the index bar and the decoration. Each row toggles its customer in chooseList, and the
 * confirm text posts that list and closes the screen.
 */
package com.zalviren.jjr.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.decoration.DividerItemDecoration;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.RxBusBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection screen opened with an optional serialized "chooseList" extra of customers.
 */
public class ChooseCustomerActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rv_choose)
    RecyclerView rvChoose;
    @Bind(R.id.indexBar_choose)
    IndexBar indexBarChoose;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Current selection, kept across redraws; membership uses contains and remove, so it depends
     * on CustomerBean equality.
     */
    private List<CustomerBean> chooseList;
    private List<CustomerBean> customerBeanList;
    private CustomerBeanDao dao;
    private ChooseCustomerAdapter mAdapter;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_customer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews(Bundle savedInstanceState) {
        /*初始化已选客户*/
        chooseList = (List<CustomerBean>) getIntent().getSerializableExtra("chooseList");
        // No "chooseList" extra means that nothing is preselected.
        if (chooseList == null){
            chooseList = new ArrayList<>();
        }

        dao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();
        customerBeanList = dao.loadAll();
        mManager = new LinearLayoutManager(this);
        rvChoose.setLayoutManager(mManager);
        mAdapter = new ChooseCustomerAdapter(this,R.layout.item_customer_choose,customerBeanList);
        rvChoose.setAdapter(mAdapter);
        //使用indexBar 组合库重写了ItemDecoration
        rvChoose.addItemDecoration(mDecoration = new SuspensionDecoration(this, customerBeanList));
        rvChoose.addItemDecoration(new DividerItemDecoration(ChooseCustomerActivity.this, LinearLayoutManager.VERTICAL));

        // Runs last because it needs the adapter and the decoration created above.
        initDatas();
    }

    @Override
    public void initToolBar() {
        tvMid.setText("选择成员");
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.clearBlue));
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty: this screen parses no server reply.
     */
    @Override
    public void onNext(String resulte, String mothead) {

    }

    private void initDatas() {
        // Sorting in place keeps the adapter, the index bar and the decoration on one list object
        // in one order.
        indexBarChoose.getDataHelper().sortSourceDatas(customerBeanList);
        mAdapter.setDatas(customerBeanList);
        mAdapter.notifyDataSetChanged();
        indexBarChoose.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(customerBeanList)//设置数据
                .invalidate();
        mDecoration.setmDatas(customerBeanList);
    }

    /**
     * Row binder that reads and changes chooseList of the enclosing activity directly.
     */
    private class ChooseCustomerAdapter extends CommonAdapter<CustomerBean> {

        public ChooseCustomerAdapter(Context context, int layoutId, List<CustomerBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final CustomerBean customerBean) {
            holder.setText(R.id.tv_name, customerBean.getName());
            holder.setVisible(R.id.iv_choose,true);

            // A name that is empty or null gets no head initial and no colour.
            if (!TextUtils.isEmpty(customerBean.getName())) {
                ((CircleTextImageView) holder.getView(R.id.iv_head)).setText(
                        customerBean.getName().substring(0, 1));
                ((CircleTextImageView) holder.getView(R.id.iv_head)).setFillColorResource(
                        AppUtils.getHeadBgColor(customerBean.get_id()));
            }

            // Both branches set the icon because rows are reused and would otherwise keep an
            // earlier row's state.
            if (chooseList.contains(customerBean)){
                holder.setImageResource(R.id.iv_choose, R.mipmap.ic_checked_s);
            } else {
                holder.setImageResource(R.id.iv_choose, R.mipmap.ic_checked_n);
            }

            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseList.contains(customerBean)){
                        chooseList.remove(customerBean);
                    } else {
                        chooseList.add(customerBean);
                    }
                    // Redraws every row so that the tapped row's check icon follows the new state.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Posts the selection under the tags "chooseCustomer" and "ChangeGroupCustomer"
                // before closing; the back icon closes without posting.
                RxBus.getInstance().post(new RxBusBean<Object>("chooseCustomer","ChangeGroupCustomer",chooseList));
                finish();
                break;
        }
    }
}
