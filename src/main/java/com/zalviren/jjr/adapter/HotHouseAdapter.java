/*
 * Binds the hot-house rows of a RecyclerView and toggles each house's collected state from the
 * row's heart icon. Tapping the icon makes collection() post either the collect or the cancel URL,
 * named by the house id, through HttpManager with this adapter as listener. onNext then flips the
 * matching row's collected flag and rebinds that row. Whether commission and price are shown
 * depends on the online flag, which is cached at construction and refreshed only by setOnline.
 */
package com.zalviren.jjr.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.HomeAllInfo;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotHouseAdapter extends AbsRecyclerViewAdapter implements HttpOnNextListener {
    private List<HomeAllInfo.VNewhouselistBean.DataListBean> hotList;
    /**
     * Every logo load here carries this tag, so Picasso can pause, resume or cancel them all as a
     * group through getTag.
     */
    Object tag = new Object();
    /**
     * A snapshot of SPUtils.isOnline(). Rows reflect a later change only after setOnline is
     * called.
     */
    private boolean online =true;

    public HotHouseAdapter(RecyclerView recyclerView, List<HomeAllInfo.VNewhouselistBean.DataListBean> hotList) {
        super(recyclerView);
        this.hotList = hotList;
        online = SPUtils.isOnline();
    }

    public void setHotList(List<HomeAllInfo.VNewhouselistBean.DataListBean> hotList){
        this.hotList=hotList;
        notifyDataSetChanged();
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its layout params without attaching it.
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recycler, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Picasso.with(getContext()).load(hotList.get(position).getLogo()).config(Bitmap.Config.RGB_565).resize(750, 562).centerCrop().tag(tag).placeholder(R.mipmap.ic_image_zhanwei).error(R.mipmap.ic_image_zhanwei).into(itemViewHolder.ivPic);
        itemViewHolder.tvHouseName.setText(hotList.get(position).getName());
        itemViewHolder.tvHouseInfo.setText(hotList.get(position).getSummary());
        itemViewHolder.tvHousingProperty.setText(hotList.get(position).getProperty());
        itemViewHolder.tvHousingArea.setText(hotList.get(position).getArea());
        // "1" means collected and shows the selected icon. Any other value, including null, shows
        // the unselected one.
        itemViewHolder.ivCollect.setImageResource("1".equals(hotList.get(position).getCollected()) ? R.mipmap.ic_collectd_details_s : R.mipmap.ic_collectd_details_n);
        itemViewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true means the house is already collected, so collection() posts the cancel URL.
                // false posts the collect URL.
                collection(hotList.get(position).getId(), "1".equals(hotList.get(position).getCollected()));
            }
        });
        // Offline hides the price view, and the commission view shows the price instead.
        itemViewHolder.tvHousingPrice.setVisibility(online?View.VISIBLE:View.GONE);
        if(online){
            // "2" is a fixed amount in yuan and "1" a rebate percentage. Any other type empties the
            // text.
            if("2".equals(hotList.get(position).getCommissiontype())){
                itemViewHolder.tvHousingCommission.setText("佣金："+hotList.get(position).getCommission()+"元");
            }else if("1".equals(hotList.get(position).getCommissiontype())){
                itemViewHolder.tvHousingCommission.setText("返点比："+hotList.get(position).getCommission()+"%");
            }else {
                itemViewHolder.tvHousingCommission.setText("");
            }
            // For example, avgprice "12000" gives "￥12000/㎡".
            itemViewHolder.tvHousingPrice.setText("￥"+hotList.get(position).getAvgprice()+"/㎡");
        }else {
            itemViewHolder.tvHousingCommission.setText("￥"+hotList.get(position).getAvgprice()+"/㎡");
        }


        super.onBindViewHolder(holder, position);
    }

    //收藏
    private void collection(String id, boolean collect) {
        Map<String, Object> map = new HashMap<>();
        // The broker id is read from SPUtils under "userId", with "" when it is absent.
        map.put("brokerid", SPUtils.get(getContext(), "userId", ""));
        map.put("houseid", id);
        // The request is named by the house id, so onNext applies the reply to that house.
        HttpPost httpPost = new HttpPost(id, collect ? "https://app.example:2017/jjr-action/Jjr/Index/cancelcollection.php" : "https://app.example:2017/jjr-action/Jjr/Index/collection.php", map);
        httpPost.setShowProgress(false);
        // The context must be an RxBaseActivity, or this cast throws ClassCastException. This
        // adapter is the listener, so the reply arrives in onNext.
        HttpManager manager = new HttpManager(this, (RxBaseActivity) getContext());
        manager.doHttpDeal(httpPost);
    }


    public Object getTag() {
        return tag;
    }

    public class ItemViewHolder extends ClickableViewHolder {
        AutoLinearLayout llItemHome;
        TextView tvHousingProperty;
        TextView tvHousingCommission;
        TextView tvHousingArea;
        ImageView ivPic;
        ImageView ivCollect;
        TextView tvHouseName;
        TextView tvHousingPrice;
        TextView tvHouseInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Sizes are adapted to the screen before the child views are looked up.
            AutoUtils.autoSize(itemView);
            llItemHome = $(R.id.ll_item_home);
            tvHousingProperty = $(R.id.tv_housingProperty);
            tvHousingCommission = $(R.id.tv_housingCommission);
            tvHousingArea = $(R.id.tv_housingArea);
            ivPic = $(R.id.iv_pic);
            ivCollect = $(R.id.iv_collect);
            tvHouseName = $(R.id.tv_houseName);
            tvHousingPrice = $(R.id.tv_housingPrice);
            tvHouseInfo = $(R.id.tv_houseInfo);
        }
    }

    @Override
    public int getItemCount() {
        // A null hotList makes this throw, so one must be set before the list is shown.
        return hotList.size();
    }

    public void setOnline() {
        // Re-reads the shared online flag and rebinds every row, so commission and price views
        // match it.
        this.online = SPUtils.isOnline();
        notifyDataSetChanged();
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Flips the flag of the house named by mothead between "1" and "2" locally without reading
        // the response body, then rebinds only that row.
        for (int i = 0; i < hotList.size(); i++) {
            if (hotList.get(i).getId().equals(mothead)) {
                // The loop does not break, so every row with this id is toggled. "1" becomes "2",
                // and anything else, null included, becomes "1".
                hotList.get(i).setCollected("1".equals(hotList.get(i).getCollected()) ? "2" : "1");
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A failed request changes nothing, so the flag and icon stay as they were before the tap.
     */
    @Override
    public void onError(ApiException e) {

    }
}
