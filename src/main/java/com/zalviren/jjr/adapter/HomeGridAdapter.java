/*
 * Binds one grid cell per map: the "icon" entry goes to iv_home_grid and the "title" entry goes to
 * tv_home_grid.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Home shortcut grid. Each item map holds an Integer drawable id under "icon" and a title under
 * "title".
 */
public class HomeGridAdapter extends CommonAdapter<Map<String, Object>> {

    public HomeGridAdapter(Context context, List<Map<String, Object>> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // The icon must be stored as an Integer resource id, or the cast fails; the title is
        // turned into text by concatenation, so a value of any type shows.
        holder.setImageResource(R.id.iv_home_grid, (Integer) mData.get(position).get("icon"))
                .setText(R.id.tv_home_grid, "" + mData.get(position).get("title"));
    }
}
