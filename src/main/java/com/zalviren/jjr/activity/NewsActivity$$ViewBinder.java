/*
 * Links NewsActivity's four view fields to views found by id in its layout and sends taps on the
 * back icon to onViewClicked. bind looks up each required view, casts it to the field's type and
 * stores it on the target. unbind clears the same four fields, so the activity no longer holds the
 * views.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news_empty, "field 'ivNewsEmpty'");
    target.ivNewsEmpty = finder.castView(view, R.id.iv_news_empty, "field 'ivNewsEmpty'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.xrv_news, "field 'xrvNews'");
    target.xrvNews = finder.castView(view, R.id.xrv_news, "field 'xrvNews'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.ivNewsEmpty = null;
    target.tvMid = null;
    target.xrvNews = null;
  }
}
