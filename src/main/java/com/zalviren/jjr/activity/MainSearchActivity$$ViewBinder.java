/*
 * Looks up each view the search screen needs by its resource id and stores it in the matching
 * field of the activity. It also wires the clear-history and retry views to the activity's shared
 * click handler. unbind sets those fields back to null. bind has to run after the activity's
 * layout is in place, because findRequiredView fails when an id is absent.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.SearchView;
import com.zalviren.jjr.widget.TagCloudView;
import com.zhy.autolayout.AutoLinearLayout;

public class MainSearchActivity$$ViewBinder<T extends MainSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id cannot be found or cast,
    // and it names the field that failed.
    view = finder.findRequiredView(source, R.id.sv_house, "field 'svHouse'");
    target.svHouse = finder.castView(view, R.id.sv_house, "field 'svHouse'");
    view = finder.findRequiredView(source, R.id.xrv_search, "field 'xrvSearch'");
    target.xrvSearch = finder.castView(view, R.id.xrv_search, "field 'xrvSearch'");
    view = finder.findRequiredView(source, R.id.tag_search, "field 'tagSearch'");
    target.tagSearch = finder.castView(view, R.id.tag_search, "field 'tagSearch'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
    // Both click wirings go through the single handler onViewClicked, which tells the views apart
    // by id. The debouncing listener filters rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.svHouse = null;
    target.xrvSearch = null;
    target.tagSearch = null;
    target.tvClearHistory = null;
    target.llHistory = null;
    target.tvEmpty = null;
    target.tvRetry = null;
  }
}
