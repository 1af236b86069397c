/*
 * Fills each classify row with a Picasso-loaded picture, a title and a description, all read from
 * the data list at the bound position.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.Classify;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassifyAdapter extends CommonAdapter<Classify> {
    public ClassifyAdapter(Context context, List<Classify> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // The picture is decoded as RGB_565 and cropped to 345×240. The same placeholder drawable
        // is shown while loading and after a failure.
        Picasso.with(mContext).load(mData.get(position).getPic()).config(Bitmap.Config.RGB_565).resize(345, 240)
                .centerCrop()
                .placeholder(R.mipmap.ic_image_zhanwei)
                .error(R.mipmap.ic_image_zhanwei)
                .into((ImageView) holder.getView(R.id.iv_classifyItem_pic));

        holder.setText(R.id.tv_classifyItem_title, mData.get(position).getTitle()
        ).setText(R.id.tv_classifyItem_description, mData.get(position).getDescription());
    }
}
