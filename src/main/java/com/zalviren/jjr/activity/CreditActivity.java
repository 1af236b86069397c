/*
 * Shows the signed-in user's credit figures and a paged list of credit records, in the same way as
 * the commission screen. initViews reads the User row for the stored "userId" and closes the
 * screen if none exists. Otherwise it fills the totals and ranking, refreshes, and attaches the
 * list to the RecyclerActivity paging helpers. getData posts the page size and page, onNext parses
 * a ListDataBean of CreditBean for setData, onError stops the list, and the back icon closes the
 * screen.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.CreditAdapter;
import com.zalviren.jjr.entity.CreditBean;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreditActivity extends RecyclerActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;

    @Bind(R.id.tv_credit)
    TextView tvCredit;
    @Bind(R.id.tv_total_credit)
    TextView tvTotalCredit;
    @Bind(R.id.tv_proportion)
    TextView tvProportion;
    @Bind(R.id.xrv_credit)
    XRecyclerView xrvCredit;
    @Bind(R.id.toolbar_title)
    AutoRelativeLayout toolbarTitle;
    private CreditAdapter creditAdapter;
    private UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each request asks for twenty records.
        pageSize = 20;
        user = userDao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(this, "userId", ""))).unique();
        if (user == null) {
            finish();
        } else {
            // Current credit and history credit are shown as the text stored on the row.
            tvCredit.setText(user.getCredit());
            tvTotalCredit.setText(user.getHistorycredit());
            // The ranking fraction is shown as a percentage, for example "0.5" shows as "50.0" and
            // "0.07" as "7.0". Text that does not parse is shown as stored.
            try {
                tvProportion.setText(new BigDecimal(user.getCreditranking()).movePointRight(2).doubleValue() + "");
            } catch (NumberFormatException e) {
                tvProportion.setText(user.getCreditranking());
            }
            onRefresh();
            // The rows reuse the item_commission layout.
            creditAdapter = new CreditAdapter(this, R.layout.item_commission, new ArrayList<CreditBean>());
            initRecyclerview(xrvCredit, creditAdapter);
        }
    }

    @Override
    public void initToolBar() {
        tvMid.setText("积分");
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The reply is parsed with CreditBean as the element type, and the raw text goes to
        // setData as well.
        ListDataBean<CreditBean> dataBeen = JSON.parseObject(resulte, new TypeReference<ListDataBean<CreditBean>>() {
        });
        setData(resulte, dataBeen, xrvCredit, creditAdapter);

    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        stop(xrvCredit);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void getData() {
        // The base getData runs first. The body then holds pagesize 20 and the current page, and
        // no progress indicator is shown.
        super.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", pageSize);
        map.put("currentpage", currentPage);
        HttpPost httpPost = new HttpPost("myCredit", "https://app.example:2017/jjr-action/Jjr/My/mycredit.php", map);
        httpPost.setShowProgress(false);
        manager.doHttpDeal(httpPost);
    }
}
