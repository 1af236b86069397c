/*
 * Binds the add-customer screen's fields to their layout views and wires its two clickable views.
 * Each id is resolved with findRequiredView, so a layout missing any of these ids fails here
 * rather than leaving a field null; castView then assigns the view to the matching field. The back
 * icon and the right-hand text both send their clicks to the same onViewClicked, which tells them
 * apart by view id. unbind nulls every field that bind set, so its list must mirror bind's.
 */
package com.zalviren.jjr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.ClearEditText;
import com.zalviren.jjr.widget.SlideSwitch;

public class AddCustomerActivity$$ViewBinder<T extends com.zalviren.jjr.activity.AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_customer, "field 'ivAddCustomer'");
        target.ivAddCustomer = finder.castView(view, R.id.iv_add_customer, "field 'ivAddCustomer'");
        view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
        target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        // tvRight is the save action; a click only reaches onViewClicked, which still checks that
        // both the name and the phone are valid before sending anything.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_customer_name, "field 'edCustomerName'");
        target.edCustomerName = finder.castView(view, R.id.ed_customer_name, "field 'edCustomerName'");
        view = finder.findRequiredView(source, R.id.ed_customer_phone, "field 'edCustomerPhone'");
        target.edCustomerPhone = finder.castView(view, R.id.ed_customer_phone, "field 'edCustomerPhone'");
        view = finder.findRequiredView(source, R.id.slide, "field 'slide'");
        target.slide = finder.castView(view, R.id.slide, "field 'slide'");
        view = finder.findRequiredView(source, R.id.lv_customer_intent, "field 'lvCustomerIntent'");
        target.lvCustomerIntent = finder.castView(view, R.id.lv_customer_intent, "field 'lvCustomerIntent'");
    }

     /**
      * Any field added to bind must also be cleared here, or the activity keeps that view after
      * unbind.
      */
     @Override public void unbind(T target) {
        target.ivLeft = null;
        target.ivAddCustomer = null;
        target.tvMid = null;
        target.tvRight = null;
        target.edCustomerName = null;
        target.edCustomerPhone = null;
        target.slide = null;
        target.lvCustomerIntent = null;
    }
}
