/*
 * Binds the group screen's views. bind finds each required id in source and stores the back icon,
 * title, right-hand text and list into target. It gives the back icon and the right-hand text
 * debounced listeners that call target.onViewClicked. unbind nulls the four fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
        target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list gets no listener here; its rows are left to whatever adapter the activity sets.
        view = finder.findRequiredView(source, R.id.lv_group, "field 'lvGroup'");
        target.lvGroup = finder.castView(view, R.id.lv_group, "field 'lvGroup'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the listeners attached in bind are not removed.
        target.ivLeft = null;
        target.tvMid = null;
        target.tvRight = null;
        target.lvGroup = null;
    }
}
