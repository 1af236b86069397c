/*
 * Base for paged list screens built on XRecyclerView. initRecyclerview sets up a vertical list
 * with pull refresh and load more, and makes this activity the loading listener. Refresh and
 * load-more callbacks set currentPage and call getData, which subclasses override to request a
 * page. setData then stores the total count from the reply and either replaces or appends the
 * adapter's rows, depending on whether page 1 was loaded.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表分页查询
 */
public class RecyclerActivity extends RxBaseActivity implements XRecyclerView.LoadingListener {
    public int pageSize = 8;
    public int currentPage = 1;
    /**
     * Filled in initRecyclerview with boxed copies of pageSize and currentPage, so later page
     * changes do not show up here unless a subclass writes them again.
     */
    public Map<String, Object> recylcerMap;

    private ListDataBean<?> dataBean;
    public int totalCount = 0;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // More pages exist only while the pages loaded so far times pageSize is below totalCount.
        // With pageSize 8 and totalCount 20, page 2 gives 16 < 20, so page 3 is fetched; then 24 ≥
        // 20 leads to noMore.
        if (currentPage * pageSize < totalCount) {
            currentPage++;
            getData();
        } else {
            noMore();
        }
    }

    protected void getData() {

    }

    protected void noMore() {
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
    }

    /**
     * Ends both the refresh and the load-more indicator, whichever one is running.
     */
    protected void stop(XRecyclerView xv) {
        xv.loadMoreComplete();
        xv.refreshComplete();
    }

    protected void setData(String resulte, ListDataBean<?> dataBean, XRecyclerView xv, CommonAdapter mAdapter) {
        this.dataBean = dataBean;
        // A null or empty count becomes 0, so the next load-more goes straight to noMore. A
        // non-numeric count throws NumberFormatException.
        if (TextUtils.isEmpty(dataBean.getReturntotalcount())) {
            totalCount = 0;
        } else {
            totalCount = Integer.valueOf(dataBean.getReturntotalcount());
        }
        // Page 1 means a refresh and replaces the rows; any later page appends.
        if (currentPage == 1) {
            //刷新
            xv.refreshComplete();
            mAdapter.setDatas(dataBean.getDataList());
        } else {
            //加载更多
            xv.loadMoreComplete();
            mAdapter.addDatas(dataBean.getDataList());
        }
    }

    protected void initRecyclerview(XRecyclerView xv, RecyclerView.Adapter mAdapter) {
        recylcerMap = new HashMap<>();
        recylcerMap.put("pagesize", pageSize);
        recylcerMap.put("currentpage", currentPage);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xv.setLayoutManager(linearLayoutManager);
        xv.setLoadingMoreEnabled(true);
        xv.setPullRefreshEnabled(true);
        xv.setRefreshProgressStyle(22);
        xv.setLoadingListener(this);
        xv.setLoadingMoreProgressStyle(25);
        xv.setAdapter(mAdapter);
    }

}
