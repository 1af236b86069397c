/*
 * Lets the user pick which locally stored groups contain one customer, whose id arrives in the
 * "customerid" intent extra. initViews loads every GroupBean from the database and reads each
 * group's customer list as a JSON array of ids. It preselects the groups that already hold the
 * customer and lists all groups with a check mark driven by chooseList. Row taps toggle
 * chooseList, confirm posts the chosen group ids to the server, and onNext then rewrites each
 * group's stored customer list to match chooseList before closing. chooseList is filled from
 * groupBeen and from rows of the adapter built on groupBeen.
 */
package com.zalviren.jjr.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.decoration.DividerItemDecoration;
import com.zalviren.jjr.entity.GroupBean;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseGroupActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rv_choose_group)
    RecyclerView rvChooseGroup;
    private ChooseGrouprAdapter mAdapter;
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;
    /**
     * Every stored group, in the order loadAll returns them; this is also the list the adapter
     * shows.
     */
    private List<GroupBean> groupBeen;
    /**
     * Groups the customer should belong to: at first those whose list already holds the customer,
     * then changed by row taps.
     */
    private List<GroupBean> chooseList;
    private GroupBeanDao dao;
    private String customerid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_group;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        customerid = getIntent().getStringExtra("customerid");
        chooseList = new ArrayList<>();
        dao = GreenDaoHelper.getDaoSession().getGroupBeanDao();
        // Reads the whole table once, and onNext later writes changes to these same objects and to
        // the database.
        groupBeen = dao.loadAll();
        for (GroupBean b : groupBeen) {
            // the customer list is a JSON array of ids; match whole ids only
            List<String> customerIds = JSON.parseArray(b.getCustomerlist(), String.class);
            if (customerIds != null && customerIds.contains(customerid)) {
                chooseList.add(b);
            }
        }
        rvChooseGroup.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter gets all groups, not only the chosen ones, so the customer can be added to a
        // group as well as removed.
        mAdapter = new ChooseGrouprAdapter(this, R.layout.item_customer_choose, groupBeen);
        rvChooseGroup.setAdapter(mAdapter);
        rvChooseGroup.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initToolBar() {
        // Confirm starts grey; row taps then set it blue while anything is chosen and grey when
        // nothing is.
        tvMid.setText("选择群组");
        tvRight.setText("确认");
        tvRight.setTextColor(getResources().getColor(R.color.pinkishGrey));
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * The reply text and method name are not read. For each group the customer is added or removed
     * so membership matches chooseList, and only groups that change are written. Example with
     * customer "7": a chosen group holding ["3"] becomes ["3","7"]. An unchosen group holding
     * ["3","7"] becomes ["3"]. A chosen group already holding "7" is left alone.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        for (GroupBean b : groupBeen) {
            List<String> strings = JSON.parseArray(b.getCustomerlist(), String.class);
            // A null parse result is a group without members, as in initViews.
            if (strings == null) {
                strings = new ArrayList<>();
            }
            if (!strings.contains(customerid) && chooseList.contains(b)) {
                strings.add(customerid);
                b.setCustomerlist(JSON.toJSONString(strings));
                dao.update(b);
            } else if (strings.contains(customerid) && !chooseList.contains(b)) {
                strings.remove(customerid);
                b.setCustomerlist(JSON.toJSONString(strings));
                dao.update(b);
            }
        }
        ToastUtil.showShort(this, "设置成功");
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // With nothing chosen, the tap does nothing.
                if (chooseList.size()>0) {
                    addMember();
                }
                break;
        }
    }

    /**
     * Sends the customer id and the ids of the chosen groups through the base activity's manager,
     * for example customerid "7" with categoryids ["4","9"].
     */
    private void addMember() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerid", customerid);
        List<String> ids = new ArrayList<>();
        for (GroupBean g : chooseList) {
            ids.add(g.getId());
        }
        map.put("categoryids", ids);
        HttpPost httpPost = new HttpPost("addMember",
                "https://app.example:2017/jjr-action/Jjr/Customer/addmember2category.php", map);
        manager.doHttpDeal(httpPost);
    }

    private class ChooseGrouprAdapter extends CommonAdapter<GroupBean> {

        public ChooseGrouprAdapter(Context context, int layoutId, List<GroupBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final GroupBean b) {
            holder.setText(R.id.tv_name, b.getCategoryname());
            holder.setVisible(R.id.iv_choose, true);
            holder.setVisible(R.id.iv_head, false);
            if (chooseList.contains(b)) {
                holder.setImageResource(R.id.iv_choose, R.mipmap.ic_checked_s);
            } else {
                holder.setImageResource(R.id.iv_choose, R.mipmap.ic_checked_n);
            }
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the tapped group and recolours confirm, then redraws every row so
                    // all check icons follow chooseList.
                    if (chooseList.contains(b)) {
                        chooseList.remove(b);
                    } else {
                        chooseList.add(b);
                    }
                    if (chooseList.size()>0){
                        tvRight.setTextColor(getResources().getColor(R.color.clearBlue));
                    }else{
                        tvRight.setTextColor(getResources().getColor(R.color.pinkishGrey));
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

}
