/*
 * Home screen fragment: a vertical list of new-house listings with two header views above it, plus
 * a city label and a search bar. The first header holds an image banner and a four-item function
 * grid; the second holds a paged strip of listings. initViews builds the list, headers and grid,
 * subscribes to bus events and asks for the home data. The reply reaches onNext, which parses it
 * into homeAllInfo and then fills the banner, the pager and the list. City changes, login, logout
 * and update events request the data again. Scrolling switches the search bar between a clear
 * style and an opaque style.
 */
package com.zalviren.jjr.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.AllHousingActivity;
import com.zalviren.jjr.activity.BannerActivity;
import com.zalviren.jjr.activity.ChooseCityActivity;
import com.zalviren.jjr.activity.FastReportActivity;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.activity.MainSearchActivity;
import com.zalviren.jjr.activity.ReportStatusActivity;
import com.zalviren.jjr.activity.ToolActivity;
import com.zalviren.jjr.adapter.HomeGridAdapter;
import com.zalviren.jjr.adapter.HomeViewPagerAdapter;
import com.zalviren.jjr.adapter.HotHousingAdapter;
import com.zalviren.jjr.base.RxBaseFragment;
import com.zalviren.jjr.entity.CityBean;
import com.zalviren.jjr.entity.HomeAllInfo;
import com.zalviren.jjr.utils.PicassoImageLodader;
import com.zalviren.jjr.utils.recyclerview.OnItemClickListener;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainFragment extends RxBaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    private GridView gvHome;
    private Banner bannerTop;
    private ViewPager vpBanner;
    /**
     * Last parsed home reply. It is null until the first successful getHomeInfo reply, and
     * initTopBanner, initViewPager and initRecycler all read it.
     */
    private HomeAllInfo homeAllInfo;
    private HotHousingAdapter hotHouseAdapter;
    /**
     * The adapter's backing list. It starts empty and is replaced by the server's list in
     * initRecycler.
     */
    private List<HomeAllInfo.VNewhouselistBean.DataListBean> recyclerData;
    private HomeGridAdapter homeGridAdapter;
    /**
     * Running sum of every vertical scroll delta since the view was set up; it is compared with
     * height to pick the search bar style.
     */
    private int overallYScroll = 0;
    /**
     * Scroll distance, in the same pixel units as onScrolled's dy, at which the search bar turns
     * opaque.
     */
    private int height = 128;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    public void initViews() {
        recyclerData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on an empty list so the RecyclerView can be fully set up before any
        // data arrives.
        hotHouseAdapter = new HotHousingAdapter(getActivity(), R.layout.item_home_recycler, recyclerData);
        hotHouseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(getActivity(), HousingInfoActivity.class);
                // The tapped item is cast to a listing and its id goes out under the key
                // newhouseid, the same key the banner uses for NEWHOUSE entries.
                intent.putExtra("newhouseid", ((HomeAllInfo.VNewhouselistBean.DataListBean) o).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(hotHouseAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(7);
        // The content view is passed only so the layout params resolve. attachToRoot is false
        // because XRecyclerView adds each view as a header row, banner first, then the hot strip.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_banner, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        View hot = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_hot, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        recyclerView.addHeaderView(header);
        recyclerView.addHeaderView(hot);
        gvHome = (GridView) header.findViewById(R.id.gv_home);
        bannerTop = (Banner) header.findViewById(R.id.banner_top);
        vpBanner = (ViewPager) hot.findViewById(R.id.vp_banner);
        // Must run after gvHome is looked up from the header, because it sets the grid's adapter
        // and click handler.
        initFunction();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Picasso requests tagged with the adapter's tag are paused while the list moves
                // and resumed once it stops, so images don't decode during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.with(getActivity()).resumeTag(hotHouseAdapter.getTag());
                } else {
                    Picasso.with(getActivity()).pauseTag(hotHouseAdapter.getTag());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with height 128, scrolling down 100 and then 40 gives 140, so the
                // opaque style is applied. Scrolling back up 20 gives 120, so the bar returns to
                // transparent.
                overallYScroll = overallYScroll + dy;
                if (overallYScroll >= height) {
                    llSearch.setBackgroundResource(R.drawable.bg_home_toolbar);
                    tvSearch.setBackgroundResource(R.mipmap.ic_searchbar1);
                } else {
                    llSearch.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    tvSearch.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });

        // The city label comes from the shared preference cityName, with a default name when none
        // is stored.
        tvCity.setText(SPUtils.get(getActivity(), "cityName", "平湖").toString());
        //订阅事件
        RxBus.getInstance().toObserverable(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof CityBean) {
                    tvCity.setText(((CityBean) o).getTarget());
                    getHomeInfo();//获取网络数据
                } else {
                    if ("logout".equals(o) || "login".equals(o) || "update".equals(o)) {
                        getHomeInfo();//获取网络数据
                    } else if ("updateCollection".equals(o)) {
                        getHomeInfo();//获取网络数据
                    }
                }
            }
        });
        // First request. Until its reply arrives, the banner, pager and list stay empty.
        getHomeInfo();//获取网络数据
    }

    @OnClick({R.id.tv_city, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                startActivity(ChooseCityActivity.class);
                break;
            case R.id.tv_search:
                startActivity(MainSearchActivity.class);
                break;
        }
    }

    /**
     * The error state on MainActivity is cleared before the reply is routed by its method name.
     * getHomeInfo matches the name given to the HttpPost. homeAllInfo is set before the three init
     * calls because each one reads it.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        ((MainActivity) getActivity()).setErrorData(false);
        switch (mothead) {
            case "getHomeInfo":
                homeAllInfo = JSON.parseObject(resulte, HomeAllInfo.class);
                initTopBanner();
                initViewPager();
                initRecycler();
                break;
            default:
                break;
        }
    }

    /**
     * After the base handling, MainActivity is told to show its error state.
     */
    @Override
    public void onError(ApiException e) {
        super.onError(e);
        ((MainActivity) getActivity()).setErrorData(true);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Builds three parallel lists indexed by banner position, so a click at position p reads
     * types[p] and urls[p]. WEB opens the url in BannerActivity. NEWHOUSE treats the url field as
     * a listing id. Example: with types [WEB, NEWHOUSE], tapping position 1 opens
     * HousingInfoActivity with urls[1] as newhouseid. Any other type does nothing.
     */
    private void initTopBanner() {
        final List<String> urls = new ArrayList<>();
        final List<String> types = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (HomeAllInfo.IndexbannerlistBean bannerBean : homeAllInfo.getIndexbannerlist()) {
            images.add(bannerBean.getPic());
            urls.add(bannerBean.getUrl());
            types.add(bannerBean.getType());
        }
        bannerTop.setImageLoader(new PicassoImageLodader())
                .setImages(images)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if ("WEB".equals(types.get(position))) {
                            Intent intent = new Intent(getActivity(), BannerActivity.class);
                            intent.putExtra("banner_url", urls.get(position));
                            intent.putExtra("comeFrom", "Banner");
                            startActivity(intent);
                        } else if ("NEWHOUSE".equals(types.get(position))) {
                            Intent intent = new Intent(getActivity(), HousingInfoActivity.class);
                            intent.putExtra("newhouseid", urls.get(position));
                            startActivity(intent);
                        }

                    }
                }).start();
    }

    /**
     * Builds the four fixed grid entries. Each map holds an icon resource id and a title under the
     * keys icon and title. The order they are added matches the positions handled in the click
     * switch: 0 all listings, 1 quick report, 2 customer flow, 3 tools.
     */
    private void initFunction() {
        List<Map<String, Object>> maps = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("icon", R.mipmap.ic_all_buildings);
        map.put("title", "全部楼盘");
        maps.add(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("icon", R.mipmap.ic_reported);
        map1.put("title", "快捷报备");
        maps.add(map1);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("icon", R.mipmap.ic_work_flow);
        map2.put("title", "客户流程");
        maps.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("icon", R.mipmap.ic_tool);
        map3.put("title", "小工具");
        maps.add(map3);

        homeGridAdapter = new HomeGridAdapter(getActivity(), maps, R.layout.item_home_grid);
        gvHome.setAdapter(homeGridAdapter);
        gvHome.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActivity(AllHousingActivity.class);
                        break;
                    case 1:
                        // Positions 1 and 2 need a signed-in user; when SPUtils.isOnline is false
                        // the login screen opens instead.
                        if (!SPUtils.isOnline()) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(FastReportActivity.class);
                        }
                        break;
                    case 2:
                        if (!SPUtils.isOnline()) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(ReportStatusActivity.class);
                        }
                        break;
                    case 3:
                        startActivity(ToolActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Makes a new pager adapter from the reply's listing data on each reply. The 20-pixel page
     * margin and an offscreen limit of 3 keep the pages on both sides built. ScaleInTransformer
     * scales pages as they move, drawn in reverse order.
     */
    private void initViewPager() {
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(getActivity(),
                homeAllInfo.getHNewhouselist().getDataList());
        vpBanner.setAdapter(homeViewPagerAdapter);
        vpBanner.setCurrentItem(0);
        vpBanner.setPageMargin(20);
        vpBanner.setOffscreenPageLimit(3);
        vpBanner.setPageTransformer(true, new ScaleInTransformer());
    }

    /**
     * The field now points at the server's list, and the list the adapter was built with is no
     * longer used.
     */
    private void initRecycler() {
        recyclerData = homeAllInfo.getVNewhouselist().getDataList();
        hotHouseAdapter.setDatas(recyclerData);
    }

    /**
     * The cityid comes from preferences, with a fixed default. The request is named getHomeInfo so
     * that onNext can route the reply. fmanager runs it, and the result returns through onNext or
     * onError.
     */
    private void getHomeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cityid", SPUtils.get(getActivity(), "cityid", "101210305"));
        HttpPost post = new HttpPost("getHomeInfo", "https://api.example:2017/jjr-action/Jjr/Index/indexmain.php", map);
        fmanager.doHttpDeal(post);
    }
}
