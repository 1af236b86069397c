/*
 * Binds search-result style house rows through CommonAdapter: a square logo, texts, a coloured
 * sale-state badge, labels joined with separators, and commission or price text. Tapping a row's
 * content view opens HousingInfoActivity with that house's id. Online status is cached in a flag
 * at construction and refreshed by setOnline. That flag decides whether commission and price get
 * separate views, or whether the price takes the commission view.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.List;

public class HouseListAdapter extends CommonAdapter<HousingInfoBean> {
    /**
     * Tags every logo request so that they can be managed as a group through getTag.
     */
    Object tag = new Object();
    /**
     * A cached copy of SPUtils.isOnline(). Rows pick up a change only after setOnline.
     */
    private boolean online =true;


    public HouseListAdapter(Context context, int layoutId, List<HousingInfoBean> datas) {
        super(context, layoutId, datas);
        online = SPUtils.isOnline();
    }

    @Override
    public void convert(ViewHolder holder, final HousingInfoBean housingInfoBean) {
        // The logo is cropped to a 230x230 square in RGB_565 to keep bitmap memory low.
        Picasso.with(mContext).load(housingInfoBean.getLogo())
                .config(Bitmap.Config.RGB_565).resize(230, 230).centerCrop()
                .tag(tag)
                .placeholder(R.mipmap.ic_image_zhanwei)
                .error(R.mipmap.ic_image_zhanwei)
                .into((ImageView) holder.getView(R.id.iv_house_list));
        holder.setText(R.id.tv_houseName, housingInfoBean.getName());
        holder.setText(R.id.tv_houseName, housingInfoBean.getName())
                .setText(R.id.tv_houseInfo, housingInfoBean.getSummary())
                .setText(R.id.tv_housingProperty, housingInfoBean.getProperty())
                .setText(R.id.tv_housingArea, housingInfoBean.getArea())
                .setText(R.id.tv_sell,housingInfoBean.getSellstate())
                .setOnClickListener(R.id.content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, HousingInfoActivity.class);
                        intent.putExtra("newhouseid",housingInfoBean.getId());
                        mContext.startActivity(intent);
                    }
                });
        // Only "1" shows the hot badge.
        holder.setVisible(R.id.tv_hot,"1".equals(housingInfoBean.getHot()));
        //根据不同的销售状态更改背景
        switch (housingInfoBean.getSellstate()) {
            case "在线":
                holder.getView(R.id.tv_sell).setBackgroundColor(Color.rgb(255, 54, 67));
                break;
            case "待售":
                holder.getView(R.id.tv_sell).setBackgroundColor(Color.rgb(18, 202, 136));
                break;
            case "售罄":
                holder.getView(R.id.tv_sell).setBackgroundColor(Color.rgb(102, 102, 102));
                break;
            case "新上线":
                holder.getView(R.id.tv_sell).setBackgroundColor(Color.rgb(65, 165, 255));
                break;
            case "即将上线":
                holder.getView(R.id.tv_sell).setBackgroundColor(Color.rgb(68, 193, 255));
                break;


        }
        // "a,b,c" becomes "a | b | c". Null or empty labels empty the view.
        if(!TextUtils.isEmpty(housingInfoBean.getLabels())){
            holder.setText(R.id.tv_list_labels,housingInfoBean.getLabels().replace(",", " | "));
        }else {
            holder.setText(R.id.tv_list_labels,"");
        }
        // When offline, the price view is hidden and the commission view shows the price.
        holder.setVisible(R.id.tv_housingPrice,online);
        if(online){
            // "2" gives a yuan amount and "1" a rebate percentage. Other types empty the text.
            if("2".equals(housingInfoBean.getCommissiontype())){
                // Type "2" prefixes "￥" here. For example, "6000" gives "￥佣金：6000元", and type "1"
                // with "3" gives "返点比：3%".
                holder.setText(R.id.tv_housingCommission,"￥佣金："+housingInfoBean.getCommission()+"元");
            }else if("1".equals(housingInfoBean.getCommissiontype())){
                holder.setText(R.id.tv_housingCommission,"返点比："+housingInfoBean.getCommission()+"%");
            }else {
                holder.setText(R.id.tv_housingCommission,"");
            }
            holder.setText(R.id.tv_housingPrice,"￥"+housingInfoBean.getAvgprice()+"/㎡");
        }else {
            holder.setText(R.id.tv_housingCommission,"￥"+housingInfoBean.getAvgprice()+"/㎡");
        }

    }


    public Object getTag() {
        return tag;
    }

    public void setOnline(){
        // Re-reads online status and rebinds all rows so that their views match it.
        this.online=SPUtils.isOnline();
        notifyDataSetChanged();
    }


}
