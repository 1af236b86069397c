/*
 * Finds MyCollectActivity's back button, title text and list view by resource id, casts each one
 * to its field's type and stores it on the activity. Clicks on the back button are passed to
 * onViewClicked, and unbind clears the same three fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;

public class MyCollectActivity$$ViewBinder<T extends com.zalviren.jjr.activity.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's debouncing listener drops a click that follows another before the first has
    // been handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rvAll'");
    target.rvAll = finder.castView(view, R.id.rv_all, "field 'rvAll'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.rvAll = null;
  }
}
