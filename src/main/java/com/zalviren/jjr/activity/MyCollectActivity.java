/*
 * Shows the signed-in user's collected items in a paged list that supports pull-to-refresh and
 * load-more. initViews requests the first page and attaches a CollectAdapter to the list. The
 * RecyclerActivity base drives getData, which posts the page request, and onNext parses the JSON
 * reply, replacing the list on page 1 and appending to it on later pages. currentPage, pageSize
 * and totalCount come from the base class, and noMore tells the list there is nothing left to
 * load.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.CollectAdapter;
import com.zalviren.jjr.entity.CollectBean;
import com.zalviren.jjr.entity.ListDataBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends RecyclerActivity {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.rv_all)
    XRecyclerView rvAll;
    private CollectAdapter collectAdapter;
    private ListDataBean<CollectBean> dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The request is sent before collectAdapter is assigned below; onNext uses the adapter, so
        // this depends on the reply arriving asynchronously after initViews returns.
        onRefresh();
        List<CollectBean> housList = new ArrayList<>();
        collectAdapter = new CollectAdapter(this, R.layout.item_house_swipe, housList);
        initRecyclerview(rvAll, collectAdapter);
    }

    @Override
    protected void initRecyclerview(XRecyclerView rvAll, RecyclerView.Adapter recyclerAdapter) {
        super.initRecyclerview(rvAll, recyclerAdapter);
    }

    @Override
    public void initToolBar() {
        tvMid.setText("我的收藏");
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The reply's returntotalcount must be a numeric string, because Integer.valueOf throws on
        // null or non-numeric text; for example "23" sets totalCount to 23 for the base class to
        // compare against the pages loaded.
        dataBean = JSON.parseObject(resulte, new TypeReference<ListDataBean<CollectBean>>() {
        });
        totalCount = Integer.valueOf(dataBean.getReturntotalcount());
        // Page 1 is treated as a refresh, so the rows are replaced and the refresh indicator
        // stops; any later page is appended and the load-more footer stops instead.
        if (currentPage == 1) {
            rvAll.refreshComplete();
            collectAdapter.setDatas(dataBean.getDataList());
        } else {
            rvAll.loadMoreComplete();
            collectAdapter.addDatas(dataBean.getDataList());
        }
    }

    @Override
    protected void getData() {
        super.getData();
        getMyCollect();
    }

    @Override
    protected void noMore() {
        super.noMore();
        rvAll.setNoMore(true);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 我的收藏
     */

    private void getMyCollect() {
        Map<String, Object> params = new HashMap<>();
        // Both paging values are read from the base class when the request is built, so the base
        // must set currentPage before it calls getData.
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        HttpPost post = new HttpPost("getMyCollect", "https://api.example:2017/jjr-action/Jjr/My/mycollection.php", params);
        post.setShowProgress(false);
        manager.doHttpDeal(post);
    }


}
