/*
 * Creates a customer group or edits an existing one: a name and a member list, saved to a server
 * and then mirrored into the local greenDAO table. A "groupId" extra picks edit mode and loads the
 * group and its members; without it the screen starts empty in create mode. The name comes back
 * from ModifyBaseInfoActivity as an activity result, while members come back from
 * ChooseCustomerActivity as an RxBus event. Either change sets canSave, which enables the save
 * button and the save prompt on back. A save rebuilds userIdList, sends addGroup or modiyGroup,
 * and onNext writes the local row and finishes once the server answers.
 */
package com.zalviren.jjr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.decoration.DividerItemDecoration;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.GroupBean;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.entity.RxBusBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.zalviren.jjr.widget.ChooseDialog;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.functions.Action1;

/**
 * 添加分组
 */
public class AddGroupActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.ll_group)
    AutoLinearLayout llGroup;
    @Bind(R.id.rv_member)
    RecyclerView rvMember;
    /**
     * Changed only through changSave; the save button and onBackPressed act on it, and the button
     * colour just mirrors it.
     */
    private boolean canSave = false;
    /**
     * Request code for the name editor, matched in onActivityResult.
     */
    private static final int GROUP = 2;
    private GroupBeanDao groupBeanDao;
    /**
     * Rebuilt from customerBeanList right before each request and read again in onNext, so it must
     * hold the sent ids until the response arrives.
     */
    private List<String> userIdList=new ArrayList<>();
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private List<CustomerBean> customerBeanList=new ArrayList<>();
    private CustomerAdapter mAdapter;
    private String groupId;
    private GroupBean group;
    /**
     * Ids parsed from the stored group, used only to query its members.
     */
    private List<String> groupCustomerIds;
    /**
     * Filled only by the chooser event, so it stays empty until a selection arrives.
     */
    private List<String> changeCustomerIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing or empty extra leaves group null, which puts the screen in create mode.
        groupId = getIntent().getStringExtra("groupId");
        groupBeanDao = GreenDaoHelper.getDaoSession().getGroupBeanDao();
        if (!TextUtils.isEmpty(groupId))
        {
            // unique() yields null when no row matches, so an unknown id also falls back to create
            // mode.
            group = groupBeanDao.queryBuilder().where(GroupBeanDao.Properties.Id.eq(groupId)).unique();
        }
        if (group!=null) {
            tvGroupName.setText(group.getCategoryname());
            CustomerBeanDao customerBeanDao = GreenDaoHelper.getDaoSession().getCustomerBeanDao();
            QueryBuilder<CustomerBean> qb = customerBeanDao.queryBuilder();
            // customerlist holds a JSON array of id strings, the same form onNext writes with
            // JSON.toJSONString.
            groupCustomerIds = JSON.parseArray(group.getCustomerlist(), String.class);
            qb.where(CustomerBeanDao.Properties.Id.in(groupCustomerIds));
            customerBeanList = qb.list();
        }
        changeCustomerIds=new ArrayList<>();
        rvMember.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The sort result is not assigned, so it acts on this list object itself, which the
        // adapter and the decoration below are given; it must run before they read it.
        new IndexBar(this).getDataHelper().sortSourceDatas(customerBeanList);
        mAdapter = new CustomerAdapter(this,R.layout.item_customer_choose,customerBeanList);
        rvMember.setAdapter(mAdapter);
        // Kept in a field so the chooser event can hand the decoration the new list.
        rvMember.addItemDecoration(mDecoration = new SuspensionDecoration(this, customerBeanList));
        //如果add两个，那么按照先后顺序，依次渲染。
        rvMember.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so later
        // events never reach its views.
        RxBus.getInstance().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
             .subscribe(new Action1<Object>() {
                 @Override
                 public void call(Object o) {
                     // Plain strings such as the "updateGroup" posts fail the instanceof test and
                     // are ignored, as are beans with another purpose or source.
                     if (o instanceof RxBusBean && "ChangeGroupCustomer".equals(((RxBusBean) o).getPurpose()) && "chooseCustomer".equals(((RxBusBean) o).getComeFrom())) {
                         // The chooser's selection replaces the member list, and its ids replace
                         // changeCustomerIds, which is what the modify request sends.
                         customerBeanList = (List<CustomerBean>) ((RxBusBean) o).getValue();
                         changeCustomerIds.clear();
                         for (CustomerBean customerBean:customerBeanList)
                         {
                             changeCustomerIds.add(customerBean.getId());
                         }
                         changSave(true);
                         // Sorted before the adapter and decoration get it, the same order of
                         // steps as in initViews.
                         new IndexBar(AddGroupActivity.this).getDataHelper().sortSourceDatas(customerBeanList);
                         mAdapter.setDatas(customerBeanList);
                         mDecoration.setmDatas(customerBeanList);

                     }
                 }
             });
    }

    @Override
    public void initToolBar() {
        // Starts grey, the colour for "nothing to save"; changSave switches it to blue.
        tvRight.setTextColor(getResources().getColor(R.color.pinkishGrey));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvMid.setText("分组");
    }

    /**
     * Only the colour and the flag change; the click handler checks canSave itself.
     */
    private void changSave(boolean flag)
    {
        canSave = flag;
        if (canSave)
        {
            tvRight.setTextColor(getResources().getColor(R.color.clearBlue));
        }else
        {
            tvRight.setTextColor(getResources().getColor(R.color.pinkishGrey));
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        RxBus.getInstance().post("updateGroup");
        ToastUtil.showShort(this, "保存成功");
        switch (mothead) {

            case "addGroup":
                //本地保存
                GroupBean groupBean = new GroupBean();
                groupBean.setAddtime(System.currentTimeMillis());
                groupBean.setBrokerid(SPUtils.get(this, "userId", "").toString());
                groupBean.setCategoryname(tvGroupName.getText().toString().trim());
                // The server's result string becomes the local row's id.
                groupBean.setId(resulte);
                groupBean.setCount(userIdList.size());
                groupBean.setCustomerlist(JSON.toJSONString(userIdList));
                groupBeanDao.save(groupBean);
                RxBus.getInstance().post("updateGroup");
                finish();
                break;
            // Edits the group object loaded in initViews in place; update() writes it back by its
            // key.
            case "modiyGroup":
                group.setCategoryname(tvGroupName.getText().toString().trim());
                group.setCount(userIdList.size());
                group.setCustomerlist(JSON.toJSONString(userIdList));
                groupBeanDao.update(group);
                finish();
                break;
                default:
                    break;

        }
    }

    @OnClick({R.id.ll_group, R.id.tv_group_member, R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group:
                Bundle bundle = new Bundle();
                bundle.putString("nature", "group");
                bundle.putString("hint", "分组");
                bundle.putString("groupName", tvGroupName.getText().toString().trim());
                // The edited name comes back in onActivityResult under GROUP as the "info" extra.
                startActivityForResult(bundle, GROUP, ModifyBaseInfoActivity.class);
                break;
            case R.id.tv_group_member:
                Intent intent =new Intent(this,ChooseCustomerActivity.class);
                // The chooser receives the current members; its answer arrives as the RxBus event,
                // not as an activity result.
                intent.putExtra("chooseList",(Serializable) customerBeanList);
                startActivity(intent);
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                // With nothing changed the click does nothing.
                if (canSave)
                {
                    // Cleared first so ids of members removed since the last attempt don't remain.
                    userIdList.clear();
                    for (CustomerBean customerBean:customerBeanList)
                    {
                        userIdList.add(customerBean.getId());
                    }
                    if (group==null) {
                        addGroup();
                    }else {
                        modiyGroup();
                    }

                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves canSave as it was, so member changes made
        // before are still saved.
        if (resultCode == RESULT_OK && requestCode == GROUP && data != null) {
           tvGroupName.setText(data.getStringExtra("info"));
            changSave(true);
        }
    }

    private void addGroup() {
        // An empty name shows a toast and sends nothing; canSave stays true, so a later back press
        // prompts again.
        if (TextUtils.isEmpty(tvGroupName.getText().toString().trim()))
        {
            ToastUtil.showShort(this,"您还没有输入分组名称");
        }else
        {
            Map<String, Object> map = new HashMap<>();
            map.put("categoryname", tvGroupName.getText().toString().trim());
            map.put("brokerid", SPUtils.get(this, "userId", ""));
            // Member ids go out as a JSON array.
            map.put("userid", JSON.toJSON(userIdList));

            manager.doHttpDeal(new HttpPost("addGroup", "https://api.example:2017/jjr-action/Jjr/Customer/addcategory.php", map));
        }


    }
    private void modiyGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryid", group.getId());
        map.put("categoryname", tvGroupName.getText().toString().trim());
        // The ids sent are the chooser's latest selection, not userIdList; with no chooser event
        // this list is empty.
        map.put("customerids", JSON.toJSON(changeCustomerIds));
        HttpPost post =  new HttpPost("modiyGroup", "https://api.example:2017/jjr-action/Jjr/Customer/addcategorymember.php", map);

        manager.doHttpDeal(post);

    }

    @Override
    public void onBackPressed() {
        // "否" leaves without saving; "是" runs the same save as the right button, and the activity
        // closes only when onNext handles a successful response.
        if (canSave) {
            new ChooseDialog(this).builder().setContent("是否保存").setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userIdList.clear();
                    for (CustomerBean customerBean:customerBeanList)
                    {
                        userIdList.add(customerBean.getId());
                    }
                    if (group==null) {
                        addGroup();
                    }else {
                        modiyGroup();
                    }

                }
            }).show();
        }else {
            finish();
        }

    }
    /**
     * Renders each member's name and initial avatar, and opens that customer's detail screen on
     * tap.
     */
    private class CustomerAdapter extends CommonAdapter<CustomerBean> {

        public CustomerAdapter(Context context, int layoutId, List<CustomerBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final CustomerBean customerBean) {
            holder.setText(R.id.tv_name, customerBean.getName());
            // substring(0, 1) needs at least one character, so a null or empty name skips the
            // avatar setup.
            if (!TextUtils.isEmpty(customerBean.getName())) {
                ((CircleTextImageView) holder.getView(R.id.iv_head)).setText(customerBean.getName().substring(0, 1));
                ((CircleTextImageView) holder.getView(R.id.iv_head)).setFillColorResource(AppUtils.getHeadBgColor(customerBean.get_id()));
            }
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddGroupActivity.this, CustomerDetailActivity.class);
                    // The detail screen gets getId(), the id also used in group member lists, not
                    // the local _id that picks the avatar colour.
                    intent.putExtra("customerId", customerBean.getId());
                    startActivity(intent);
                }
            });
        }
    }

}
