/*
 * Connects the quick-report screen's layout to its fields. bind looks up each view id in source
 * and casts it into the matching field of target. For the back icon, the add-customer icon, the
 * time row, the house row and the complete button, it also attaches a click listener that passes
 * the clicked view to target.onViewClicked. unbind clears the same twelve fields. bind has to run
 * after the layout is in place, because every lookup is required.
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
import com.zalviren.jjr.widget.SlideSwitch;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The type parameter lets this binder fill any subclass of the report activity, because it only
 * touches fields and the click method declared there.
 */
public class FastReportActivity$$ViewBinder<T extends FastReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in source, so a
        // layout missing any of these ids stops binding at that point. The view it returns is then
        // cast and given its listener.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its queued re-enable step, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_customer, "field 'ivAddCustomer' and method 'onViewClicked'");
        target.ivAddCustomer = finder.castView(view, R.id.iv_add_customer, "field 'ivAddCustomer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here down get no listener: the title, both text inputs, the switch and
        // the display texts are only stored for the activity to use.
        view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
        target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = finder.findRequiredView(source, R.id.ed_customer_name, "field 'edCustomerName'");
        target.edCustomerName = finder.castView(view, R.id.ed_customer_name, "field 'edCustomerName'");
        view = finder.findRequiredView(source, R.id.ed_customer_phone, "field 'edCustomerPhone'");
        target.edCustomerPhone = finder.castView(view, R.id.ed_customer_phone, "field 'edCustomerPhone'");
        view = finder.findRequiredView(source, R.id.slide, "field 'slide'");
        target.slide = finder.castView(view, R.id.slide, "field 'slide'");
        view = finder.findRequiredView(source, R.id.tv_tip_house, "field 'tvTipHouse'");
        target.tvTipHouse = finder.castView(view, R.id.tv_tip_house, "field 'tvTipHouse'");
        view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
        target.tvHouse = finder.castView(view, R.id.tv_house, "field 'tvHouse'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_house, "field 'llHouse' and method 'onViewClicked'");
        target.llHouse = finder.castView(view, R.id.ll_house, "field 'llHouse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind are not removed.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.ivAddCustomer = null;
        target.tvMid = null;
        target.edCustomerName = null;
        target.edCustomerPhone = null;
        target.slide = null;
        target.tvTipHouse = null;
        target.tvHouse = null;
        target.tvTime = null;
        target.llTime = null;
        target.llHouse = null;
        target.btnComplete = null;
    }
}
