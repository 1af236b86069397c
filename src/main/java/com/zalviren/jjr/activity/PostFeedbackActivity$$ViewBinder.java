/*
 * Binds PostFeedbackActivity's five view fields to views looked up by id. Taps on the back icon,
 * the right icon and the post button all go to the same onViewClicked(View), which tells them
 * apart by the tapped view's id. Each lookup is required, so an id missing from the layout makes
 * bind fail. unbind nulls every field that bind set.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class PostFeedbackActivity$$ViewBinder<T extends PostFeedbackActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed on as p0, so the target's switch on getId can choose the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field and the title only get a field assigned; only the three clickable views
    // receive a listener.
    view = finder.findRequiredView(source, R.id.ed_feedback, "field 'edFeedback'");
    target.edFeedback = finder.castView(view, R.id.ed_feedback, "field 'edFeedback'");
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this the activity holds no reference to the five views, so reading these fields returns
   * null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.ivRight = null;
    target.edFeedback = null;
    target.btnPost = null;
  }
}
