/*
 * Connects CreditActivity to its layout. bind looks up the back icon, title, toolbar container,
 * credit text views and record list by id, and stores each in its field. Only the back icon gets a
 * click listener, which calls the activity's no-argument onViewClicked. unbind clears all seven
 * fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The tapped view is not passed on, since onViewClicked here takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // The toolbar container is bound only as a field, and no clicks are routed from it.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'");
    target.tvCredit = finder.castView(view, R.id.tv_credit, "field 'tvCredit'");
    view = finder.findRequiredView(source, R.id.tv_total_credit, "field 'tvTotalCredit'");
    target.tvTotalCredit = finder.castView(view, R.id.tv_total_credit, "field 'tvTotalCredit'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
    view = finder.findRequiredView(source, R.id.xrv_credit, "field 'xrvCredit'");
    target.xrvCredit = finder.castView(view, R.id.xrv_credit, "field 'xrvCredit'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.toolbarTitle = null;
    target.tvCredit = null;
    target.tvTotalCredit = null;
    target.tvProportion = null;
    target.xrvCredit = null;
  }
}
