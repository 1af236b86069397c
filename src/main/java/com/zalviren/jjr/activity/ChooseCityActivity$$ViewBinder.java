/*
 * Wires the five views of the city-choosing screen into a ChooseCityActivity and releases them
 * again. bind looks each view up by id in the source through findRequiredView, which fails with
 * the quoted field text if the id is absent from the layout, then casts it to the field's declared
 * type; unbind sets the same five fields back to null.
 */
package com.zalviren.jjr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.zalviren.jjr.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.indexBar, "field 'indexBar'");
  }

  /**
   * Called when the binding is dropped; after it, any code that touches these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.rv = null;
    target.tvSideBarHint = null;
    target.indexBar = null;
  }
}
