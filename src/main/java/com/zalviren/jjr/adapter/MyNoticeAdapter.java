/*
 * Binds notices into a list in two layouts: notices with an attached object show the house logo,
 * customer and house name and open that registration's record screen, while plain notices show
 * their title and description. Tapping an unread notice (isread "1") posts a read request named by
 * the notice id. onNext finds the notice by that name, marks it read and refreshes the list, which
 * hides its badge and, for a plain notice, removes its click handler.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.KFRecordActivity;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.MyNocticeBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNoticeAdapter extends CommonAdapter<MyNocticeBean> implements HttpOnNextListener {

    public MyNoticeAdapter(Context context, int layoutId, List<MyNocticeBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(ViewHolder holder, final MyNocticeBean myNocticeBean) {
        if (myNocticeBean.getObject() != null) {
            // Decoded as RGB_565 at 140 by 140 pixels, two bytes per pixel instead of four, with
            // the placeholder shown while loading and on failure.
            Picasso.with(mContext)
                    .load(myNocticeBean.getObject().getNewHouse().getLogo())
                    .config(Bitmap.Config.RGB_565)
                    .resize(140, 140)
                    .centerCrop()//重大bug，如果centerCorp要在resize之后设置，不然不显示
                    .placeholder(R.mipmap.ic_image_zhanwei)
                    .error(R.mipmap.ic_image_zhanwei)
                    .into((ImageView) holder.getView(R.id.iv_item_news_logo));

            TextView info = holder.getView(R.id.tv_item_news_info);
            // The width cap is in pixels, not dp, so its size on screen changes with display
            // density.
            info.setMaxWidth(320);
            holder
                    .setText(R.id.item_news_time, myNocticeBean.getPublishtime())
                    .setText(R.id.tv_item_news_name, myNocticeBean.getObject().getCustomer().getName() + "(" + myNocticeBean.getObject().getCustomer().getMobile() + ")")
                    .setText(R.id.tv_item_news_info, myNocticeBean.getObject().getNewHouse().getName())
                    .setText(R.id.tv_item_price, myNocticeBean.getDescription())
                    .setOnClickListener(R.id.ll_news_content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The read request runs on its own; the record screen opens at once
                            // without waiting for onNext.
                            if ("1".equals(myNocticeBean.getIsread())) {
                                readNotice(myNocticeBean.getId());
                            }
                            Intent intent = new Intent(mContext, KFRecordActivity.class);
                            intent.putExtra("registrationid", myNocticeBean.getObject().getRegistration().getId());
                            mContext.startActivity(intent);
                        }
                    });
        } else  {
            holder
                    .setText(R.id.item_news_time, myNocticeBean.getPublishtime())
                    .setText(R.id.tv_item_news_name, myNocticeBean.getTitle())
                    .setText(R.id.tv_item_news_info, myNocticeBean.getDescription())
                    .setText(R.id.tv_item_price, "")
                    .setVisible(R.id.tv_item_price, true)
                    .setImageResource(R.id.iv_item_news_logo, R.mipmap.ic_bear_image);
            if ("1".equals(myNocticeBean.getIsread())) {
                holder
                        .setOnClickListener(R.id.ll_news_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    readNotice(myNocticeBean.getId());

                            }
                        });
            } else {
                // Read plain notices get no click handler, which also clears one that a reused
                // holder kept from an unread notice.
                holder.setOnClickListener(R.id.ll_news_content, null);
            }

        }

        // The badge shows exactly when isread is "1", so onNext setting it to "2" hides it on the
        // next bind.
        holder.setVisible(R.id.iv_item_new, "1".equals(myNocticeBean.getIsread()));

    }

    @Override
    public void onNext(String resulte, String mothead) {
        // "2" is the read state. The request is named by the notice id.
        for (MyNocticeBean bean : mDatas) {
            if (bean.getId().equals(mothead)) {
                bean.setIsread("2");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Failures are ignored: the notice keeps isread "1" and its badge, and a later tap sends the
     * request again.
     */
    @Override
    public void onError(ApiException e) {

    }

    /**
     * 标记一条信息为已读
     *
     * @param noticeid
     */
    private void readNotice(String noticeid) {
        Map<String, Object> map = new HashMap<>();
        map.put("noticeid", noticeid);
        // The notice id is both the posted noticeid parameter and the request's first constructor
        // argument, which is how onNext matches a response to its notice.
        HttpPost post = new HttpPost(noticeid, "https://api.example:2017/jjr-action/Jjr/My/readnotice.php", map);
        post.setShowProgress(false);
        // This adapter receives the result, and mContext must be an RxBaseActivity or the cast
        // throws ClassCastException.
        new HttpManager(this, (RxBaseActivity) mContext).doHttpDeal(post);
    }
}
