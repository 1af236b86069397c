/*
 * Shows the signed-in user's commission figures and a paged list of commission records. initViews
 * finds the User row whose id SPUtils holds under "userId" and closes the screen if there is none.
 * Otherwise it fills the totals from that row, starts a refresh and attaches the list to the
 * RecyclerActivity paging helpers. getData posts the page size and current page, onNext parses the
 * reply into a ListDataBean for setData, and onError stops the list. The withdraw button opens
 * WithdrawActivity, and a "withdraw" bus event lowers the stored withdrawable balance.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.CommissionAdapter;
import com.zalviren.jjr.entity.CommissionBean;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.entity.RxBusBean;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class CommissionActivity extends RecyclerActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_total_commission)
    TextView tvTotalCommission;
    @Bind(R.id.tv_commission)
    TextView tvCommission;
    @Bind(R.id.tv_history_commission)
    TextView tvHistoryCommission;
    @Bind(R.id.tv_proportion)
    TextView tvProportion;


    @Bind(R.id.xrv_commission)
    XRecyclerView rxvCommission;
    private CommissionAdapter commissionAdapter;
    /**
     * This is set when the activity object is built, so the DAO session must already exist by
     * then.
     */
    private UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commission;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each request asks the server for 20 records.
        pageSize = 20;
        // unique gives null when no row matches, and the next line handles that by closing the
        // screen.
        user = userDao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(this, "userId", ""))).unique();
        if (user == null) {
            finish();
        } else {
            // The amounts are shown as the text stored on the user row, with no formatting.
            tvTotalCommission.setText(user.getCommission());
            tvHistoryCommission.setText(user.getHistorycommission());
            tvCommission.setText(user.getWithdrawalscommission());
            // The ranking is stored as a fraction and shown as a percentage, for example "0.5"
            // shows as "50.0" and "0.07" as "7.0". Text that does not parse is shown as stored.
            try {
                tvProportion.setText(new BigDecimal(user.getCommissionranking()).movePointRight(2).doubleValue() + "");
            } catch (NumberFormatException e) {
                tvProportion.setText(user.getCommissionranking());
            }
            onRefresh();
            commissionAdapter = new CommissionAdapter(this, R.layout.item_commission, new ArrayList<CommissionBean>());
            initRecyclerview(rxvCommission, commissionAdapter);
            // Listens until destroy for a withdraw event whose value is the amount withdrawn. That
            // amount is subtracted from both the stored and the shown withdrawable balance, in
            // decimal. For example, "500.10" less "120.2" becomes "379.90".
            RxBus.getInstance().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Other bus events, and withdraw events with any other purpose, are ignored.
                    if (o instanceof RxBusBean) {
                        if ("withdraw".equals(((RxBusBean) o).getComeFrom())) {
                            if ("updateWithdraw".equals(((RxBusBean) o).getPurpose())) {//完成刷新
                                try {
                                    // The list refreshes first. If either amount fails to parse,
                                    // the exception is caught and both the stored and the shown
                                    // balance stay as they were.
                                    onRefresh();
                                    BigDecimal withdrawalscommission = new BigDecimal(user.getWithdrawalscommission());
                                    BigDecimal value = new BigDecimal(((RxBusBean) o).getValue().toString());
                                    // The same difference goes to the row, the database and the
                                    // text view, so all three agree.
                                    user.setWithdrawalscommission(withdrawalscommission.subtract(value) + "");
                                    userDao.update(user);
                                    tvCommission.setText(withdrawalscommission.subtract(value) + "");
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initToolBar() {
        tvMid.setText("佣金");
        tvRight.setText("提现");
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Both the parsed page and the raw reply text go to setData, together with the list and its
     * adapter.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        ListDataBean<CommissionBean> dataBeen = JSON.parseObject(resulte, new TypeReference<ListDataBean<CommissionBean>>() {
        });
        setData(resulte, dataBeen, rxvCommission, commissionAdapter);

    }

    @Override
    public void onError(ApiException e) {
        // The base error handling runs first, and then the list is passed to stop.
        super.onError(e);
        stop(rxvCommission);
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, WithdrawActivity.class);
                // The withdrawable balance goes along as text under the extra
                // "Withdrawalscommission".
                intent.putExtra("Withdrawalscommission", user.getWithdrawalscommission());
                startActivity(intent);
                break;
        }
    }

    /**
     * The base getData runs first. The request then carries the paging fields, for example
     * {"pagesize":20,"currentpage":2} when currentPage is 2. No progress indicator is shown for
     * this request.
     */
    @Override
    protected void getData() {
        super.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", pageSize);
        map.put("currentpage", currentPage);
        HttpPost httpPost = new HttpPost("myCommission", "https://app.example:2017/jjr-action/Jjr/My/mycommission.php", map);
        httpPost.setShowProgress(false);
        manager.doHttpDeal(httpPost);
    }
}
