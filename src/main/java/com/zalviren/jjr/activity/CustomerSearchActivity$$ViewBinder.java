/*
 * Butter Knife binder for CustomerSearchActivity: bind finds the search box and result list by id
 * and assigns them to the target, failing with the given description if either is missing; unbind
 * clears both fields.
 */
package com.zalviren.jjr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalviren.jjr.R;

public class CustomerSearchActivity$$ViewBinder<T extends CustomerSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sv_customer, "field 'svCustomer'");
        target.svCustomer = finder.castView(view, R.id.sv_customer, "field 'svCustomer'");
        view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
        target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    }

    @Override
    public void unbind(T target) {
        target.svCustomer = null;
        target.lvSearch = null;
    }
}
