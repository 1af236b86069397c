/*
 * Looks up each view of the housing-detail layout inside source, casts it to the type of the
 * matching HousingInfoActivity field and stores it there. It also attaches click handlers: one on
 * iv_left that calls leftFinish, and six on the buttons that call onViewClicked. Every lookup is
 * required, so an id missing from the layout stops bind with an exception, and the quoted
 * description strings only feed that message. unbind later nulls each stored field so the activity
 * no longer holds its views.
 */
package com.zalviren.jjr.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.ScrollViewContainer;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The bound type T may be HousingInfoActivity or any subclass, because the binder only touches
 * fields and methods declared on HousingInfoActivity itself.
 */
public class HousingInfoActivity$$ViewBinder<T extends HousingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener uses the View handed to doClick, not
    // this variable, so reassigning it later does not change what earlier listeners see.
    View view;
    view = finder.findRequiredView(source, R.id.re_housingInfo, "field 'reHousingInfo'");
    target.reHousingInfo = finder.<AutoRelativeLayout>castView(view, R.id.re_housingInfo, "field 'reHousingInfo'");
    // This id serves both a field and a click method, so the same found view gets the cast and the
    // listener before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'leftFinish'");
    target.ivLeft = finder.<ImageView>castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a quick double tap calls leftFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.leftFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.<TextView>castView(view, R.id.tv_mid, "field 'tvMid'");
    // tvRight and the other onViewClicked buttons share one target method, and the clicked View is
    // passed through so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.<ImageView>castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.<AutoRelativeLayout>castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.ll_label, "field 'llLabel'");
    target.llLabel = finder.<AutoLinearLayout>castView(view, R.id.ll_label, "field 'llLabel'");
    view = finder.findRequiredView(source, R.id.banner_info, "field 'bannerInfo'");
    target.bannerInfo = finder.<Banner>castView(view, R.id.banner_info, "field 'bannerInfo'");
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tvInfoName'");
    target.tvInfoName = finder.<TextView>castView(view, R.id.tv_info_name, "field 'tvInfoName'");
    view = finder.findRequiredView(source, R.id.tv_info_time, "field 'tvInfoTime'");
    target.tvInfoTime = finder.<TextView>castView(view, R.id.tv_info_time, "field 'tvInfoTime'");
    view = finder.findRequiredView(source, R.id.tv_info_price, "field 'tvInfoPrice'");
    target.tvInfoPrice = finder.<TextView>castView(view, R.id.tv_info_price, "field 'tvInfoPrice'");
    view = finder.findRequiredView(source, R.id.tv_info_award4cj, "field 'tvInfoAward4cj'");
    target.tvInfoAward4cj = finder.<TextView>castView(view, R.id.tv_info_award4cj, "field 'tvInfoAward4cj'");
    view = finder.findRequiredView(source, R.id.tv_info_award4dk, "field 'tvInfoAward4dk'");
    target.tvInfoAward4dk = finder.<TextView>castView(view, R.id.tv_info_award4dk, "field 'tvInfoAward4dk'");
    // The rule text, collect, service, report and phone buttons follow the same pattern: one
    // lookup, a cast into the field where there is one, then a listener that forwards to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = finder.<TextView>castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_address, "field 'tvInfoAddress'");
    target.tvInfoAddress = finder.<TextView>castView(view, R.id.tv_info_address, "field 'tvInfoAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.<TextView>castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.activity_housing_info, "field 'activityHousingInfo'");
    target.activityHousingInfo = finder.<AutoLinearLayout>castView(view, R.id.activity_housing_info, "field 'activityHousingInfo'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = finder.<TextView>castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = finder.<TextView>castView(view, R.id.tv_service, "field 'tvService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = finder.<TextView>castView(view, R.id.tv_report, "field 'tvReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The WebView and MapView are bound like any other view; their own setup and lifecycle calls
    // are made by the activity.
    view = finder.findRequiredView(source, R.id.web_introduction, "field 'webIntroduction'");
    target.webIntroduction = finder.<WebView>castView(view, R.id.web_introduction, "field 'webIntroduction'");
    view = finder.findRequiredView(source, R.id.map_address, "field 'mapAddress'");
    target.mapAddress = finder.<MapView>castView(view, R.id.map_address, "field 'mapAddress'");
    view = finder.findRequiredView(source, R.id.vp_info_banner, "field 'vpInfoBanner'");
    target.vpInfoBanner = finder.<ViewPager>castView(view, R.id.vp_info_banner, "field 'vpInfoBanner'");
    view = finder.findRequiredView(source, R.id.tv_info_property, "field 'tvInfoProperty'");
    target.tvInfoProperty = finder.<TextView>castView(view, R.id.tv_info_property, "field 'tvInfoProperty'");
    view = finder.findRequiredView(source, R.id.tv_info_area, "field 'tvInfoArea'");
    target.tvInfoArea = finder.<TextView>castView(view, R.id.tv_info_area, "field 'tvInfoArea'");
    // castView fails here if the view under this id in the layout is not a ScrollViewContainer.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<ScrollViewContainer>castView(view, R.id.container, "field 'container'");
    // iv_phone is bound only to the click method and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.reHousingInfo = null;
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbarTitle = null;
    target.llLabel = null;
    target.bannerInfo = null;
    target.tvInfoName = null;
    target.tvInfoTime = null;
    target.tvInfoPrice = null;
    target.tvInfoAward4cj = null;
    target.tvInfoAward4dk = null;
    target.tvRule = null;
    target.tvInfoAddress = null;
    target.tvPhone = null;
    target.activityHousingInfo = null;
    target.tvCollect = null;
    target.tvService = null;
    target.tvReport = null;
    target.webIntroduction = null;
    target.mapAddress = null;
    target.vpInfoBanner = null;
    target.tvInfoProperty = null;
    target.tvInfoArea = null;
    target.container = null;
  }
}
