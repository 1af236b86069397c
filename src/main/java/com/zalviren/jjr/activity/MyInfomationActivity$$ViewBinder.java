/*
 * Finds every view MyInfomationActivity's profile screen uses by its resource id, casts it to the
 * field's type and stores it on the activity. The lookup fails if the layout lacks any of these
 * ids. The back button, the avatar row and the logout text also get click listeners that forward
 * to onViewClicked, which tells them apart by view id. unbind clears every field that bind sets.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyInfomationActivity$$ViewBinder<T extends com.zalviren.jjr.activity.MyInfomationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup and before the local is reassigned.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a click that follows another before the first has been
    // handled, which keeps a quick double tap from finishing or opening anything twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // The avatar row is the second click target; in the activity its click opens the picture
    // source sheet or asks for permissions first.
    view = finder.findRequiredView(source, R.id.ll_mine_head, "field 'llMineHead' and method 'onViewClicked'");
    target.llMineHead = finder.castView(view, R.id.ll_mine_head, "field 'llMineHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Each profile row is bound twice, once as its text and once as its container, because the
    // activity fills the text and hides some containers.
    view = finder.findRequiredView(source, R.id.tv_mine_phone, "field 'tvMinePhone'");
    target.tvMinePhone = finder.castView(view, R.id.tv_mine_phone, "field 'tvMinePhone'");
    view = finder.findRequiredView(source, R.id.ll_mine_phone, "field 'llMinePhone'");
    target.llMinePhone = finder.castView(view, R.id.ll_mine_phone, "field 'llMinePhone'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
    target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
    view = finder.findRequiredView(source, R.id.ll_mine_name, "field 'llMineName'");
    target.llMineName = finder.castView(view, R.id.ll_mine_name, "field 'llMineName'");
    view = finder.findRequiredView(source, R.id.tv_mine_IDCard, "field 'tvMineIDCard'");
    target.tvMineIDCard = finder.castView(view, R.id.tv_mine_IDCard, "field 'tvMineIDCard'");
    view = finder.findRequiredView(source, R.id.ll_mine_IDCard, "field 'llMineIDCard'");
    target.llMineIDCard = finder.castView(view, R.id.ll_mine_IDCard, "field 'llMineIDCard'");
    view = finder.findRequiredView(source, R.id.tv_approve, "field 'tvApprove'");
    target.tvApprove = finder.castView(view, R.id.tv_approve, "field 'tvApprove'");
    view = finder.findRequiredView(source, R.id.ll_approve, "field 'llApprove'");
    target.llApprove = finder.castView(view, R.id.ll_approve, "field 'llApprove'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ll_number, "field 'llNumber'");
    target.llNumber = finder.castView(view, R.id.ll_number, "field 'llNumber'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    // The logout text is the third and last click target, and it shares the same onViewClicked
    // handler.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image is bound without a listener; the activity only loads pictures into it.
    view = finder.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead'");
    target.ivMineHead = finder.castView(view, R.id.iv_mine_head, "field 'ivMineHead'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.llMineHead = null;
    target.tvMinePhone = null;
    target.llMinePhone = null;
    target.tvMineName = null;
    target.llMineName = null;
    target.tvMineIDCard = null;
    target.llMineIDCard = null;
    target.tvApprove = null;
    target.llApprove = null;
    target.tvNumber = null;
    target.llNumber = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvLogout = null;
    target.ivMineHead = null;
  }
}
