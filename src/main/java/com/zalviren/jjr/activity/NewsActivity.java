/*
 * Shows the notification center list. initViews builds an adapter over an empty list, hands it and
 * the XRecyclerView to initRecyclerview, and then calls onRefresh. getData puts the current page
 * into the inherited recylcerMap and posts it to the notice endpoint without a progress dialog.
 * The JSON reply reaches onNext, which parses it into a ListDataBean and passes it to setData.
 * onError lets the parent handle the failure and then passes the list to stop.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.MyNoticeAdapter;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.entity.MyNocticeBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.ArrayList;

//通知中心列表
public class NewsActivity extends RecyclerActivity {
	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.iv_news_empty)
	ImageView ivNewsEmpty;
	@Bind(R.id.tv_mid)
	TextView tvMid;
	@Bind(R.id.xrv_news)
	XRecyclerView xrvNews;

	private MyNoticeAdapter adapter;
	private StatusLayoutManager statusLayoutManager;


	@Override
	public int getLayoutId() {
		return R.layout.activity_news;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		//初始化适配器
		adapter = new MyNoticeAdapter(this, R.layout.item_news, new ArrayList<MyNocticeBean>());
		//初始化xrecyclerview
		initRecyclerview(xrvNews, adapter);
		//发起Http请求
		onRefresh();
	}


	@Override
	public void initToolBar() {
		tvMid.setText("通知中心");
	}

	@Override
	public void onNext(String resulte, String mothead) {
		ListDataBean<MyNocticeBean> dataBean = JSON.parseObject(resulte, new TypeReference<ListDataBean<MyNocticeBean>>() {
		});
		setData(resulte, dataBean, xrvNews, adapter);
		// The count is compared as a string, so "0" shows the empty image and any other value
		// hides it; a null count, for example, gives false and hides it.
		ivNewsEmpty.setVisibility("0".equals(dataBean.getReturntotalcount())?View.VISIBLE:View.GONE);
	}

	@Override
	public void onError(ApiException e) {
		super.onError(e);
		stop(xrvNews);
	}

	@OnClick(R.id.iv_left)
	public void onViewClicked() {
		onBackPressed();
	}

	@Override
	protected void getData() {
		super.getData();
		// The page number is written into the shared request map right before each post, so every
		// request carries the current value of currentPage.
		recylcerMap.put("currentpage", currentPage);
		HttpPost httpPost = new HttpPost("myNotice", "https://app.example:2017/jjr-action/Jjr/My/mynotice.php", recylcerMap);
		httpPost.setShowProgress(false);
		manager.doHttpDeal(httpPost);
	}

	/**
	 * Both the system back key and the toolbar icon, through onViewClicked, just finish this
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
