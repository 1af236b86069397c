/*
 * Connects CommissionActivity to its layout. bind looks up the toolbar views, the four commission
 * text views and the record list by id, and stores each in the matching field. Clicks on the back
 * icon and the right-hand text go to onViewClicked with the tapped view. unbind clears all eight
 * fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class CommissionActivity$$ViewBinder<T extends CommissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the layout lacks the id. Clicks go
    // through a DebouncingOnClickListener, so rapid repeat taps are dropped before they reach the
    // activity.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_commission, "field 'tvTotalCommission'");
    target.tvTotalCommission = finder.castView(view, R.id.tv_total_commission, "field 'tvTotalCommission'");
    view = finder.findRequiredView(source, R.id.tv_commission, "field 'tvCommission'");
    target.tvCommission = finder.castView(view, R.id.tv_commission, "field 'tvCommission'");
    view = finder.findRequiredView(source, R.id.tv_history_commission, "field 'tvHistoryCommission'");
    target.tvHistoryCommission = finder.castView(view, R.id.tv_history_commission, "field 'tvHistoryCommission'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
    // The view with id xrv_commission is stored in the field rxvCommission; the id and the field
    // name differ, so a change to one must be matched here.
    view = finder.findRequiredView(source, R.id.xrv_commission, "field 'rxvCommission'");
    target.rxvCommission = finder.castView(view, R.id.xrv_commission, "field 'rxvCommission'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tvTotalCommission = null;
    target.tvCommission = null;
    target.tvHistoryCommission = null;
    target.tvProportion = null;
    target.rxvCommission = null;
  }
}
