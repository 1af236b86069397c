/*
 * Wires the views of an AllHousingActivity layout into the activity's fields and routes its taps
 * to one click handler. bind looks up thirteen views by id in the given source and casts each into
 * the matching field. For six tappable views (back arrow, area, the moods and average-price rows,
 * more, retry) it also attaches a listener that calls onViewClicked with the tapped view. unbind
 * nulls those same fields so the activity no longer holds the views.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AllHousingActivity$$ViewBinder<T extends com.zalviren.jjr.activity.AllHousingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its cast, while
    // view still refers to that view.
    View view;
    // findRequiredView fails with the description text if the id is absent from source. A layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops taps that come in rapid succession. Every listener here
    // forwards to the same method, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound only and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_moods, "field 'tvMoods'");
    target.tvMoods = finder.castView(view, R.id.tv_moods, "field 'tvMoods'");
    view = finder.findRequiredView(source, R.id.iv_moods, "field 'ivMoods'");
    target.ivMoods = finder.castView(view, R.id.iv_moods, "field 'ivMoods'");
    view = finder.findRequiredView(source, R.id.re_moods, "field 'reMoods' and method 'onViewClicked'");
    target.reMoods = finder.castView(view, R.id.re_moods, "field 'reMoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_averagePrice, "field 'tvAveragePrice'");
    target.tvAveragePrice = finder.castView(view, R.id.tv_averagePrice, "field 'tvAveragePrice'");
    view = finder.findRequiredView(source, R.id.iv_averagePrice, "field 'ivAveragePrice'");
    target.ivAveragePrice = finder.castView(view, R.id.iv_averagePrice, "field 'ivAveragePrice'");
    view = finder.findRequiredView(source, R.id.re_averagePrice, "field 'reAveragePrice' and method 'onViewClicked'");
    target.reAveragePrice = finder.castView(view, R.id.re_averagePrice, "field 'reAveragePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Of the list, the empty message and the retry button, only the retry button is clickable.
    view = finder.findRequiredView(source, R.id.rv_all, "field 'rvAll'");
    target.rvAll = finder.castView(view, R.id.rv_all, "field 'rvAll'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvArea = null;
    target.tvMoods = null;
    target.ivMoods = null;
    target.reMoods = null;
    target.tvAveragePrice = null;
    target.ivAveragePrice = null;
    target.reAveragePrice = null;
    target.tvMore = null;
    target.rvAll = null;
    target.tvEmpty = null;
    target.tvRetry = null;
  }
}
