/*
 * Shows a customer's progress as four tabs, each a ReportStatusFragment created with its title,
 * held in a ViewPager that is linked to a SlidingTabLayout. The screen opens on the tab given by
 * the "statusPosition" extra. The toolbar's right icon looks up the logged-in user in the local
 * database and opens a customer-service chat with the app's IM kit, using that user's mobile
 * number.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.fragment.ReportStatusFragment;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

public class ReportStatusActivity extends RxBaseActivity {


    @Bind(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    /**
     * This order sets both the tab order and the title passed to each fragment; the adapter's
     * fixed count of 4 matches its size.
     */
    private List<String> titles = Arrays.asList("报备", "带看", "完成", "成交");
    @Bind(R.id.report_vp)
    ViewPager reportVp;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_mid)
    TextView tvMid;

    private int statusPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_status;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // When the extra is absent the screen opens on the first tab.
        statusPosition = getIntent().getIntExtra("statusPosition", 0);
        reportVp.setAdapter(new ReportFragmentAdapter(getSupportFragmentManager()));
        // With a limit of 4 and only four pages, every page stays alive while the user swipes.
        reportVp.setOffscreenPageLimit(4);
        slidingTabs.setViewPager(reportVp);
        // Only the upper bound is checked here, so a value of 4 or more leaves the pager on its
        // first page.
        if (statusPosition<titles.size()) {
            reportVp.setCurrentItem(statusPosition);
        }

    }


    @Override
    public void initToolBar() {
        tvMid.setText("客户流程");
        ivRight.setImageResource(R.mipmap.ic_service_nav);
        ivRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }


    @OnClick(R.id.iv_right)
    public void onClicked() {

        EServiceContact contact = new EServiceContact("示例客服", 0);
        UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
        // The user row is matched on the id stored in the "userId" preference, and its mobile
        // number selects the IM account.
        User user = userDao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(this, "userId", ""))).unique();
        Intent intent = app.getmIMKit(user.getMobile()).getChattingActivityIntent(contact);
        startActivity(intent);

    }

    /**
     * This screen issues no requests, so the callback has nothing to do.
     */
    @Override
    public void onNext(String resulte, String mothead) {

    }

    class ReportFragmentAdapter extends FragmentStatePagerAdapter {

        public ReportFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must stay equal to titles.size(), since getItem and getPageTitle index titles by
            // position.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            return ReportStatusFragment.newInstance(titles.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
