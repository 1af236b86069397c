/*
 * Feeds a wheel picker from a string list: the item count is the list size, and each item's text
 * is its string, drawn into the tempValue view of its row.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * Wheel items from a list of strings (cities, areas or houses in HouseDialog). Rows use the
 * item_birth_year layout with its tempValue text.
 */
public class HouseWheelTextAdapter extends AbstractWheelTextAdapter {
    private final ArrayList<String> list;

    public HouseWheelTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
        super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
        // A null list is replaced by an empty one, so the wheel shows zero items instead of
        // failing on size().
        this.list = list != null ? list : new ArrayList<String>();
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    /** The string at index; "" outside the list. */
    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : "";
    }
}
