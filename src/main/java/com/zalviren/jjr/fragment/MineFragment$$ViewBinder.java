package com.zalviren.jjr.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.CircleImageView;
import com.zalviren.jjr.widget.waveview.WaveView;
import com.zhy.autolayout.AutoLinearLayout;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mine_notice, "field 'ivMineNotice' and method 'onViewClicked'");
    target.ivMineNotice = finder.castView(view, R.id.iv_mine_notice, "field 'ivMineNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
    target.ivMineHead = finder.castView(view, R.id.iv_mine_head, "field 'ivMineHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_approve, "field 'ivMineApprove'");
    target.ivMineApprove = finder.castView(view, R.id.iv_mine_approve, "field 'ivMineApprove'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName' and method 'onViewClicked'");
    target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_approve, "field 'tvMineApprove' and method 'onViewClicked'");
    target.tvMineApprove = finder.castView(view, R.id.tv_mine_approve, "field 'tvMineApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mid_line, "field 'midLine'");
    target.midLine = view;
    view = finder.findRequiredView(source, R.id.tv_mine_integral, "field 'tvMineIntegral'");
    target.tvMineIntegral = finder.castView(view, R.id.tv_mine_integral, "field 'tvMineIntegral'");
    view = finder.findRequiredView(source, R.id.tv_mine_balance, "field 'tvMineBalance'");
    target.tvMineBalance = finder.castView(view, R.id.tv_mine_balance, "field 'tvMineBalance'");
    view = finder.findRequiredView(source, R.id.waveview, "field 'waveview'");
    target.waveview = finder.castView(view, R.id.waveview, "field 'waveview'");
    view = finder.findRequiredView(source, R.id.gv_mine, "field 'gvMine'");
    target.gvMine = finder.castView(view, R.id.gv_mine, "field 'gvMine'");
    view = finder.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = finder.castView(view, R.id.ll_integral, "field 'llIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = finder.castView(view, R.id.ll_balance, "field 'llBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivMineNotice = null;
    target.ivMineHead = null;
    target.ivMineApprove = null;
    target.tvMineName = null;
    target.tvMineApprove = null;
    target.midLine = null;
    target.tvMineIntegral = null;
    target.tvMineBalance = null;
    target.waveview = null;
    target.gvMine = null;
    target.llIntegral = null;
    target.llBalance = null;
  }
}
