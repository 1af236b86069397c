/*
 * Binds the five views of ReportStatusActivity's layout to its fields. Clicks on iv_left go to
 * onViewClicked and clicks on iv_right go to onClicked; neither handler receives the view. unbind
 * nulls the same fields.
 */
package com.zalviren.jjr.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalviren.jjr.R;

public class ReportStatusActivity$$ViewBinder<T extends ReportStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.report_vp, "field 'reportVp'");
    target.reportVp = finder.castView(view, R.id.report_vp, "field 'reportVp'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debounced listener calls the activity's no-argument back handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // iv_right has its own handler, which opens the chat screen in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.slidingTabs = null;
    target.reportVp = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvMid = null;
  }
}
