/*
 * Wires the views of a KFRecordActivity to its fields. bind looks up each id through the
 * ButterKnife Finder, casts the view to the field's type and assigns it, and unbind clears those
 * same thirteen fields. The back icon is the one view that also gets a click handler, which
 * forwards to the activity's onViewClicked. Every lookup is required, so bind has to run after the
 * activity's layout is in place. After unbind the fields are null, so nothing may touch them.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class KFRecordActivity$$ViewBinder<T extends KFRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method for that error, so a layout without iv_left stops binding here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The listener is attached to the view just found, before view is reused for the next lookup.
    // The debouncing base class swallows a second tap that arrives before it re-arms, so a fast
    // double tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Plain field bindings follow, each a required lookup and a cast; a view of the wrong type
    // fails at castView, not later when the activity uses the field.
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_house_record, "field 'ivHouseRecord'");
    target.ivHouseRecord = finder.castView(view, R.id.iv_house_record, "field 'ivHouseRecord'");
    view = finder.findRequiredView(source, R.id.tv_houseName, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, R.id.tv_houseName, "field 'tvHouseName'");
    view = finder.findRequiredView(source, R.id.tv_housingPrice, "field 'tvHousingPrice'");
    target.tvHousingPrice = finder.castView(view, R.id.tv_housingPrice, "field 'tvHousingPrice'");
    view = finder.findRequiredView(source, R.id.tv_housingProperty, "field 'tvHousingProperty'");
    target.tvHousingProperty = finder.castView(view, R.id.tv_housingProperty, "field 'tvHousingProperty'");
    view = finder.findRequiredView(source, R.id.tv_housingArea, "field 'tvHousingArea'");
    target.tvHousingArea = finder.castView(view, R.id.tv_housingArea, "field 'tvHousingArea'");
    view = finder.findRequiredView(source, R.id.ll_label, "field 'llLabel'");
    target.llLabel = finder.castView(view, R.id.ll_label, "field 'llLabel'");
    view = finder.findRequiredView(source, R.id.tv_houseInfo, "field 'tvHouseInfo'");
    target.tvHouseInfo = finder.castView(view, R.id.tv_houseInfo, "field 'tvHouseInfo'");
    view = finder.findRequiredView(source, R.id.tv_housingCommission, "field 'tvHousingCommission'");
    target.tvHousingCommission = finder.castView(view, R.id.tv_housingCommission, "field 'tvHousingCommission'");
    view = finder.findRequiredView(source, R.id.tv_record_labels, "field 'tvRecordLabels'");
    target.tvRecordLabels = finder.castView(view, R.id.tv_record_labels, "field 'tvRecordLabels'");
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
    target.lvRecord = finder.castView(view, R.id.lv_record, "field 'lvRecord'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so the activity keeps no view
    // references after unbinding.
    target.ivLeft = null;
    target.tvMid = null;
    target.toolbarTitle = null;
    target.ivHouseRecord = null;
    target.tvHouseName = null;
    target.tvHousingPrice = null;
    target.tvHousingProperty = null;
    target.tvHousingArea = null;
    target.llLabel = null;
    target.tvHouseInfo = null;
    target.tvHousingCommission = null;
    target.tvRecordLabels = null;
    target.lvRecord = null;
  }
}
