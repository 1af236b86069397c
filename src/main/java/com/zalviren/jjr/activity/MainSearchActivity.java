/*
 * Lets a user search housing listings by name while keeping a local history of past queries. Past
 * queries are loaded from the database into dbData, which feeds the tag cloud, the search box's
 * hint list and the auto-complete filter. A submitted query is added to that history, stored in
 * name, and then drives a paged request whose reply fills the result list. Search, clear, network
 * and error events switch which of the history block, result list, empty text and retry button are
 * visible.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.HouseListAdapter;
import com.zalviren.jjr.adapter.SearchAdapter;
import com.zalviren.jjr.entity.HistorySearchBean;
import com.zalviren.jjr.entity.HistorySearchBeanDao;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.zalviren.jjr.entity.ListDataBean;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.recyclerview.OnItemClickListener;
import com.zalviren.jjr.widget.SearchView;
import com.zalviren.jjr.widget.TagCloudView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AppUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainSearchActivity extends RecyclerActivity implements SearchView.SearchViewListener{

    @Bind(R.id.sv_house)
    SearchView svHouse;
    //recylerview
    @Bind(R.id.xrv_search)
    XRecyclerView xrvSearch;
    //历史搜索标签
    @Bind(R.id.tag_search)
    TagCloudView tagSearch;
    //清空历史搜索
    @Bind(R.id.tv_clear_history)
    TextView tvClearHistory;
    //搜索历史容器
    @Bind(R.id.ll_history)
    AutoLinearLayout llHistory;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_retry)
    Button tvRetry;

    //数据库
    private HistorySearchBeanDao dao= GreenDaoHelper.getDaoSession().getHistorySearchBeanDao();
    //查询到的所有搜索信息
    private List<HistorySearchBean> list;

    private ArrayAdapter<String> hintAdapter;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SearchAdapter resultAdapter;
    private HouseListAdapter houseListAdapter;
    //提示语
    private List<String> hintData;
    //数据库存储的搜索
    private List<String> dbData;
    //自动补齐
    private List<String> autoCompleteData;
    private List<String> resultData;
    /**
     * 有关提示的变量
     */
    private static int DEFAULT_HINT_SIZE = 4;
    //提示数量
    private static int hintSize = DEFAULT_HINT_SIZE;
    /**
     * 设置搜索框提示个数的多少
     *
     * */
    public static void setHintSize(int hintSize) {
        // hintSize is static, so a new value applies to every instance; the auto-complete list's
        // initial capacity is taken from it only when that list is first created.
        MainSearchActivity.hintSize = hintSize;
    }

    private ListDataBean<HousingInfoBean> dataBean;
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initData creates hintAdapter and autoCompleteAdapter, so it must run before they are
        // handed to svHouse; otherwise svHouse would receive null adapters.
        initData();
        svHouse.setSearchViewListener(this);

        svHouse.setTipsHintAdapter(hintAdapter);
        svHouse.setAutoCompleteAdapter(autoCompleteAdapter);

        ArrayList<HousingInfoBean> houses = new ArrayList<>();
        houseListAdapter = new HouseListAdapter(this, R.layout.item_housing, houses);
        // The result list starts empty, and pages arrive through onNext.
        initRecyclerview(xrvSearch, houseListAdapter);
        houseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent=new Intent(MainSearchActivity.this,HousingInfoActivity.class);
                // Opens the detail screen with the tapped house's id under the "newhouseid" key.
                intent.putExtra("newhouseid",((HousingInfoBean)o).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }



    /**
     * Order matters here. getDbData fills dbData before getHintData points hintData at it and
     * before the tag cloud receives it. Passing null to the two getters works only because their
     * lists are still null on the first call, so the text argument is never read.
     */
    private void initData() {
        //初始化默认搜索数据
        getDbData();
        getHintData();
        //初始化自动补全数据
        getAutoCompleteData(null);
        //初始化搜索结果数据
        getResultData(null);

        tagSearch.setTags(dbData);
        tagSearch.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // The tag position indexes dbData directly. That stays in step because every
                // setTags call in this class is given dbData itself.
                svHouse.setTextString(dbData.get(position));
            }
        });

    }


    /**
     * 获取提示重数据
     */
    private void getHintData() {

        // hintData is the same list object as dbData, not a copy, so later additions to or clears
        // of dbData are what the hint adapter holds.
        hintData =dbData;
        hintAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hintData);
    }


    /**
     * 获取数据库中的数据
     *
     * */
    private void getDbData(){
        dbData = new ArrayList<>();
        // Each stored row contributes its content text, in the order loadAll returns them; a null
        // result leaves dbData empty.
        list = dao.loadAll();
        if(list!=null){
            for(HistorySearchBean bean:list){
                dbData.add(bean.getContent());
            }
        }
    }


    /**
     * 初始化自动补全数据
     */
    private void getAutoCompleteData(String text) {
        // The first call only creates the empty list. The filtering branch runs on later calls,
        // where text must be non-null.
        if (autoCompleteData == null) {
            //开始自动补全为空
            autoCompleteData = new ArrayList<>(hintSize);
        } else {
            // 根据text 获取auto数据
            autoCompleteData.clear();
            // Keeps at most hintSize entries that contain the trimmed query, in stored order. For
            // example, with dbData ["west lake","lake view","park"], text " lake " and hintSize 4,
            // the result is ["west lake","lake view"].
            for (int i = 0,count=0; i <dbData.size()&&count<hintSize; i++) {
                if (dbData.get(i).contains(text.trim())) {
                    autoCompleteData.add(dbData.get(i));
                    count++;
                }
            }
        }
        // The adapter is built over this same list object once, so later refills are shown by
        // notifying it rather than by replacing the adapter.
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, autoCompleteData);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取搜索结果
     *
     * */
    private void getResultData(String text) {
        // Uses the same substring filter as auto-complete but without the size limit.
        // resultAdapter is created over resultData once and only notified afterwards.
        if (resultData == null) {
            resultData = new ArrayList<>();
        } else {
            resultData.clear();
            for (int i = 0; i < dbData.size(); i++) {
                if (dbData.get(i).contains(text.trim())) {
                    resultData.add(dbData.get(i));
                }
            }
        }
        if (resultAdapter == null) {
            resultAdapter = new SearchAdapter(this, resultData, R.layout.item_list_text);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initToolBar() {
        // Starts with the list, empty text and retry hidden, so the history block is what shows
        // first.
        tvEmpty.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        xrvSearch.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        //更新数据
        getAutoCompleteData(text);
    }

    @Override
    public void onSearch(String text) {
        // Empty input is ignored. A query is stored only when dbData has no equal string, so
        // repeating a search adds no duplicate row or tag.
        if(!TextUtils.isEmpty(text)){
            if(!dbData.contains(text)){
                HistorySearchBean searchBean=new HistorySearchBean();
                // The stored row is tagged with the user id saved in preferences, or with an empty
                // string when none is saved.
                searchBean.setBrokerid(SPUtils.get(this,"userId","").toString());
                searchBean.setContent(text);
                dao.insert(searchBean);
                dbData.add(text);
                tagSearch.setTags(dbData);
            }
            // getAllHouses reads name as the search filter, so name must be set before onRefresh.
            name=text;
            onRefresh();
        }
    }

    @Override
    public void clearText() {
        //退出时 或清楚字符串后触发
        llHistory.setVisibility(View.VISIBLE);
        xrvSearch.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
    }

    /**
     * Stays empty until the first search, so a request made before then sends an empty name.
     */
    private String name="";
    @Override
    protected void getData() {
        // Without a network, the list is hidden and the error text and retry are shown. Both the
        // refresh and load-more indicators are stopped so neither keeps spinning.
        if (!AppUtil.isNetworkAvailable(this)) {
            xrvSearch.setVisibility(View.GONE);
            tvEmpty.setText("网络错误，请检查后再重试");
            tvEmpty.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.VISIBLE);
            xrvSearch.refreshComplete();
            xrvSearch.loadMoreComplete();
        } else {
            getAllHouses();
        }
    }

    private void getAllHouses() {

        Map<String, Object> flagMap = new HashMap<>();
        flagMap.put("pageSize", pageSize);
        flagMap.put("currentPage", currentPage);
        flagMap.put("name",name);
        // pageSize and currentPage are inherited paging state. The city id comes from preferences,
        // with a fixed default when none is saved.
        flagMap.put("cityid", SPUtils.get(this,"cityid","101210305"));
        // The "allHouses" tag passed here is what onNext switches on to recognise this reply.
        HttpPost httpPost = new HttpPost("allHouses", "https://app.example:2017/jjr-action/Jjr/Index/allhouses.php", flagMap);
        httpPost.setShowProgress(false);
        manager.doHttpDeal(httpPost);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        switch (mothead) {
            case "allHouses":
                llHistory.setVisibility(View.GONE);
                xrvSearch.setVisibility(View.VISIBLE);
                dataBean = JSON.parseObject(resulte, new TypeReference<ListDataBean<HousingInfoBean>>() {
                });
                // The total count arrives as a string, and an empty string counts as 0. For
                // example, "12" gives 12, which hides the empty text and retry; "" or "0" shows
                // the not-found message.
                totalCount = TextUtils.isEmpty(dataBean.getReturntotalcount()) ? 0 : Integer.valueOf(dataBean.getReturntotalcount());
                if (totalCount <= 0) {
                    tvEmpty.setText("没有找到符合条件的楼盘");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvRetry.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter's data and ends the pull-to-refresh; any later page
                // is appended and ends load-more.
                if (currentPage == 1) {
                    xrvSearch.refreshComplete();
                    houseListAdapter.setDatas(dataBean.getDataList());
                } else {
                    xrvSearch.loadMoreComplete();
                    houseListAdapter.addDatas(dataBean.getDataList());
                }
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // Codes 1 and 2 hide the list and show the empty text and retry. For any other code the
        // message goes into tvEmpty's text, its visibility is left as it was, and the list is
        // shown.
        if (1 == e.getCode() || 2 == e.getCode()) {

            tvEmpty.setVisibility(View.VISIBLE);
            xrvSearch.setVisibility(View.GONE);
            tvRetry.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setText(e.getMessage());
            xrvSearch.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.GONE);
        }
        // Both indicators are stopped whichever branch ran, since the failed request may have been
        // either a refresh or a load-more.
        xrvSearch.refreshComplete();
        xrvSearch.loadMoreComplete();
    }

    @OnClick({R.id.tv_retry, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                onRefresh();
                break;
            case R.id.tv_clear_history:
                //清除历史搜索
                dao.deleteAll();
                dbData.clear();
                tagSearch.setTags(dbData);
                break;
        }
    }

}
