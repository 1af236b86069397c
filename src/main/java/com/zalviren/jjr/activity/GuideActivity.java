/*
 * Pages through three fixed slogans in a ViewPager whose pages are plain centred TextViews built
 * in code, and reveals the entry button only on the last page. Pressing that button opens
 * MainActivity and finishes this activity, so Back does not return to the guide.
 */
package com.zalviren.jjr.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;

/**
 * Guide pages shown on first use or after an update. The last page's button opens MainActivity.
 */
public class GuideActivity extends RxBaseActivity {

    /**
     * Each string is one page; both the page count and the last-page test come from this array's
     * length, so adding a slogan adds a page and moves the button to it.
     */
    private static final String[] PAGES = {"新房报备，一键完成", "客户管理，随时跟进", "佣金收益，清晰可查"};

    private ViewPager vpGuide;
    private Button btnExperience;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        vpGuide = findViewById(R.id.vp_guide);
        btnExperience = findViewById(R.id.btn_experience);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the views themselves: instantiateItem returns the view as its key, and
                // this identity test matches a page to that key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setTextColor(Color.BLACK);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view the pager hands back keeps only the pages near the current one
                // attached to the container.
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 shows the button, and swiping back from it
                // hides the button again with GONE.
                btnExperience.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }
}
