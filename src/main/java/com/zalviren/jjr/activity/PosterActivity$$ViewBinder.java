/*
 * Attaches PosterActivity's nine view fields to views looked up by id in its layout. These are the
 * toolbar icon and title, tvHouse, ll_poster, the empty-state image and text, ivPoster,
 * mRecyclerView and btnShare. Taps on the back icon, tvHouse and the share button all go to
 * onViewClicked(View), which receives the tapped view so it can branch on its id. unbind sets
 * every bound field back to null.
 */
package com.zalviren.jjr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PosterActivity$$ViewBinder<T extends PosterActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // The field is named tvHouse while its id is tv_houseId. The message argument names the field
    // and the method, so it identifies which binding failed when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_houseId, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = finder.castView(view, R.id.tv_houseId, "field 'tvHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state image and text are bound next to the poster container, so the activity can
    // switch between them without further lookups.
    view = finder.findRequiredView(source, R.id.ll_poster, "field 'll_poster'");
    target.ll_poster = finder.castView(view, R.id.ll_poster, "field 'll_poster'");
    view = finder.findRequiredView(source, R.id.iv_poster_empty, "field 'iv_poster_empty'");
    target.iv_poster_empty = finder.castView(view, R.id.iv_poster_empty, "field 'iv_poster_empty'");
    view = finder.findRequiredView(source, R.id.tv_poster_empty, "field 'tv_poster_empty'");
    target.tv_poster_empty = finder.castView(view, R.id.tv_poster_empty, "field 'tv_poster_empty'");
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'");
    target.ivPoster = finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
    // The RecyclerView is stored as mRecyclerView under the id rv, and castView converts the found
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    // The same debounced listener pattern as the other two clickable views: repeated quick taps on
    // share reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to all nine views; code that touches them
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvHouse = null;
    target.ll_poster = null;
    target.iv_poster_empty = null;
    target.tv_poster_empty = null;
    target.ivPoster = null;
    target.mRecyclerView = null;
    target.btnShare = null;
  }
}
