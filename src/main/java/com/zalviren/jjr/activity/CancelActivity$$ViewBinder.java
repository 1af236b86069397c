/*
 * Attaches CancelActivity's six annotated fields to the views in its layout by resource id. Clicks
 * on the back icon, the right icon and the complete button go to onViewClicked, which tells them
 * apart by id. unbind clears the fields again.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class CancelActivity$$ViewBinder<T extends CancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when this id is absent from the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a repeat click that lands before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reason list and the free-text box get no click wiring here; CancelActivity sets up the
    // list's item listener itself.
    view = finder.findRequiredView(source, R.id.lv_cancel_reason, "field 'lvCancelReason'");
    target.lvCancelReason = finder.castView(view, R.id.lv_cancel_reason, "field 'lvCancelReason'");
    view = finder.findRequiredView(source, R.id.ed_reason, "field 'edReason'");
    target.edReason = finder.castView(view, R.id.ed_reason, "field 'edReason'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field set in bind so the activity no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.ivRight = null;
    target.lvCancelReason = null;
    target.edReason = null;
    target.btnComplete = null;
  }
}
