/*
 * Shows one swipeable page per new house in a PagerAdapter. setApplist swaps the list that
 * getCount, instantiateItem and the click handlers all read. instantiateItem inflates a fresh page
 * for a position: it fills in the name, property, area and logo, colours a sale-state badge, and
 * shows the commission only when SPUtils reports online. Tapping a page opens HousingInfoActivity
 * for that house. destroyItem detaches the same view that instantiateItem returned.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.entity.HomeAllInfo;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {
    private List<HomeAllInfo.HNewhouselistBean.DataListBean> list;
    private Context context;
    private int index=1;

    public HomeViewPagerAdapter(Context context, List<HomeAllInfo.HNewhouselistBean.DataListBean> list) {
        this.list=list;
        this.context = context;

    }

    public void setIndex(int index){
        this.index=index;
        notifyDataSetChanged();
    }

    /**
     * The list is swapped in place. Click handlers on existing pages read this field when tapped,
     * so they see the new list at their old position. getItemPosition is not overridden, so
     * PagerAdapter does not rebuild pages it already instantiated.
     */
    public void setApplist(List<HomeAllInfo.HNewhouselistBean.DataListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so one must be passed before the pager asks for a count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_viewpager, null);
        AutoRelativeLayout re_viewpager_home = view.findViewById(R.id.re_viewpager_home);
        final ImageView iv_vp_logo = view.findViewById(R.id.iv_vp_logo);
        TextView tv_vp_name = view.findViewById(R.id.tv_vp_name);
        TextView tv_vp_commission = view.findViewById(R.id.tv_vp_commission);
        TextView tv_vp_property = view.findViewById(R.id.tv_vp_property);
        TextView tv_vp_area = view.findViewById(R.id.tv_vp_area);
        TextView tv_vp_hot = view.findViewById(R.id.tv_vp_hot);
        TextView tv_vp_sell = view.findViewById(R.id.tv_vp_sell);
        // Only a hot value of exactly "1" shows the badge. Null or any other value hides it.
        tv_vp_hot.setVisibility("1".equals(list.get(position).getHot()) ? View.VISIBLE : View.GONE);
        // The tv_vp_sell background must be a GradientDrawable, or this cast throws
        // ClassCastException. mutate() gives the page its own color, not one shared by every badge.
        GradientDrawable myGrad = (GradientDrawable) tv_vp_sell.getBackground().mutate();

        tv_vp_sell.setText(list.get(position).getSellstate());
        //根据不同的销售状态更改背景
        switch (list.get(position).getSellstate()) {
            case "在线":
                myGrad.setColor(Color.rgb(255, 54, 67));
                break;
            case "待售":
                myGrad.setColor(Color.rgb(18, 202, 136));
                break;
            case "售罄":
                myGrad.setColor(Color.rgb(102, 102, 102));
                break;
            case "新上线":
                myGrad.setColor(Color.rgb(65, 165, 255));
                break;
            case "即将上线":
                myGrad.setColor(Color.rgb(68, 193, 255));
                break;


        }

        // The logo is cropped to 600x450 in RGB_565, which uses two bytes per pixel instead of
        // four. The same drawable stands in while loading and on failure.
        Picasso.with(context).load(list.get(position).getLogo()).config(Bitmap.Config.RGB_565).resize(600,450).centerCrop().placeholder(R.mipmap.ic_image_zhanwei).error(R.mipmap.ic_image_zhanwei).into(iv_vp_logo);
        // Online status is read each time a page is built, so pages built earlier keep their
        // visibility.
        tv_vp_commission.setVisibility(SPUtils.isOnline()?View.VISIBLE:View.GONE);
       // For example, type "2" with commission "5000" shows "佣金：5000元", and type "1" with "3"
       // shows "返点比：3%". Other types leave the layout's own text.
       if("2".equals(list.get(position).getCommissiontype())){
           tv_vp_commission.setText("佣金："+list.get(position).getCommission()+"元");
       }else if("1".equals(list.get(position).getCommissiontype())){
           tv_vp_commission.setText("返点比："+list.get(position).getCommission()+"%");
       }
        tv_vp_name.setText(list.get(position).getName());
        tv_vp_property.setText(list.get(position).getProperty());
        tv_vp_area.setText(list.get(position).getArea());
        // position is captured when the page is built. The id is looked up from the list only when
        // the page is tapped.
        re_viewpager_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HousingInfoActivity.class);
                intent.putExtra("newhouseid",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // The page must be added to the container here. The pager only shows views that
        // instantiateItem attached.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
