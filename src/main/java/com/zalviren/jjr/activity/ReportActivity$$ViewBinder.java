/*
 * Binds the views of ReportActivity's layout to its fields, and sends clicks on four of them to
 * the activity's onViewClicked. Each view is looked up with findRequiredView, cast to its field's
 * type and stored in the field. Every click listener is a DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind nulls the same thirteen fields. bind must run after the layout is
 * inflated, because a missing id fails the lookup.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The clicked view is passed through so that the single onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.banner_report, "field 'bannerReport'");
    target.bannerReport = finder.castView(view, R.id.banner_report, "field 'bannerReport'");
    view = finder.findRequiredView(source, R.id.tv_houseName, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, R.id.tv_houseName, "field 'tvHouseName'");
    view = finder.findRequiredView(source, R.id.tv_housingPrice, "field 'tvHousingPrice'");
    target.tvHousingPrice = finder.castView(view, R.id.tv_housingPrice, "field 'tvHousingPrice'");
    view = finder.findRequiredView(source, R.id.tv_houseInfo, "field 'tvHouseInfo'");
    target.tvHouseInfo = finder.castView(view, R.id.tv_houseInfo, "field 'tvHouseInfo'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // ll_client, ll_time and btn_sure use the same handler as iv_left, so all four clicks arrive
    // in one method.
    view = finder.findRequiredView(source, R.id.ll_client, "field 'llClient' and method 'onViewClicked'");
    target.llClient = finder.castView(view, R.id.ll_client, "field 'llClient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two bindings come after btnSure, but each lookup is independent, so their order has no
    // effect.
    view = finder.findRequiredView(source, R.id.tv_housingProperty, "field 'tvHousingProperty'");
    target.tvHousingProperty = finder.castView(view, R.id.tv_housingProperty, "field 'tvHousingProperty'");
    view = finder.findRequiredView(source, R.id.tv_housingArea, "field 'tvHousingArea'");
    target.tvHousingArea = finder.castView(view, R.id.tv_housingArea, "field 'tvHousingArea'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.bannerReport = null;
    target.tvHouseName = null;
    target.tvHousingPrice = null;
    target.tvHouseInfo = null;
    target.tvClient = null;
    target.tvTime = null;
    target.llClient = null;
    target.llTime = null;
    target.btnSure = null;
    target.tvHousingProperty = null;
    target.tvHousingArea = null;
  }
}
