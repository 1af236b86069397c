/*
 * Builds each page by inflating item_huxing_viewpager and filling it from the HuXingBean at that
 * position; the pager keys pages by their views and removes them on destroy. The plan image loads
 * through Picasso, with a placeholder shown while loading, when there is no URL, and when the load
 * fails.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.HuXingBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per floor plan (户型) of a house: plan image (hxt), name, and rooms with building area.
 */
public class HuXingViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<HuXingBean> list;

    public HuXingViewPagerAdapter(Context context, List<HuXingBean> list) {
        this.context = context;
        // A null list gives a pager with no pages.
        this.list = list != null ? list : new ArrayList<HuXingBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_huxing_viewpager, container, false);
        ImageView ivHuxing = view.findViewById(R.id.iv_huxing);
        TextView tvName = view.findViewById(R.id.tv_huxing_name);
        TextView tvInfo = view.findViewById(R.id.tv_huxing_info);
        HuXingBean bean = list.get(position);

        if (TextUtils.isEmpty(bean.getHxt())) {
            ivHuxing.setImageResource(R.mipmap.ic_image_zhanwei);
        } else {
            // RGB_565 uses two bytes per pixel instead of four, and centerInside with resize keeps
            // the whole plan visible within 600 by 450; for example, a 1200 by 600 image comes out
            // at 600 by 300.
            Picasso.with(context).load(bean.getHxt()).config(Bitmap.Config.RGB_565).resize(600, 450).centerInside()
                    .placeholder(R.mipmap.ic_image_zhanwei).error(R.mipmap.ic_image_zhanwei).into(ivHuxing);
        }
        tvName.setText(bean.getName() == null ? "" : bean.getName());
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getJushi())) {
            info.append(bean.getJushi());
        }
        if (!TextUtils.isEmpty(bean.getJianzumianji())) {
            // The two-space gap is added only when a room layout came first, so an area on its own
            // has no leading spaces: jushi 3室2厅 with area 89 gives 3室2厅  建面约89㎡, and area 89 alone
            // gives 建面约89㎡.
            if (info.length() > 0) {
                info.append("  ");
            }
            info.append("建面约").append(bean.getJianzumianji()).append("㎡");
        }
        tvInfo.setText(info.toString());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
