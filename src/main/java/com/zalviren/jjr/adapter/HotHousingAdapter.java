/*
 * Binds hot-house rows through CommonAdapter's convert, which is called once per row with that
 * row's data bean. The collect icon posts the collect or cancel URL through HttpManager, and the
 * request is named by the house id. onNext toggles that bean's collected flag in mDatas and
 * redraws the list. Unlike the other adapters, online status is read from SPUtils on every bind,
 * with no cached flag. A tinted sale-state badge and a hot badge are set per row.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.HomeAllInfo;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotHousingAdapter extends CommonAdapter<HomeAllInfo.VNewhouselistBean.DataListBean> implements HttpOnNextListener {
    /**
     * Shared by every logo request so that they can be paused, resumed or cancelled together
     * through getTag.
     */
    Object tag = new Object();

    public HotHousingAdapter(Context context, int layoutId, List<HomeAllInfo.VNewhouselistBean.DataListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final HomeAllInfo.VNewhouselistBean.DataListBean dataListBean) {
        Picasso.with(mContext).load(dataListBean.getLogo())
                .config(Bitmap.Config.RGB_565).resize(750, 562).centerCrop()
                .tag(tag)
                .placeholder(R.mipmap.ic_image_zhanwei)
                .error(R.mipmap.ic_image_zhanwei)
                .into((ImageView) holder.getView(R.id.iv_pic));
                // Each setter returns the holder, so one chain fills the texts, the collect icon
                // and its click listener.
                holder.setText(R.id.tv_housingProperty, dataListBean.getProperty())
                .setText(R.id.tv_housingArea, dataListBean.getArea())
                .setText(R.id.tv_houseInfo, dataListBean.getSummary())
                .setText(R.id.tv_houseName, dataListBean.getName())
                .setText(R.id.tv_sell, dataListBean.getSellstate())
                .setImageResource(R.id.iv_collect, "1".equals(dataListBean.getCollected()) ? R.mipmap.ic_collected_home_s : R.mipmap.ic_collected_home_n)
                .setOnClickListener(R.id.iv_collect, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener holds the bean, not a position, so the tap reads the
                        // collected value the bean has at that moment. That value chooses collect
                        // or cancel.
                        collection(dataListBean.getId(), "1".equals(dataListBean.getCollected()));
                    }
                }).setVisible(R.id.tv_housingPrice,SPUtils.isOnline());
                // Only a hot value of exactly "1" shows the badge.
                holder.setVisible(R.id.tv_hot, "1".equals(dataListBean.getHot()));
        // The tv_sell background must be a GradientDrawable, or this cast throws
        // ClassCastException. mutate() gives the row its own color, not one shared by every badge.
        GradientDrawable myGrad = (GradientDrawable) holder.getView(R.id.tv_sell).getBackground().mutate();
        //根据不同的销售状态更改背景
        switch (dataListBean.getSellstate()) {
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
        if(SPUtils.isOnline()) {
            // For example, type "2" with "8000" gives "佣金：8000元", and type "1" with "2.5" gives
            // "返点比：2.5%".
            if ("2".equals(dataListBean.getCommissiontype())) {
                holder.setText(R.id.tv_housingCommission, "佣金：" + dataListBean.getCommission() + "元");
            } else if ("1".equals(dataListBean.getCommissiontype())) {
                holder.setText(R.id.tv_housingCommission, "返点比：" + dataListBean.getCommission() + "%");
            } else {
                holder.setText(R.id.tv_housingCommission, "");
            }
            holder.setText(R.id.tv_housingPrice,"￥"+dataListBean.getAvgprice()+"/㎡");
        }else {
            holder.setText(R.id.tv_housingCommission,"￥"+dataListBean.getAvgprice()+"/㎡");
        }
    }

    //收藏
    private void collection(String id, boolean collect) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The broker id comes from SPUtils key "userId", with "" as the default.
        map.put("brokerid", SPUtils.get(mContext, "userId", ""));
        map.put("houseid", id);
        // The request is named by the house id, so onNext applies the reply to that house.
        HttpPost httpPost = new HttpPost(id, collect ? "https://app.example:2017/jjr-action/Jjr/Index/cancelcollection.php" : "https://app.example:2017/jjr-action/Jjr/Index/collection.php", map);
        httpPost.setShowProgress(false);
        // The context must be an RxBaseActivity, or this cast throws. This adapter receives the
        // reply in onNext.
        HttpManager manager = new HttpManager(this, (RxBaseActivity) mContext);
        manager.doHttpDeal(httpPost);
    }


    public Object getTag() {
        return tag;
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Toggles the house named by mothead between "1" and "2" without reading the response.
        // notifyDataSetChanged rebinds every row.
        for (HomeAllInfo.VNewhouselistBean.DataListBean bean : mDatas) {
            if (bean.getId().equals(mothead)) {
                // "1" becomes "2", and any other value, null included, becomes "1". Every bean
                // with this id is flipped.
                bean.setCollected("1".equals(bean.getCollected()) ? "2" : "1");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * On failure nothing is reverted or shown, so the icon keeps its state from before the tap.
     */
    @Override
    public void onError(ApiException e) {

    }
}
