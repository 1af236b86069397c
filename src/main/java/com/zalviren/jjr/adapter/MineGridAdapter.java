/*
 * Fills a grid of icon-and-title items from maps holding an Integer drawable id under "icon" and a
 * title under "title". While hasnew is set, a badge shows on the item titled 消息.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.view.View;

import com.zalviren.jjr.R;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;

import java.util.List;
import java.util.Map;

public class MineGridAdapter extends CommonAdapter<Map<String,Object>> {
    private boolean hasnew;//是否有新通知消息

    public MineGridAdapter(Context context, List<Map<String, Object>> data, int layoutId) {
        super(context, data, layoutId);
        hasnew=false;
    }

    @Override
    public void convert(ViewHolder holder, int position) {

        holder.setImageResource(R.id.iv_item_mine, (Integer) mData.get(position).get("icon"))
                .setText(R.id.tv_item_mine,""+mData.get(position).get("title"));
        // Both branches set the badge's visibility, so the result never depends on the state the
        // item view had before.
        if (hasnew&&"消息".equals(mData.get(position).get("title"))){
            holder.getView(R.id.iv_item_new).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_item_new).setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否有新消息
     */
    public void setHasnew(boolean hasnew) {
        this.hasnew = hasnew;
        notifyDataSetChanged();
    }
}
