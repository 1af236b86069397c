/*
 * Shows the broker's customers in an alphabetically indexed RecyclerView with one fixed group
 * header row, starred customers pinned above the letters, and swipe-to-delete. initSwipe builds
 * the adapter, header wrapper, section decoration and index bar once; initDatas then feeds each
 * new list to all of them. When logged in, the server list replaces the local GreenDAO customer
 * and group tables; error codes 1 and 2 fall back to those tables. RxBus events reload, refetch or
 * clear the list until the fragment is destroyed.
 */
package com.zalviren.jjr.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.AddCustomerActivity;
import com.zalviren.jjr.activity.CustomerDetailActivity;
import com.zalviren.jjr.activity.CustomerSearchActivity;
import com.zalviren.jjr.activity.GroupActivity;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.base.RxBaseFragment;
import com.zalviren.jjr.decoration.DividerItemDecoration;
import com.zalviren.jjr.entity.AllCustomersBean;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.GroupBean;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.zalviren.jjr.widget.SwipeMenuLayout;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 客户
 */
public class CustomerFragment extends RxBaseFragment {
    private static final String TAG = "CustomerFragment";
    private static final String INDEX_STRING_TOP = "↑";
    /**
     * Starts as the list the adapter and decoration are built with; the RxBus handler later
     * reassigns or clears it.
     */
    private List<CustomerBean> mDatas = new ArrayList<>();
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.indexBar)
    IndexBar mIndexBar;
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    private SwipeDelMenuAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    /**
     * Both DAOs come from the shared GreenDAO session when the fragment is constructed, before any
     * view exists.
     */
    private CustomerBeanDao customerBeanDao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();
    private GroupBeanDao groupBeanDao = GreenDaoHelper.getDaoSession().getGroupBeanDao();
    public static final int DETAIL = 0X6441;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    public void initViews() {
        tvMid.setText("客户");
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_add_customer);
        // mManager is kept because the index bar needs it to scroll the list to a letter.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getActivity()));
        // Must run before any initDatas call, since initDatas uses mAdapter, mHeaderAdapter and
        // mDecoration that are created here.
        initSwipe();
        if (SPUtils.isOnline()) {
            getAllcustomers();
        } else {
            // Offline start shows the empty list, plus any starred customers still stored locally.
            initDatas(mDatas);
        }
        RxBus.getInstance().toObserverable(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // "updateCustomer" reloads from the local database, "login" from the server and
                // "logout" empties the list. The subscription ends on DESTROY.
                if ("updateCustomer".equals(event)) {
                    mDatas = customerBeanDao.loadAll();
                    initDatas(mDatas);
                } else if ("login".equals(event)) {
                    getAllcustomers();
                } else if ("logout".equals(event)) {
                    mDatas.clear();
                    initDatas(mDatas);
                }
            }
        });
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The tag matches the first HttpPost argument in getAllcustomers; other tags are ignored.
        switch (mothead) {
            case "getAllcustomers":
                AllCustomersBean allCustomersBean = JSON.parseObject(resulte, AllCustomersBean.class);
                // The server result replaces the local tables wholesale; saveInTx writes each list
                // in one transaction.
                customerBeanDao.deleteAll();
                customerBeanDao.saveInTx(allCustomersBean.getJjrCustomerVolist());
                groupBeanDao.deleteAll();
                groupBeanDao.saveInTx(allCustomersBean.getCategorylist());
                initDatas(allCustomersBean.getJjrCustomerVolist());
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // Only codes 1 and 2 show the locally cached customers; other errors leave the list as it
        // was.
        if (1 == e.getCode() || 2 == e.getCode()) {
            initDatas(customerBeanDao.loadAll());
        }
    }

    /**
     * Mutates datas in place: sorts it, inserts starred copies at the front, then hands the same
     * list to the adapter, index bar and decoration so rows, letters and floating headers agree.
     */
    private void initDatas(List<CustomerBean> datas) {
        //根据a-z进行排序源数据
        mIndexBar.getDataHelper().sortSourceDatas(datas);
        // Star status is read from the database, not from datas, so the pinned rows reflect the
        // stored table.
        List<CustomerBean> starLevelCustomers = customerBeanDao.queryBuilder().where(CustomerBeanDao.Properties.Starlevel.eq("1")).list();
        if (starLevelCustomers != null && starLevelCustomers.size() > 0) {
            for (CustomerBean temp : starLevelCustomers
                    ) {
                // A copy is inserted so the original keeps its letter tag and stays in its
                // alphabetical section; only the copy is marked top with the star tag.
                CustomerBean customerBean = new CustomerBean();
                customerBean.setMobile(temp.getMobile());
                customerBean.setName(temp.getName());
                customerBean.setId(temp.getId());
                customerBean.set_id(temp.get_id());
                customerBean.setTop(true);
                customerBean.setBaseIndexTag("⭐");
                // Inserting each at index 0 reverses the query order: starred A then B end up as
                // B, A ahead of the sorted rows. Insertion comes after sorting so the sort cannot
                // move them.
                datas.add(0, customerBean);
            }
        }
        mAdapter.setDatas(datas);
        // The wrapper is notified because it, not mAdapter, is what the RecyclerView holds.
        mHeaderAdapter.notifyDataSetChanged();
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(datas)//设置数据
                .invalidate();
        mDecoration.setmDatas(datas);
    }


    @OnClick({R.id.re_customer_search, R.id.iv_right})
    public void onViewClicked(View view) {
        // Both actions require a login; when offline the user is sent to LoginActivity instead.
        if (!SPUtils.isOnline()) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.re_customer_search:
                startActivity(CustomerSearchActivity.class);
                break;
            case R.id.iv_right://添加客户
                startActivity(AddCustomerActivity.class);
                break;
        }
    }

    /**
     * 获得客户
     */
    private void getAllcustomers() {
        // Sends no parameters; the response arrives in onNext under the tag "getAllcustomers".
        HttpPost httpPost = new HttpPost("getAllcustomers", "https://broker.example:2017/jjr-action/Jjr/Customer/allcustomers.php", new HashMap<String, Object>());
        fmanager.doHttpDeal(httpPost);
    }

    private void initSwipe() {
        mAdapter = new SwipeDelMenuAdapter(getActivity(), R.layout.item_customer_swipe, mDatas);
        // Wraps the customer adapter to add one header row; the text passed to setHeaderView
        // arrives here as o, hence the String cast.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {

            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tv_name, (String) o);
                holder.setImageResource(R.id.iv_head, R.mipmap.ic_fenzu);
                // Indents the header content by 30 pixels on the left.
                holder.getView(R.id.content).setPadding(30, 0, 0, 0);
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SPUtils.isOnline()) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        startActivity(GroupActivity.class);
                    }
                });
            }
        };
        mHeaderAdapter.setHeaderView(R.layout.item_customer, "分组");

        mRv.setAdapter(mHeaderAdapter);
        // The decoration is told the header count so it skips the group row when mapping positions
        // to datas.
        mDecoration = new SuspensionDecoration(getActivity(), mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        mRv.addItemDecoration(mDecoration);
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        //indexbar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }

    /**
     * Binds each customer row: name, initial avatar, delete button and a tap that opens the detail
     * screen.
     */
    private class SwipeDelMenuAdapter extends CommonAdapter<CustomerBean> {

        public SwipeDelMenuAdapter(Context context, int layoutResId, List<CustomerBean> data) {
            super(context, layoutResId, data);
        }

        @Override
        public void convert(final ViewHolder holder, final CustomerBean customerBean) {
            holder.setText(R.id.tv_name, customerBean.getName());
            // substring(0, 1) needs at least one character, so empty or null names get no avatar
            // text or colour.
            if (!TextUtils.isEmpty(customerBean.getName())) {
                ((CircleTextImageView) holder.getView(R.id.iv_head)).setText(customerBean.getName().substring(0, 1));
                ((CircleTextImageView) holder.getView(R.id.iv_head)).setFillColorResource(AppUtils.getHeadBgColor(customerBean.get_id()));
            }
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    Map<String, Object> paras = new HashMap<String, Object>();
                    // The broker id is the stored userId, or an empty string if none is saved.
                    paras.put("brokerid", SPUtils.get(mContext, "userId", ""));
                    paras.put("customerid", customerBean.getId());
                    HttpPost httpPost = new HttpPost("deleteCustomer", "https://broker.example:2017/jjr-action/Jjr/Customer/delcustomer.php", paras);
                    // A separate HttpManager sends the response here instead of the fragment's
                    // onNext, whose switch has no deleteCustomer case.
                    HttpManager httpManager = new HttpManager(new HttpOnNextListener() {
                        @Override
                        public void onNext(String resulte, String mothead) {
                            //成功删除
                            customerBeanDao.delete(customerBean);
                            // Reloads from the table rather than removing the row from the current
                            // list, which also rebuilds the starred rows.
                            initDatas(customerBeanDao.loadAll());
                            //分组中删除
                            List<GroupBean> groupBeans = groupBeanDao.loadAll();
                            for (GroupBean temp : groupBeans
                                    ) {
                                // Each group stores its member ids as a JSON array string; the id
                                // is removed from every group that lists it and that group row is
                                // rewritten.
                                List<String> list = JSON.parseArray(temp.getCustomerlist(), String.class);
                                if (list.contains(customerBean.getId())) {
                                    list.remove(customerBean.getId());
                                    temp.setCustomerlist(JSON.toJSONString(list));
                                    groupBeanDao.update(temp);
                                }
                            }

                        }

                        // A failed delete changes nothing locally; the customer stays in the list
                        // and in its groups.
                        @Override
                        public void onError(ApiException e) {

                        }
                    }, (RxBaseActivity) getActivity());
                    httpManager.doHttpDeal(httpPost);
                }
            });
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                    // Passes the server id, not the local _id, to the detail screen.
                    intent.putExtra("customerId", customerBean.getId());
                    startActivity(intent);
                }
            });
        }
    }


}
