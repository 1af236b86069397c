/*
 * Binds ClassifyFragment's views by looking each id up in the inflated layout and casting it into
 * the fragment field of the same name. Debounced clicks on the search icon go to onViewClicked.
 * unbind nulls both fields so the fragment keeps no view references after teardown.
 */
package com.zalviren.jjr.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with the id; the same
    // view is then both stored and given the click listener.
    view = finder.findRequiredView(source, R.id.iv_classify_search, "field 'ivClassifySearch' and method 'onViewClicked'");
    target.ivClassifySearch = finder.castView(view, R.id.iv_classify_search, "field 'ivClassifySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_classify, "field 'gvClassify'");
    target.gvClassify = finder.castView(view, R.id.gv_classify, "field 'gvClassify'");
  }

  @Override
  public void unbind(T target) {
    target.ivClassifySearch = null;
    target.gvClassify = null;
  }
}
