/*
 * Connects the update screen's views to an UpdateActivity. bind looks up each required view by its
 * id and casts it into the matching field of the target. It also attaches debounced click
 * listeners, so the update button calls install and the back arrow calls finishThis. unbind clears
 * the same eight fields, so the fields are only usable between bind and unbind.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class UpdateActivity$$ViewBinder<T extends com.zalviren.jjr.activity.UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id; the text names both
    // a field and a method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'install'");
    target.btn_update = finder.castView(view, R.id.btn_update, "field 'btn_update'");
    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap reaches install once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.install();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_oldVersions, "field 'tv_oldVersions'");
    target.tv_oldVersions = finder.castView(view, R.id.tv_oldVersions, "field 'tv_oldVersions'");
    view = finder.findRequiredView(source, R.id.tv_newVersions, "field 'tv_newVersions'");
    target.tv_newVersions = finder.castView(view, R.id.tv_newVersions, "field 'tv_newVersions'");
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'tv_update_content'");
    target.tv_update_content = finder.castView(view, R.id.tv_update_content, "field 'tv_update_content'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.number_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.number_progress_bar, "field 'progressBar'");
    // The view variable is reused, so the listener below goes on the back arrow because view was
    // just reassigned here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'finishThis'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.btn_update = null;
    target.tv_oldVersions = null;
    target.tv_newVersions = null;
    target.tv_update_content = null;
    target.tvMsg = null;
    target.progressBar = null;
    target.ivLeft = null;
    target.tvMid = null;
  }
}
