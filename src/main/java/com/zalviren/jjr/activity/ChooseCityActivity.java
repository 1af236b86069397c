/*
 * Builds a pinyin-indexed city list from a server reply, with one header row above it for the
 * device's located city. initViews sends the list request, prepares the placeholder header, the
 * adapters, the floating section titles and the side index bar, then asks for a single
 * high-accuracy location fix, going through a permissions screen first when needed. The reply
 * lands in onNext and the fix in onLocationChanged, in either order, and each of them matches the
 * located city against whatever list is loaded so that the header city gets an id. mSourceDatas
 * holds the header entry first and then the cities, and it feeds the index bar.
 */
package com.zalviren.jjr.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.CityAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.decoration.DividerItemDecoration;
import com.zalviren.jjr.entity.CityBean;
import com.zalviren.jjr.entity.CityHeaderBean;
import com.zalviren.jjr.entity.dao.CityBeanDao;
import com.zalviren.jjr.utils.PermissionsChecker;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.utils.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick a city from a server list indexed by pinyin, with a located-city header on
 * top. A pick is posted over RxBus and saved under "cityid" and "cityName".
 */
public class ChooseCityActivity extends RxBaseActivity implements AMapLocationListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;


    private CityAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Replaced wholesale in onNext by the parsed reply and empty until then, so a location fix
     * that comes first finds no match.
     */
    private List<CityBean> mDatas;
    private List<CityHeaderBean> mHeaderDatas;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Header entries first, then the sorted cities; given to the section decoration at setup and
     * to the index bar in onNext.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Null until the first successful fix; once set it is the same object the header row holds, so
     * setting its id also changes what a header tap sees.
     */
    private CityBean loctionCity;//定位城市


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // onNext uses mAdapter, mHeaderAdapter, mSourceDatas and indexBar, all created below, so
        // the reply must not be handled before this method returns.
        getCityList();
        mManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mManager);
        mDatas = new ArrayList<>();
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        // Placeholder header city: an empty id plus the district text "定位中" makes a header tap
        // show the locating toast until onLocationChanged swaps in a real city.
        CityBean cityBean = new CityBean();
        cityBean.setDistrict("定位中");
        cityBean.setId("");
        mHeaderDatas.add(new CityHeaderBean(cityBean, "定位城市", "定"));
        // The header entries go in before any city, so the list given to the decoration and the
        // index bar starts with the row shown above the cities.
        mSourceDatas.addAll(mHeaderDatas);
        mAdapter = new CityAdapter(this, R.layout.item_city, mDatas);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                final CityHeaderBean cityHeaderBean = (CityHeaderBean) o;
                holder.setText(R.id.tv_item_city, cityHeaderBean.getCity().getTarget());
                holder.setOnClickListener(R.id.tv_item_city, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty id means either that the placeholder is still shown or that the
                        // located city had no match in the list; the district text tells the two
                        // apart.
                        if (TextUtils.isEmpty(cityHeaderBean.getCity().getId())){
                            if ("定位中".equals(cityHeaderBean.getCity().getDistrict())) {
                                ToastUtil.showShort(ChooseCityActivity.this,"正在定位中...");
                            } else {
                                ToastUtil.showShort(ChooseCityActivity.this,"该城市尚未开放");
                            }
                        } else {
                            // Publishes the city and saves its id and name so they outlast this
                            // screen, then closes it.
                            RxBus.getInstance().post(cityHeaderBean.getCity());
                            SPUtils.put(ChooseCityActivity.this,"cityid",cityHeaderBean.getCity().getId());
                            SPUtils.put(ChooseCityActivity.this,"cityName",cityHeaderBean.getCity().getTarget());
                            finish();
                        }
                    }
                });
            }
        };
        //设置 header
        mHeaderAdapter.setHeaderView(0, R.layout.item_city, mHeaderDatas.get(0));
        // For the decoration below, one header view minus one header entry gives a header view
        // count of 0, so the header row is counted as the first entry of mSourceDatas rather than
        // skipped.
        rv.setAdapter(mHeaderAdapter);

        //使用indexBar 组合库重写了ItemDecoration
        rv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));
        //如果add两个，那么按照先后顺序，依次渲染。
        rv.addItemDecoration(new DividerItemDecoration(ChooseCityActivity.this, LinearLayoutManager.VERTICAL));

        //indexbar初始化
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        //开启定位
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        // With once-location set, the client reports a single fix per start, so onLocationChanged
        // is expected once rather than continuously.
        mLocationClient.setLocationOption(mLocationOption);

        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            // Location then starts from onActivityResult; below Android 6, or when every
            // permission is already granted, it starts at once.
            PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
        } else {
            //启动定位
            mLocationClient.startLocation();
        }

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initToolBar() {
        tvMid.setText("城市选择");
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The reply is parsed as a JSON array of CityBean; the method argument is not checked, so
        // every reply that reaches here is treated as the city list.
        mDatas = JSON.parseArray(resulte,CityBean.class);
        // Sorted in place before the adapter and the index bar see it, so the rows and the index
        // letters share one order.
        indexBar.getDataHelper().sortSourceDatas(mDatas);
        mAdapter.setDatas(mDatas);
        mHeaderAdapter.notifyDataSetChanged();
        mSourceDatas.addAll(mDatas);
        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        // A location that arrived before the list is matched against it now.
        if (loctionCity != null) {
            // Matches a fix that came before the list; loctionCity is the header's own city
            // object, so the header's click check picks up this id.
            loctionCity.setId(CityBeanDao.getLocationCity(mDatas, loctionCity)==null?"":CityBeanDao.getLocationCity(mDatas, loctionCity).getId());
        }
    }

    /**
     * Request code for the permissions screen, matched in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 4;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Checked only on Android 6 and above, and passed to the permissions screen when any of them
     * is missing.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // A nonzero error code is ignored, which leaves the header as it was, placeholder
            // included.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                loctionCity = new CityBean();
                loctionCity.setCity(aMapLocation.getCity());
                loctionCity.setDistrict(aMapLocation.getDistrict());
                loctionCity.setProv(aMapLocation.getProvince());
                // Matches the located city against the loaded list. With no match the id is empty,
                // so the header tells that the city is not open; a list not yet loaded is matched
                // once it arrives (onNext).
                loctionCity.setId(CityBeanDao.getLocationCity(mDatas, loctionCity)==null?"":CityBeanDao.getLocationCity(mDatas, loctionCity).getId());
                // initViews puts exactly one entry in mHeaderDatas, so index 0 is the header row.
                CityHeaderBean header = mHeaderDatas.get(0);
                header.setCity(loctionCity);
                mHeaderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the permissions request is handled; any result other than a denial starts location.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // 1: 权限被拒绝
                if (resultCode != PermissionsActivity.PERMISSIONS_DENIED)
                    mLocationClient.startLocation();
                break;
        }
    }

    /**
     * Posts with an empty parameter map; the reply comes back through onNext.
     */
    private void getCityList() {
        Map<String,Object> param = new HashMap<>();
        HttpPost httpPost = new HttpPost("getCityList", "https://api.example:2017/jjr-action/Jjr/Index/citylist.php",param);
        manager.doHttpDeal(httpPost);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端,同时销毁本地定位服务。
        if (mLocationClient != null) {
            // Releases the location client after super.onDestroy, and is skipped if the client was
            // never created.
            mLocationClient.onDestroy();
        }
    }
}
