package com.zalviren.jjr.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.BannerActivity;
import com.zalviren.jjr.activity.CommissionActivity;
import com.zalviren.jjr.activity.CreditActivity;
import com.zalviren.jjr.activity.IdentityPhotoActivity;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.activity.MyCollectActivity;
import com.zalviren.jjr.activity.MyInfomationActivity;
import com.zalviren.jjr.activity.NewsActivity;
import com.zalviren.jjr.activity.PostFeedbackActivity;
import com.zalviren.jjr.activity.ReportStatusActivity;
import com.zalviren.jjr.activity.RuleNumSetinfoActivity;
import com.zalviren.jjr.activity.SettingUpActivity;
import com.zalviren.jjr.activity.ToolActivity;
import com.zalviren.jjr.adapter.MineGridAdapter;
import com.zalviren.jjr.base.RxBaseFragment;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.widget.CircleImageView;
import com.zalviren.jjr.widget.waveview.WaveView;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 *
 */
public class MineFragment extends RxBaseFragment {

    @Bind(R.id.iv_mine_notice)
    ImageView ivMineNotice;
    @Bind(R.id.iv_mine_head)
    CircleImageView ivMineHead;
    @Bind(R.id.iv_mine_approve)
    ImageView ivMineApprove;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;
    @Bind(R.id.tv_mine_approve)
    TextView tvMineApprove;
    @Bind(R.id.mid_line)
    View midLine;
    @Bind(R.id.tv_mine_integral)
    TextView tvMineIntegral;
    @Bind(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @Bind(R.id.waveview)
    WaveView waveview;
    @Bind(R.id.gv_mine)
    GridView gvMine;
    @Bind(R.id.ll_integral)
    AutoLinearLayout llIntegral;
    @Bind(R.id.ll_balance)
    AutoLinearLayout llBalance;

    private UserDao dao = GreenDaoHelper.getDaoSession().getUserDao();
    private User user;
    private MineGridAdapter mineGridAdapter;

    @Override
    public void onNext(String resulte, String mothead) {
        switch (mothead) {
            case "myInfo":
                User user2 = JSON.parseObject(resulte, User.class);
                user2.set_id(user.get_id());
                user2.setStatus(user.getStatus());
                user2.setToken(user.getToken());
                dao.update(user2);
                user = user2;
                setMyInfo(user2);
                break;
            case "unreadNoticeCount":
                String unreadcount = JSONUtils.getUnreadCount(resulte);
                mineGridAdapter.setHasnew(!"0".equals(unreadcount));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        if (1 == e.getCode() || 2 == e.getCode()) {
            setMyInfo(user);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {
        user = dao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(getActivity(), "userId", ""))).unique();
        mineGridAdapter = new MineGridAdapter(getContext(), getFunction(), R.layout.item_gv_mine);
        gvMine.setAdapter(mineGridAdapter);
        gvMine.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!SPUtils.isOnline() && (11 != position) && (8 != position) && (10 != position)) {
                    startActivity(LoginActivity.class);
                } else {
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            Intent intent = new Intent(getActivity(), ReportStatusActivity.class);
                            intent.putExtra("statusPosition", position);
                            startActivity(intent);
                            break;
                        case 4:
                            startActivity(MyCollectActivity.class);
                            break;
                        case 5:
                            startActivity(CommissionActivity.class);
                            break;
                        case 6:
                            startActivity(CreditActivity.class);
                            break;
                        case 7:
                            startActivity(NewsActivity.class);
                            break;
                        case 8:
                            startActivity(ToolActivity.class);
                            break;
                        case 9:
                            startActivity(PostFeedbackActivity.class);
                            break;
                        case 10:
                            startActivity(SettingUpActivity.class);
                            break;
                        case 11:
                            Intent intent1 = new Intent(getActivity(), BannerActivity.class);
                            intent1.putExtra("banner_url", "http://h5.broker.example/help.html");
                            intent1.putExtra("comeFrom", "Mine");
                            startActivity(intent1);
                            break;
                    }
                }
            }
        });
        setData();
    }

    private void setMyInfo(User user) {
        tvMineName.setText(user.getName());
        tvMineIntegral.setText(user.getCredit());
        tvMineBalance.setText(user.getWithdrawalscommission());
        String authentication = "";
        switch (user.getCertification()) {
            case "1":
                authentication = "未专业认证";
                ivMineApprove.setVisibility(View.GONE);
                break;
            case "2":
                authentication = "专业认证中";
                ivMineApprove.setVisibility(View.GONE);
                break;
            case "3":
                authentication = "已专业认证";
                ivMineApprove.setVisibility(View.VISIBLE);
                break;
            case "4":
                authentication = "专业认证失败";
                ivMineApprove.setVisibility(View.GONE);
                break;
        }
        tvMineApprove.setText(authentication);
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Picasso.with(getActivity())
                    .load(AppUtils.formartOssUrl(user.getAvatar()))
                    .config(Bitmap.Config.RGB_565)
                    .resize(140, 140)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_touxiang_mine)
                    .error(R.mipmap.ic_touxiang_mine)
                    .into(ivMineHead);
        }
        ivMineApprove.setVisibility("3".equals(user.getCertification()) ? View.VISIBLE : View.GONE);
    }

    private void setData() {
        if (SPUtils.isOnline()) {
            user = dao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(getActivity(), "userId", ""))).unique();
            myInfo();
            unreadNoticeCount();
        } else {
            tvMineName.setText("未登录");
            tvMineIntegral.setText("0");
            tvMineBalance.setText("0.00");
            tvMineApprove.setText("");
            ivMineHead.setImageResource(R.mipmap.ic_touxiang_mine);
        }
    }

    private List<Map<String, Object>> getFunction() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", "报备");
        map.put("icon", R.mipmap.ic_baobei_mine);
        list.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("title", "带看");
        map1.put("icon", R.mipmap.ic_daikan_mine);
        list.add(map1);
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("title", "完成");
        map2.put("icon", R.mipmap.ic_wancheng_mine);
        list.add(map2);
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("title", "成交");
        map3.put("icon", R.mipmap.ic_chengjiao_mine);
        list.add(map3);
        Map<String, Object> map4 = new HashMap<String, Object>();
        map4.put("title", "收藏");
        map4.put("icon", R.mipmap.ic_shoucang_mine);
        list.add(map4);
        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put("title", "佣金");
        map5.put("icon", R.mipmap.ic_commission);
        list.add(map5);
        Map<String, Object> map6 = new HashMap<String, Object>();
        map6.put("title", "积分");
        map6.put("icon", R.mipmap.ic_integral);
        list.add(map6);
        Map<String, Object> map7 = new HashMap<String, Object>();
        map7.put("title", "消息");
        map7.put("icon", R.mipmap.ic_mine_news);
        list.add(map7);
        Map<String, Object> map8 = new HashMap<String, Object>();
        map8.put("title", "工具");
        map8.put("icon", R.mipmap.ic_mine_tool);
        list.add(map8);
        Map<String, Object> map9 = new HashMap<String, Object>();
        map9.put("title", "反馈");
        map9.put("icon", R.mipmap.ic_fankui_mine);
        list.add(map9);
        Map<String, Object> map10 = new HashMap<String, Object>();
        map10.put("title", "设置");
        map10.put("icon", R.mipmap.ic_shezhi_mine);
        list.add(map10);
        Map<String, Object> map11 = new HashMap<String, Object>();
        map11.put("title", "帮助");
        map11.put("icon", R.mipmap.ic_help);
        list.add(map11);
        return list;
    }

    @OnClick({R.id.iv_mine_notice, R.id.iv_mine_head, R.id.tv_mine_name,
            R.id.tv_mine_approve, R.id.ll_integral, R.id.ll_balance})
    public void onViewClicked(View view) {
        if (!SPUtils.isOnline()) {
            startActivity(LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.iv_mine_notice:
                    startActivity(RuleNumSetinfoActivity.class);
                    break;
                case R.id.iv_mine_head:
                    startActivity(MyInfomationActivity.class);
                    break;
                case R.id.tv_mine_approve:
                    if (!"3".equals(user.getCertification())) {
                        startActivityWithComeFrom("mineApprove", IdentityPhotoActivity.class);
                    }
                    break;
                case R.id.ll_integral:
                    startActivity(CreditActivity.class);
                    break;
                case R.id.ll_balance:
                    startActivity(CommissionActivity.class);
                    break;
            }
        }
    }

    //我的信息
    private void myInfo() {
        HashMap map = new HashMap();
        HttpPost post = new HttpPost("myInfo", "https://app.broker.example:2017/jjr-action/Jjr/My/myinfo.php", map);
        post.setShowProgress(false);
        fmanager.doHttpDeal(post);
    }

    //获取未读消息数量
    private void unreadNoticeCount() {
        HashMap map = new HashMap();
        HttpPost post = new HttpPost("unreadNoticeCount",
                "https://app.broker.example:2017/jjr-action/Jjr/My/unreadnoticecount.php", map);
        post.setShowProgress(false);
        fmanager.doHttpDeal(post);
    }
}
