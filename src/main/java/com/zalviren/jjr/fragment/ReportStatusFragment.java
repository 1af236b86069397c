/*
 * Shows one paged list of report records for a single status string passed through newInstance,
 * loading pages over HTTP and feeding them into the adapter. initViews reads the status, builds
 * the list and adapter, then calls onRefresh, which resets to page one and calls getReort to post
 * a request; replies come back through the overridden onNext and onError. currentpage, total and
 * pagesize are shared by these paths: onRefresh and onLoadMore set the page before the request,
 * onNext uses it to choose between replacing and appending, and failures step it back. An
 * updateStatus bus message and the retry button both restart from page one.
 */
package com.zalviren.jjr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.KFRecordActivity;
import com.zalviren.jjr.adapter.ReportSatusAdapter;
import com.zalviren.jjr.base.RxBaseFragment;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.entity.ReprotBean;
import com.zalviren.jjr.utils.recyclerview.OnItemClickListener;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 报备状态
 */
public class ReportStatusFragment extends RxBaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Bundle key under which newInstance stores the status string that initViews reads back.
     */
    public static final String STATUS = "status";

    @Bind(R.id.rxv_status)
    XRecyclerView rxvStatus;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_retry)
    Button tvRetry;
    private String status;
    private List<ReprotBean> list;
    private ReportSatusAdapter reportSatusAdapter;
    /**
     * Page size sent with every request; onLoadMore compares total against currentpage * pagesize
     * to decide whether more pages exist.
     */
    private int pagesize = 6;
    /**
     * 1-based page of the latest request; onNext treats page 1 as a refresh that replaces the
     * adapter data.
     */
    private int currentpage = 1;
    /**
     * Total record count from the last successful reply, 0 when the field is empty.
     */
    private int total = 0;
    private ListDataBean<ReprotBean> dataBean;

    /**
     * Passes status through the arguments bundle so it survives fragment recreation; the string
     * also picks the endpoint in getReort and the adapter mode.
     */
    public static ReportStatusFragment newInstance(String status) {
        ReportStatusFragment fragment = new ReportStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNext(String resulte, String mothead) {
        rxvStatus.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.GONE);
        dataBean = JSON.parseObject(resulte, new TypeReference<ListDataBean<ReprotBean>>() {
        });
        // An empty count field becomes 0, which shows the empty message and stops load-more;
        // otherwise the string is parsed as an int.
        total = TextUtils.isEmpty(dataBean.getReturntotalcount()) ? 0 : Integer.valueOf(dataBean.getReturntotalcount());
        if (total <= 0) {
            rxvStatus.setNoMore(true);
            tvEmpty.setText("暂时没有" + status + "客户");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        // currentpage was set before the request, so page 1 replaces the list and ends the
        // pull-refresh spinner, while later pages append and end the load-more footer.
        if (currentpage == 1) {
            reportSatusAdapter.setDatas(dataBean.getDataList());
            rxvStatus.refreshComplete();
        } else {
            reportSatusAdapter.addDatas(dataBean.getDataList());
            rxvStatus.loadMoreComplete();
        }
    }

    @Override
    public void onError(ApiException e) {
        // Only the status '报备' also lets the base class handle the error; other statuses handle it
        // only here.
        if ("报备".equals(status)) {
            super.onError(e);
        }
        // Codes 1 and 2 hide the list and offer retry; any other code keeps the list visible and
        // shows the error message in the empty text view.
        if (1 == e.getCode() || 2 == e.getCode()) {
            rxvStatus.setVisibility(View.GONE);
            tvRetry.setVisibility(View.VISIBLE);
        } else {//其他错误
            tvEmpty.setText(e.getMessage());
            rxvStatus.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.GONE);
        }
        // Both indicators are stopped because the error can follow either a refresh or a
        // load-more.
        rxvStatus.refreshComplete();
        rxvStatus.loadMoreComplete();
        // A failed load-more asks for the same page next time.
        if (currentpage > 1) {
            currentpage--;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_status;
    }

    @Override
    public void initViews() {
        tvRetry.setVisibility(View.GONE);
        // status must be read before the empty text and adapter are built, since both use it; the
        // adapter gets a flag saying whether status is '报备'.
        status = getArguments().getString(STATUS);
        tvEmpty.setText("暂时没有" + status + "客户");
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rxvStatus.setLayoutManager(layoutManager);
        reportSatusAdapter = new ReportSatusAdapter(getActivity(), R.layout.item_report_status, list, "报备".equals(status));
        rxvStatus.setAdapter(reportSatusAdapter);
        rxvStatus.setPullRefreshEnabled(true);
        rxvStatus.setRefreshProgressStyle(22);
        rxvStatus.setLoadingMoreProgressStyle(25);
        rxvStatus.setLoadingListener(this);
        // Loads page one at once; onNext uses reportSatusAdapter, so this call has to come after
        // the adapter is created.
        onRefresh();
        // Listens on the app-wide bus until the fragment is destroyed; the string updateStatus,
        // which the push receiver posts for registration notifications, reloads page one.
        RxBus.getInstance().toObserverable(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if ("updateStatus".equals(o)) {
                            onRefresh();
                        }
                    }
                });
        reportSatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the record screen for the tapped item's registration id; long presses are
                // not consumed.
                Intent intent = new Intent(getActivity(), KFRecordActivity.class);
                intent.putExtra("registrationid", ((ReprotBean) o).getRegistration().getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void getReort(String status) {
        // Without network no request is made and the retry state is shown, stepping the page back
        // the same way onError does.
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            rxvStatus.setVisibility(View.GONE);
            tvEmpty.setText("网络错误，请检查后再重试");
            tvRetry.setVisibility(View.VISIBLE);
            rxvStatus.refreshComplete();
            rxvStatus.loadMoreComplete();
            if (currentpage > 1) {
                currentpage--;
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("pagesize", pagesize);
            map.put("currentpage", currentpage);
            String url = "";
            // Each of the four status strings maps to its own endpoint.
            switch (status) {
                case "报备":
                    url = "https://jjrapp.example:2017/jjr-action/Jjr/My/myregistrations.php";
                    break;
                case "带看":
                    url = "https://jjrapp.example:2017/jjr-action/Jjr/My/myregistrationsdk.php";
                    break;
                case "成交":
                    url = "https://jjrapp.example:2017/jjr-action/Jjr/My/myregistrationsqy.php";
                    break;
                case "完成":
                    url = "https://jjrapp.example:2017/jjr-action/Jjr/My/myregistrationswc.php";
                    break;
            }
            // The request carries pagesize and currentpage and is sent through fmanager without a
            // progress dialog.
            HttpPost post = new HttpPost("myReport", url, map);
            post.setShowProgress(false);
            fmanager.doHttpDeal(post);
        }
    }

    @Override
    public void onRefresh() {
        currentpage = 1;
        getReort(status);
    }

    @Override
    public void onLoadMore() {
        // With pagesize 6 and total 14: from page 1, 14 > 6 so page 2 is requested; 14 > 12 gives
        // page 3; then 14 > 18 fails and the footer shows no more.
        if (total > (currentpage * pagesize)) {
            currentpage++;
            getReort(status);
        } else {
            rxvStatus.setNoMore(true);
        }
    }

    /**
     * Retry always restarts at page one rather than repeating the failed page.
     */
    @OnClick(R.id.tv_retry)
    public void onViewClicked() {
        onRefresh();
    }
}
