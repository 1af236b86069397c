/*
 * Binds the rule statistics screen's back button, title text and list into the activity's fields,
 * and wires the back button to the activity's onViewClicked. The unbind method clears the same
 * three fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;

public class RuleNumSetinfoActivity$$ViewBinder<T extends RuleNumSetinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted description
    // ends up in that error message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // finish() is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.xrv_rule, "field 'xrvRule'");
    target.xrvRule = finder.castView(view, R.id.xrv_rule, "field 'xrvRule'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released; any use of them after unbind hits null.
    target.ivLeft = null;
    target.tvMid = null;
    target.xrvRule = null;
  }
}
