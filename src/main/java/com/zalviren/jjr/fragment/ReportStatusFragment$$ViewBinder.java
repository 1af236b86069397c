/*
 * Binds the fragment's views after inflation. Each required id is looked up in the source, cast to
 * the field type and stored on the target, and the retry view also gets a click listener. unbind
 * clears the same three fields so the fragment stops holding view references after teardown.
 */
package com.zalviren.jjr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;

public class ReportStatusFragment$$ViewBinder<T extends ReportStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rxv_status, "field 'rxvStatus'");
    target.rxvStatus = finder.castView(view, R.id.rxv_status, "field 'rxvStatus'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
    // The debouncing listener forwards clicks to onViewClicked, which is how the retry button
    // restarts loading at page one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rxvStatus = null;
    target.tvEmpty = null;
    target.tvRetry = null;
  }
}
