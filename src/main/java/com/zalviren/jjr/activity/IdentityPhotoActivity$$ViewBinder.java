/*
 * Connects the layout's views to the fields of IdentityPhotoActivity and sends their clicks to the
 * activity's single onClick handler. bind looks up each id in the source with findRequiredView,
 * which fails when the id is absent. It casts the view to the field's declared type and stores it
 * on the target. Eight of the views also get a debouncing click listener that passes the clicked
 * view to target.onClick, where the view's id picks the branch. unbind clears the same eighteen
 * fields so the activity no longer holds the views.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

/**
 * T is limited to the activity type so the code can write the activity's non-private fields
 * directly. bind must run after the layout is in place, because every lookup here is required
 * rather than optional.
 */
public class IdentityPhotoActivity$$ViewBinder<T extends IdentityPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view and then casts it.
    // The description string names the field, and the click method where there is one, so a
    // failure message points at the binding that broke.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, R.id.iv_left, "field 'leftIv'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap on back or complete reaches onClick once. The view passed
    // through is what onClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'midTv'");
    target.midTv = finder.castView(view, R.id.tv_mid, "field 'midTv'");
    view = finder.findRequiredView(source, R.id.iv_takePhoto, "field 'ivTakePhoto'");
    target.ivTakePhoto = finder.castView(view, R.id.iv_takePhoto, "field 'ivTakePhoto'");
    view = finder.findRequiredView(source, R.id.tv_takePhoto, "field 'tvTakePhoto'");
    target.tvTakePhoto = finder.castView(view, R.id.tv_takePhoto, "field 'tvTakePhoto'");
    view = finder.findRequiredView(source, R.id.re_takePhoto, "field 'reTakePhoto' and method 'onClick'");
    target.reTakePhoto = finder.castView(view, R.id.re_takePhoto, "field 'reTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identityID, "field 'tvIdentityID'");
    target.tvIdentityID = finder.castView(view, R.id.tv_identityID, "field 'tvIdentityID'");
    view = finder.findRequiredView(source, R.id.ll_identityID, "field 'llIdentityID' and method 'onClick'");
    target.llIdentityID = finder.castView(view, R.id.ll_identityID, "field 'llIdentityID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_note, "field 'llNote'");
    target.llNote = finder.castView(view, R.id.ll_note, "field 'llNote'");
    // The root layout is bound like the other views, so a layout without this id fails in bind
    // even though the activity never reads the field.
    view = finder.findRequiredView(source, R.id.activity_send_order, "field 'activitySendOrder'");
    target.activitySendOrder = finder.castView(view, R.id.activity_send_order, "field 'activitySendOrder'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_encoded_have, "field 'tvEncodedHave' and method 'onClick'");
    target.tvEncodedHave = finder.castView(view, R.id.tv_encoded_have, "field 'tvEncodedHave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_ID, "field 'tvTipID'");
    target.tvTipID = finder.castView(view, R.id.tv_tip_ID, "field 'tvTipID'");
    view = finder.findRequiredView(source, R.id.tv_tip_Name, "field 'tvTipName'");
    target.tvTipName = finder.castView(view, R.id.tv_tip_Name, "field 'tvTipName'");
    view = finder.findRequiredView(source, R.id.tv_encoded_no, "field 'tvEncodedNo' and method 'onClick'");
    target.tvEncodedNo = finder.castView(view, R.id.tv_encoded_no, "field 'tvEncodedNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_encoded, "field 'llEncoded'");
    target.llEncoded = finder.castView(view, R.id.ll_encoded, "field 'llEncoded'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order. After this the activity holds no
   * reference to the views, and reading a field gives null instead of a detached view.
   */
  @Override
  public void unbind(T target) {
    target.leftIv = null;
    target.midTv = null;
    target.ivTakePhoto = null;
    target.tvTakePhoto = null;
    target.reTakePhoto = null;
    target.tvName = null;
    target.llName = null;
    target.tvIdentityID = null;
    target.llIdentityID = null;
    target.llNote = null;
    target.activitySendOrder = null;
    target.tvRight = null;
    target.tvEncodedHave = null;
    target.tvTipID = null;
    target.tvTipName = null;
    target.tvEncodedNo = null;
    target.llEncoded = null;
    target.btnComplete = null;
  }
}
