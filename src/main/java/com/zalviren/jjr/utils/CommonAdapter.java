/*
 * Generic list adapter where getView passes convertView to ViewHolder.get for the one layout, lets
 * the subclass's convert fill that holder for the position, and returns the holder's view. Count
 * and items are read straight from mData, which is never null.
 */
package com.zalviren.jjr.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter for ListView/GridView rows inflated from one layout. Subclasses fill a row in
 * convert() through the row's ViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    protected final int mLayoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        // A null list becomes an empty one, so getCount and getItem need no null checks.
        mData = data != null ? data : new ArrayList<T>();
        mLayoutId = layoutId;
    }

    /** Replaces the list (the given instance is kept) and redraws. */
    public void setmData(List<T> data) {
        // Later changes to the passed list are shown only after notifyDataSetChanged is called
        // again.
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position);
}
