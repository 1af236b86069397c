/*
 * Connects the views of AddGroupActivity's layout to its fields and sends clicks on four of them
 * to its single onViewClicked method, which tells them apart by view id. Each view is looked up,
 * cast to the field's type and stored on the target. Where there is a click method, a
 * DebouncingOnClickListener is attached to the view. unbind clears the six view fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class AddGroupActivity$$ViewBinder<T extends com.zalviren.jjr.activity.AddGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
    // names the field or method in that error, so every view here must exist.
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
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
    target.llGroup = finder.castView(view, R.id.ll_group, "field 'llGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_member, "field 'rvMember'");
    target.rvMember = finder.castView(view, R.id.rv_member, "field 'rvMember'");
    // tv_group_member has no field on the target; it is looked up only to attach a click listener,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_group_member, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tvGroupName = null;
    target.llGroup = null;
    target.rvMember = null;
  }
}
