/*
 * Butter Knife binder for CustomerDetailActivity: bind looks up three views by id and assigns them
 * to the target's fields, and unbind clears those fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;

public class CustomerDetailActivity$$ViewBinder<T extends CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description text if the id is absent; this one view
        // gets both the field and the click handler.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // The debouncing listener drops rapid repeat taps, so the back arrow calls onViewClicked
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
        target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = finder.findRequiredView(source, R.id.lv_kf_record, "field 'lvKfRecord'");
        target.lvKfRecord = finder.castView(view, R.id.lv_kf_record, "field 'lvKfRecord'");
    }

    /**
     * Nulling the fields lets the target stop holding views after teardown.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvMid = null;
        target.lvKfRecord = null;
    }
}
