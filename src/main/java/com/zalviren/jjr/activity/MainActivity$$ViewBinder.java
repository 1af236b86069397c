/*
 * Binds three views of the main screen to MainActivity's fields when the layout is inflated, and
 * clears those fields again on unbind.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails with a message naming the field. castView then
   * converts it to that field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_viewPager, "field 'mainViewPager'");
    target.mainViewPager = finder.castView(view, R.id.main_viewPager, "field 'mainViewPager'");
    view = finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'");
    target.mainTab = finder.castView(view, R.id.main_tab, "field 'mainTab'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  /**
   * Drops the three view references so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mainViewPager = null;
    target.mainTab = null;
    target.llMain = null;
  }
}
