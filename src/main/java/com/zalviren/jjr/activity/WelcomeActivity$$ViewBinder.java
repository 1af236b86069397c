/*
 * Binds the welcome screen's single image view into WelcomeActivity.iv by id, failing if the
 * layout lacks it; unbind sets the field back to null.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalviren.jjr.R;

public class WelcomeActivity$$ViewBinder<T extends com.zalviren.jjr.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
  }
}
