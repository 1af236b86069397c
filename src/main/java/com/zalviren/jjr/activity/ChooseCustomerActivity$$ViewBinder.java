/*
 * Wires the six views of the customer-choosing screen into a ChooseCustomerActivity and releases
 * them again. Each view is looked up by id with findRequiredView and cast to its field's type; the
 * back icon and the right-hand text also get a click listener that forwards to the activity's
 * onViewClicked, which tells the two apart by view id.
 */
package com.zalviren.jjr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.zalviren.jjr.R;

public class ChooseCustomerActivity$$ViewBinder<T extends ChooseCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap calls onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.rv_choose, "field 'rvChoose'");
    target.rvChoose = finder.castView(view, R.id.rv_choose, "field 'rvChoose'");
    view = finder.findRequiredView(source, R.id.indexBar_choose, "field 'indexBarChoose'");
    target.indexBarChoose = finder.castView(view, R.id.indexBar_choose, "field 'indexBarChoose'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.rvChoose = null;
    target.indexBarChoose = null;
    target.tvSideBarHint = null;
  }
}
