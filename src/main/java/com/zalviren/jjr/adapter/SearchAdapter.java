/*
 * Shows each string of the data list in the tv_item_text view of its row, one row per entry, with
 * no other formatting and no click handling.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;

import java.util.List;

/**
 * One text row per search result string.
 */
public class SearchAdapter extends CommonAdapter<String> {

    public SearchAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        holder.setText(R.id.tv_item_text, mData.get(position));
    }
}
