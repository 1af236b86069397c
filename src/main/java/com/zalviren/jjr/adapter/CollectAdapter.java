/*
 * Shows a broker's collected new houses in swipeable rows and handles two actions on them. Every
 * value comes from the entry's new-house object, and entries without that object are left unbound.
 * The swipe menu's delete button closes the menu and posts a cancel-collection request. Only on
 * success is the entry removed and an "updateCollection" string posted on the RxBus. Tapping the
 * row content opens the house detail screen.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.CollectBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.zalviren.jjr.widget.SwipeMenuLayout;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectAdapter extends CommonAdapter<CollectBean> {
    public CollectAdapter(Context context, int layoutId, List<CollectBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final CollectBean collectBean) {
        if (collectBean.getJjrNewhouseVo() != null) {

            // The logo is decoded as RGB_565 and cropped to 230×230. The placeholder doubles as
            // the error image.
            Picasso.with(mContext).load(collectBean.getJjrNewhouseVo().getLogo()).config(Bitmap.Config.RGB_565)
                    .resize(230, 230)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_image_zhanwei)
                    .error(R.mipmap.ic_image_zhanwei)
                    .into((ImageView) holder.getView(R.id.iv_house_list));

            // The price is the average price per square metre, so an average of 12000 shows as
            // "￥12000/㎡".
            holder.setText(R.id.tv_houseName, collectBean.getJjrNewhouseVo().getName())
                    .setText(R.id.tv_houseName, collectBean.getJjrNewhouseVo().getName())
                    .setText(R.id.tv_houseInfo, collectBean.getJjrNewhouseVo().getSummary())
                    .setText(R.id.tv_housingProperty, collectBean.getJjrNewhouseVo().getProperty())
                    .setText(R.id.tv_housingArea, collectBean.getJjrNewhouseVo().getArea())
                    .setText(R.id.tv_housingPrice, "￥" + collectBean.getJjrNewhouseVo().getAvgprice() + "/㎡");

            // Commission type "2" shows a fixed amount in yuan and "1" a percentage, e.g.
            // commission 3 with type "1" shows 3%. Any other type empties the commission text.
            if ("2".equals(collectBean.getJjrNewhouseVo().getCommissiontype())) {
                holder.setText(R.id.tv_housingCommission, "佣金：" + collectBean.getJjrNewhouseVo().getCommission() + "元");
            } else if ("1".equals(collectBean.getJjrNewhouseVo().getCommissiontype())) {
                holder.setText(R.id.tv_housingCommission, "返点比：" + collectBean.getJjrNewhouseVo().getCommission() + "%");
            } else {
                holder.setText(R.id.tv_housingCommission, "");
            }

            // Labels arrive comma-separated, so "a,b" is shown as "a | b". Empty or null labels
            // empty the view.
            if (!TextUtils.isEmpty(collectBean.getJjrNewhouseVo().getLabels())) {
                holder.setText(R.id.tv_list_labels, collectBean.getJjrNewhouseVo().getLabels().replace(",", " | "));
            } else {
                holder.setText(R.id.tv_list_labels, "");
            }

            // The delete button is looked up on the item view, which the cast below requires to be
            // a SwipeMenuLayout. The menu closes before the request is sent.
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                    Map<String, Object> map = new HashMap<>();
                    // The broker id is read from preferences under "userId" and defaults to an
                    // empty string when nothing is stored.
                    map.put("brokerid", SPUtils.get(mContext, "userId", ""));
                    map.put("houseid", collectBean.getJjrNewhouseVo().getId());
                    HttpPost httpPost = new HttpPost("cancelcollection",
                            "https://app.example:2017/jjr-action/Jjr/Index/cancelcollection.php", map);
                    // HttpManager is bound to the hosting activity, so the adapter's context must
                    // be an RxBaseActivity.
                    HttpManager httpManager = new HttpManager(new HttpOnNextListener() {
                        @Override
                        public void onNext(String resulte, String mothead) {
                            // The entry's index is looked up when the response arrives, not taken
                            // from binding, because other rows may have been removed in the
                            // meantime.
                            remove(mDatas.indexOf(collectBean));
                            RxBus.getInstance().post("updateCollection");
                        }

                        // On failure the entry stays in the list and no event is posted.
                        @Override
                        public void onError(ApiException e) {

                        }
                    }, (RxBaseActivity) mContext);
                    httpManager.doHttpDeal(httpPost);
                }
            });
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives the house id under the key "newhouseid".
                    Intent intent = new Intent(mContext, HousingInfoActivity.class);
                    intent.putExtra("newhouseid", collectBean.getJjrNewhouseVo().getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
