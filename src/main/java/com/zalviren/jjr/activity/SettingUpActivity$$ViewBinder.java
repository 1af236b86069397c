/*
 * Binds the settings screen's eight views into the activity's fields. It also gives the back
 * button, about-us text, clear-cache row and check-update row a click listener that calls
 * onViewClicked with the clicked view, and the activity branches on that view's id. unbind clears
 * all eight fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingUpActivity$$ViewBinder<T extends SettingUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted description is used in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single handler can tell the four sources apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // The cache-size, version-name and update-status texts, along with the title, are only bound,
    // with no click listener. Only the surrounding rows receive taps.
    view = finder.findRequiredView(source, R.id.tv_clear_data, "field 'tvClearData'");
    target.tvClearData = finder.castView(view, R.id.tv_clear_data, "field 'tvClearData'");
    view = finder.findRequiredView(source, R.id.tv_aboutUs, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = finder.castView(view, R.id.tv_aboutUs, "field 'tvAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    // The listener goes on the whole row rather than on tvClearData, so a tap anywhere on the row
    // opens the clear-cache dialog.
    view = finder.findRequiredView(source, R.id.ll_clear_data, "field 'llClearData' and method 'onViewClicked'");
    target.llClearData = finder.castView(view, R.id.ll_clear_data, "field 'llClearData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate'");
    target.tvCheckUpdate = finder.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'");
    view = finder.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onViewClicked'");
    target.llCheckUpdate = finder.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared, so views are not held after unbind and later access sees null.
    target.ivLeft = null;
    target.tvMid = null;
    target.tvClearData = null;
    target.tvAboutUs = null;
    target.tvVersionName = null;
    target.llClearData = null;
    target.tvCheckUpdate = null;
    target.llCheckUpdate = null;
  }
}
