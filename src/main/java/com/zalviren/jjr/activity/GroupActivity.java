/*
 * Shows all locally stored groups in a list of swipe rows and keeps it current. It loads every
 * group from the database once on start, and loads them again whenever the string "updateGroup"
 * arrives on the bus. The right-hand "新建" text opens the add-group screen, and the back icon
 * closes this one.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.GroupAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.GroupBean;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 分组
 */
public class GroupActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv_group)
    ListView lvGroup;
    private GroupAdapter groupAdapter;
    private List<GroupBean> list = new ArrayList<>();
    private GroupBeanDao dao;
    @Override
    public int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        dao = GreenDaoHelper.getDaoSession().getGroupBeanDao();
        // The subscription ends at DESTROY. Every other bus message is ignored, and a match
        // replaces the adapter's data with a fresh loadAll.
        RxBus.getInstance().toObserverable(this.<Object>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if("updateGroup".equals(o)){
                    list = dao.loadAll();
                    groupAdapter.setmData(list);
                }
            }
        });
        list = dao.loadAll();
        // The list from loadAll is handed to the adapter; later reloads swap in a new list through
        // setmData instead of building another adapter.
        groupAdapter = new GroupAdapter(this, list,R.layout.item_group_swipe);
        lvGroup.setAdapter(groupAdapter);
    }

    @Override
    public void initToolBar() {
        tvMid.setText("分组");
        tvRight.setText("新建");
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * No network reply is handled on this screen.
     */
    @Override
    public void onNext(String resulte, String mothead) {

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(AddGroupActivity.class);
                break;
        }
    }
}
