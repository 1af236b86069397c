/*
 * Finds the back icon, title text and map view by id and stores them in the map screen's fields.
 * Taps on the back icon go to the activity's no-argument onViewClicked, and unbind sets the fields
 * back to null.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.zalviren.jjr.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The tapped view is dropped here because the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.map_info, "field 'mapInfo'");
    target.mapInfo = finder.castView(view, R.id.map_info, "field 'mapInfo'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.mapInfo = null;
  }
}
