/*
 * Wraps a row view and exposes $(id), whose generic return type lets callers assign the found view
 * without a cast; an id absent from the row gives null.
 */
package com.zalviren.jjr.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder with a typed view lookup, $(id), for AbsRecyclerViewAdapter rows.
 */
public class ClickableViewHolder extends RecyclerView.ViewHolder {

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T $(int id) {
        return itemView.findViewById(id);
    }
}
