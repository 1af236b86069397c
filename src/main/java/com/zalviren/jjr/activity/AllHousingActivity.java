/*
 * Shows a paged list of housing developments for the stored city, filtered by area and intent
 * choices and sorted by two toggled orders. Taps on the header rows either request a picker's data
 * (areas or intents) or flip a sort order and refresh. Each request names a method key, and onNext
 * dispatches the JSON reply by that key to build a popup or fill the list. Picker choices go into
 * areaid or intentMap, which getAllHouses reads with the sort fields to build the next list query.
 * Page counters, pageSize, totalCount and the request manager come from the RecyclerActivity base.
 */
package com.zalviren.jjr.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.HouseListAdapter;
import com.zalviren.jjr.entity.CityAreaBean;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.zalviren.jjr.entity.IntentBean;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.widget.popwindow.AreaPopupWindow;
import com.zalviren.jjr.widget.popwindow.IntentPopupWindow;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AppUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllHousingActivity extends RecyclerActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_moods)
    TextView tvMoods;
    @Bind(R.id.iv_moods)
    ImageView ivMoods;
    @Bind(R.id.re_moods)
    AutoRelativeLayout reMoods;
    @Bind(R.id.tv_averagePrice)
    TextView tvAveragePrice;
    @Bind(R.id.iv_averagePrice)
    ImageView ivAveragePrice;
    @Bind(R.id.re_averagePrice)
    AutoRelativeLayout reAveragePrice;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.rv_all)
    XRecyclerView rvAll;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_retry)
    Button tvRetry;

    /**
     * This is the area filter, and "-1" stands for all areas. It is the id of the row put at the
     * top of the area picker, and getAllHouses leaves areaid out of the query while it holds this
     * value.
     */
    private String areaid = "-1";
    /**
     * Both sort fields start at 2, alternate between 2 and 1 on each tap of their row, and are
     * sent on every list request.
     */
    private int avgpriceorder = 2;
    private int viewtimesorder = 2;

    private String title;
    private String comeFrom;
    /**
     * Each sort row has two arrow animations: one turns 0 to 180 degrees, the other 180 to 360.
     * Alternating them keeps the arrow turning the same way.
     */
    private ObjectAnimator animations, animatione, animation2s, animation2e;
    /**
     * Holds the intent filter choices by key and is replaced wholesale when the intent popup
     * completes. initToolBar creates it, and getAllHouses iterates it without a null check.
     */
    private Map<String, List<String>> intentMap;
    private ListDataBean<HousingInfoBean> dataBean;
    private HouseListAdapter houseListAdapter;
    private String positionid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_housing;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvRetry.setVisibility(View.GONE);
        onRefresh();
        List<HousingInfoBean> datas = new ArrayList<>();
        // The adapter starts empty; onNext fills it with setDatas or addDatas.
        houseListAdapter = new HouseListAdapter(this, R.layout.item_housing, datas);
        initRecyclerview(rvAll, houseListAdapter);


        //滚动监听
        rvAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests under the adapter's Picasso tag are paused while the list is dragged or
                // flung and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.with(AllHousingActivity.this).resumeTag(houseListAdapter.getTag());

                } else {
                    Picasso.with(AllHousingActivity.this).pauseTag(houseListAdapter.getTag());

                }
            }
        });
        //排序箭头的旋转动画
        animations = ObjectAnimator.ofFloat(ivMoods, "rotation", 0f, 180f);
        animations.setDuration(600);
        animatione = ObjectAnimator.ofFloat(ivMoods, "rotation", 180f, 360f);
        animatione.setDuration(600);

        animation2s = ObjectAnimator.ofFloat(ivAveragePrice, "rotation", 0f, 180f);
        animation2s.setDuration(600);
        animation2e = ObjectAnimator.ofFloat(ivAveragePrice, "rotation", 180f, 360f);
        animation2e.setDuration(600);
    }

    @Override
    public void initToolBar() {
        intentMap = new HashMap<>();
        if (getIntent().getExtras() != null) {
            comeFrom = getIntent().getExtras().getString("comeFrom");
            title = getIntent().getExtras().getString("title");
            positionid = getIntent().getExtras().getString("positionid");
        }
        // Falls back to the default title when the title extra is missing or empty.
        tvMid.setText(TextUtils.isEmpty(title) ? "全部楼盘" : title);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // mothead is the key given as the first HttpPost argument, so each case matches one
        // request method below.
        switch (mothead) {
            case "getIntentList":
                final IntentBean intentBean = JSON.parseObject(resulte, IntentBean.class);
                // The popup is given the current intentMap. On completion, the returned map
                // replaces it, the header highlight is cleared and the list is reloaded with the
                // new filters.
                IntentPopupWindow intentPopupWindow = new IntentPopupWindow(this, intentBean.getMenuMap(), intentMap, tvMore);
                intentPopupWindow.setOnCompleteListener(new IntentPopupWindow.OnCompleteListener() {
                    @Override
                    public void onCompelete(List<String> intents) {

                    }

                    @Override
                    public void onCompelete(Map<String, List<String>> intents) {
                        intentMap = intents;
                        clearViewStatus();
                        onRefresh();
                    }
                });
                break;
            case "allHouses":
                rvAll.setVisibility(View.VISIBLE);
                dataBean = JSON.parseObject(resulte, new TypeReference<ListDataBean<HousingInfoBean>>() {
                });
                // A missing or empty count is taken as 0. Otherwise the string must be a plain
                // integer, since Integer.valueOf throws on anything else; for example "35" gives
                // 35.
                totalCount = TextUtils.isEmpty(dataBean.getReturntotalcount()) ? 0 : Integer.valueOf(dataBean.getReturntotalcount());
                if (totalCount <= 0) {
                    tvEmpty.setText("没有找到符合条件的楼盘");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter's rows and ends the pull-to-refresh spinner. Later
                // pages append and end the load-more footer.
                if (currentPage == 1) {
                    rvAll.refreshComplete();
                    houseListAdapter.setDatas(dataBean.getDataList());
                } else {
                    rvAll.loadMoreComplete();
                    houseListAdapter.addDatas(dataBean.getDataList());
                }
                break;
            case "getAreaList":
                final List<CityAreaBean> beanList = JSON.parseArray(resulte, CityAreaBean.class);
                CityAreaBean cityAreaBean = new CityAreaBean();
                cityAreaBean.setArea("全部");
                cityAreaBean.setId("-1");
                // An extra row with id "-1" is put first, so picking it sets areaid back to the
                // all-areas value. Popup positions index into beanList including this row.
                beanList.add(0, cityAreaBean);
                AreaPopupWindow areaPopupWindow = new AreaPopupWindow(this, beanList, tvArea);
                areaPopupWindow.setOnChooseListener(new AreaPopupWindow.OnChooseListener() {
                    @Override
                    public void onClick(AdapterView<?> adapterView, View convertView, int position, long childId) {
                        areaid = beanList.get(position).getId();
                        clearViewStatus();
                        onRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // Error codes 1 and 2 hide the list and show the empty view and the retry button. Any
        // other error puts its message in the empty text while the list stays visible.
        if (1 == e.getCode() || 2 == e.getCode()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvAll.setVisibility(View.GONE);
            tvRetry.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setText(e.getMessage());
            rvAll.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.GONE);
        }
        // Both spinners are ended whichever page was loading, so a failed request does not leave
        // the list in a loading state.
        rvAll.refreshComplete();
        rvAll.loadMoreComplete();
    }

    /**
     * Runs the base step, then requests the current page with all filters.
     */
    @Override
    protected void getData() {
        super.getData();
        getAllHouses();
    }

    @Override
    protected void noMore() {
        super.noMore();
        // Marks the list as having no more pages after the base handling.
        rvAll.setNoMore(true);
    }


    @OnClick({R.id.iv_left, R.id.tv_area, R.id.re_moods, R.id.re_averagePrice, R.id.tv_more, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                onRefresh();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_area:
                chooseToolbar(0);
                // The area popup is built in onNext once the area list arrives, not here.
                getAreaList();
                break;
            case R.id.re_moods:
                // Taps are ignored while either arrow animation of this row runs, so the order
                // flips once per finished turn. For example, order 2 starts the 0 to 180 turn and
                // becomes 1; the next tap, at 1, runs 180 to 360 and sets it back to 2.
                if (!animations.isRunning() && !animatione.isRunning()) {
                    chooseToolbar(1);
                    if (viewtimesorder!=2) {
                        animatione.start();
                    } else {
                        animations.start();
                    }
                    viewtimesorder = viewtimesorder == 1 ? 2 : 1;
                    // The new order is loaded again from page one, replacing the list.
                    onRefresh();
                }
                break;
            case R.id.re_averagePrice:
                // This uses the same guard and alternation as the moods row, applied to
                // avgpriceorder and its own arrow.
                if (!animation2s.isRunning() && !animation2e.isRunning()) {
                    chooseToolbar(2);
                    if (avgpriceorder !=2) {
                        animation2e.start();
                    } else {
                        animation2s.start();
                    }
                    avgpriceorder = avgpriceorder == 1 ? 2 : 1;
                    onRefresh();
                }
                break;
            case R.id.tv_more:
                chooseToolbar(3);
                getIntentList();
                break;
        }
    }

    //获取意向列表
    private void getIntentList() {
        // Caching is turned on for the intent menu, unlike the list request in getAllHouses.
        HttpPost httpPost = new HttpPost("getIntentList", "https://app.example:2017/jjr-action/Jjr/Index/intentlist.php", new HashMap<String, Object>());
        httpPost.setShowProgress(false);
        httpPost.setCache(true);
        manager.doHttpDeal(httpPost);
    }

    //获取全部楼盘
    private void getAllHouses() {
        // When offline, no request is made. The list is hidden, the network error text and retry
        // are shown, and both spinners are ended.
        if (!AppUtil.isNetworkAvailable(this)) {
            rvAll.setVisibility(View.GONE);
            tvEmpty.setText("网络错误，请检查后再重试");
            tvEmpty.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.VISIBLE);
            rvAll.refreshComplete();
            rvAll.loadMoreComplete();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", pageSize);
            params.put("currentPage", currentPage);
            // The city comes from shared preferences, with a fixed default id when none was saved.
            params.put("cityid", SPUtils.get(this, "cityid", "101210305"));
            params.put("viewtimesorder", viewtimesorder);
            params.put("avgpriceorder", avgpriceorder);
            // With areaid "-1" no areaid key is sent; after picking an area whose id is, say, "7",
            // the query carries areaid "7".
            if (!"-1".equals(areaid))
                params.put("areaid", areaid);
            if (!TextUtils.isEmpty(positionid)) {
                params.put("positionid", positionid);
            }

            // Each intent key whose list is non-null and non-empty is sent with the whole list as
            // its value, so empty choices are left out of the query.
            for (String temp : intentMap.keySet()) {
                if (intentMap.get(temp) != null && intentMap.get(temp).size() > 0) {
                    params.put(temp, intentMap.get(temp));
                }
            }
            // Caching is off so each page and filter change is fetched again.
            HttpPost httpPost = new HttpPost("allHouses", "https://app.example:2017/jjr-action/Jjr/Index/allhouses.php", params);
            httpPost.setShowProgress(false);
            httpPost.setCache(false);
            manager.doHttpDeal(httpPost);
        }
    }

    //获取区域列表
    private void getAreaList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityid", SPUtils.get(this, "cityid", "101210305"));
        HttpPost httpPost = new HttpPost("getAreaList", "https://app.example:2017/jjr-action/Jjr/Index/arealist.php", params);
        httpPost.setShowProgress(false);
        manager.doHttpDeal(httpPost);
    }


    //修改选择的选项状态
    private void chooseToolbar(int i) {
        // Resets every header item first, so only the item chosen by i (0 area, 1 moods, 2 average
        // price, 3 more) ends up highlighted.
        clearViewStatus();
        switch (i) {
            case 0:
                tvArea.setTextColor(getResources().getColor(R.color.clearBlue));
                break;
            case 1:
                tvMoods.setTextColor(getResources().getColor(R.color.clearBlue));
                ivMoods.clearAnimation();
                ivMoods.setImageResource(R.mipmap.ic_fiter_blue);
                tvMoods.setBackgroundResource(R.drawable.bg_allhousing_blue);
                break;
            case 2:
                tvAveragePrice.setTextColor(getResources().getColor(R.color.clearBlue));
                ivMoods.clearAnimation();
                ivAveragePrice.setImageResource(R.mipmap.ic_fiter_blue);
                tvAveragePrice.setBackgroundResource(R.drawable.bg_allhousing_blue);
                break;
            case 3:
                tvMore.setTextColor(getResources().getColor(R.color.clearBlue));
                break;
        }
    }

    //清空工具栏选中状态
    private void clearViewStatus() {
        // Turns the header texts black, sets both arrows to the plain icon and drops the blue text
        // backgrounds. It runs before each highlight and after each picker choice.
        tvArea.setTextColor(getResources().getColor(R.color.black));
        tvMore.setTextColor(getResources().getColor(R.color.black));
        tvAveragePrice.setTextColor(getResources().getColor(R.color.black));
        ivMoods.setImageResource(R.mipmap.ic_fiter);
        ivAveragePrice.setImageResource(R.mipmap.ic_fiter);
        tvMoods.setTextColor(getResources().getColor(R.color.black));
        tvAveragePrice.setBackgroundResource(android.R.color.transparent);
        tvMoods.setBackgroundResource(android.R.color.transparent);
    }
}
