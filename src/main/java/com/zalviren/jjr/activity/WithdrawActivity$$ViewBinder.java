/*
 * Connects the withdrawal screen's layout to its activity. bind looks up eleven views in the
 * source by resource id and casts each into the matching field of the target. Five of those views
 * get a click listener that forwards to the target's single onViewClicked method. unbind clears
 * all eleven fields again, so bind has to run before any of these fields is used.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class WithdrawActivity$$ViewBinder<T extends com.zalviren.jjr.activity.WithdrawActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field when the id is absent from the
   * source, so a layout missing any of these views stops binding instead of leaving a null field.
   * The description string is used only in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the back arrow or the submit button reaches onViewClicked once. The same pattern repeats for
    // every clickable view below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.ed_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onViewClicked'");
    target.ivScanCode = finder.castView(view, R.id.iv_scan_code, "field 'ivScanCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_withdraw, "field 'edWithdraw'");
    target.edWithdraw = finder.castView(view, R.id.ed_withdraw, "field 'edWithdraw'");
    view = finder.findRequiredView(source, R.id.ed_open_account, "field 'edOpenAccount'");
    target.edOpenAccount = finder.castView(view, R.id.ed_open_account, "field 'edOpenAccount'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = finder.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every field that bind filled back to null, in the same order. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.edAccount = null;
    target.ivScanCode = null;
    target.tvBank = null;
    target.llBank = null;
    target.edWithdraw = null;
    target.edOpenAccount = null;
    target.tvWithdrawAll = null;
    target.tvWithdraw = null;
    target.btnComplete = null;
  }
}
