/*
 * Connects ApplyKanFangActivity's annotated fields to the views in its inflated layout and sends
 * clicks back to it. bind resolves each of ten views by resource id, casts it to the field's
 * declared type and stores it on the target. Four of them (the back icon, the customer icon, the
 * time row and the complete button) also get a listener that forwards to the activity's single
 * onViewClicked handler, which branches on the view id. unbind reverses the field assignments.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

/**
 * Typed on T, so one binder serves ApplyKanFangActivity and any subclass of it.
 */
public class ApplyKanFangActivity$$ViewBinder<T extends ApplyKanFangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which helps keep a fast double tap on the complete button from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.iv_customer_core, "field 'ivCustomerCore' and method 'onViewClicked'");
    target.ivCustomerCore = finder.castView(view, R.id.iv_customer_core, "field 'ivCustomerCore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_head, "field 'ivCustomerHead'");
    target.ivCustomerHead = finder.castView(view, R.id.iv_customer_head, "field 'ivCustomerHead'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_tip_house, "field 'tvTipHouse'");
    target.tvTipHouse = finder.castView(view, R.id.tv_tip_house, "field 'tvTipHouse'");
    view = finder.findRequiredView(source, R.id.tv_house_price, "field 'tvHousePrice'");
    target.tvHousePrice = finder.castView(view, R.id.tv_house_price, "field 'tvHousePrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
   * Nulls each of the ten fields set in bind so the activity stops holding its views; code that
   * touches them afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.ivCustomerCore = null;
    target.ivCustomerHead = null;
    target.tvCustomerName = null;
    target.tvTipHouse = null;
    target.tvHousePrice = null;
    target.tvTime = null;
    target.llTime = null;
    target.btnComplete = null;
  }
}
