/*
 * Binds the back icon, title, edit field and save button of the edit screen to the activity's
 * fields. Taps on the back icon and the save button both go to its single onClick, which tells
 * them apart by id. unbind sets all four fields back to null.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.ClearEditText;

public class ModifyBaseInfoActivity$$ViewBinder<T extends ModifyBaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings appear only in the error raised for a missing or wrongly typed view.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'midTv'");
    target.midTv = finder.castView(view, R.id.tv_mid, "field 'midTv'");
    view = finder.findRequiredView(source, R.id.ed_modify, "field 'edModify'");
    target.edModify = finder.castView(view, R.id.ed_modify, "field 'edModify'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // Each listener forwards the tapped view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.midTv = null;
    target.edModify = null;
    target.btnSave = null;
  }
}
