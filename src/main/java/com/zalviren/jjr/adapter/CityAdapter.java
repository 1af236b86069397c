/*
 * Binds city entries to list rows that show the district name and handle taps. A tap on an entry
 * without an id only shows a toast, with one message for the locating placeholder and another for
 * a city that is not open yet. A tap on an entry with an id posts it on the RxBus, saves its id
 * and target name to shared preferences and finishes the hosting activity.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.CityBean;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.List;

public class CityAdapter extends CommonAdapter<CityBean> {

    public CityAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final CityBean cityBean) {
        holder.setText(R.id.tv_item_city, cityBean.getDistrict());
        holder.setOnClickListener(R.id.tv_item_city, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null id marks an entry that can't be picked.
                if (TextUtils.isEmpty(cityBean.getId())) {

                    if ("定位中".equals(cityBean.getDistrict())) {
                        ToastUtil.showShort(mContext, "正在定位中...");
                    } else {
                        ToastUtil.showShort(mContext, "该城市尚未开放");
                    }

                } else {
                    // The pick is stored under "cityid" and "cityName". The cast below requires
                    // the context to be an RxBaseActivity.
                    RxBus.getInstance().post(cityBean);
                    SPUtils.put(mContext, "cityid", cityBean.getId());
                    SPUtils.put(mContext, "cityName", cityBean.getTarget());
                    ((RxBaseActivity) mContext).finish();
                }
            }
        });
    }
}
