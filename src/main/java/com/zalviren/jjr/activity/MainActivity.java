/*
 * Hosts the app's four-tab main screen, where a tab strip and a non-swipeable pager are kept on
 * the same position. Page changes also switch the status bar between light and dark styles, and
 * the third tab sends a signed-out user to login. If a user is stored as online, it logs that user
 * into the IM service and listens for disconnects, sending an online check on the first one. When
 * opened from login, it fetches the city list and takes one location fix, and either reply stores
 * the matched city id and name in preferences. Results of all HTTP calls come back through onNext
 * and onError.
 */
package com.zalviren.jjr.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.base.RxBaseFragment;
import com.zalviren.jjr.entity.CityBean;
import com.zalviren.jjr.entity.RxBusBean;
import com.zalviren.jjr.entity.TabEntity;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.entity.dao.CityBeanDao;
import com.zalviren.jjr.fragment.ClassifyFragment;
import com.zalviren.jjr.fragment.CustomerFragment;
import com.zalviren.jjr.fragment.MainFragment;
import com.zalviren.jjr.fragment.MineFragment;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.LogUtil;
import com.zalviren.jjr.utils.PermissionsChecker;
import com.zalviren.jjr.utils.SystemWindwUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.NoScrollViewPager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainActivity extends RxBaseActivity implements AMapLocationListener {
    @Bind(R.id.main_viewPager)
    NoScrollViewPager mainViewPager;
    @Bind(R.id.main_tab)
    CommonTabLayout mainTab;
    @Bind(R.id.ll_main)
    AutoLinearLayout llMain;
    /**
     * Null until a successful location fix arrives; then it holds only city, district and province
     * for matching against the city list.
     */
    private CityBean loctionCity;
    /**
     * Null until the city list reply is parsed in onNext.
     */
    private List<CityBean> mDatas;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Its size sets both the number of tabs and the adapter count. The two icon arrays below are
     * read at the same index, so all three must stay the same length, which is 4 here.
     */
    private List<String> titles = Arrays.asList("首页", "分类", "客户", "我");
    private int[] mIconUnselectIds = {
            R.mipmap.ic_homepage_n, R.mipmap.ic_topics_n, R.mipmap.ic_customer_n, R.mipmap.ic_mine_n};

    private int[] mIconSelectIds = {
            R.mipmap.ic_homepage_s, R.mipmap.ic_topics_s, R.mipmap.ic_customer_s, R.mipmap.ic_mine_s};
    public String comeFrom;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private IYWConnectionListener mConnectionListener;
    /**
     * Counts online checks triggered by disconnects. It is reset to 0 when an "isOnline" reply
     * arrives or any request fails; until then disconnects send no further check.
     */
    private int YWDisconnectTime = 0;
    // 权限检测器
    private PermissionsChecker mPermissionsChecker;
    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final int REQUEST_PERMISSION = 4; // 系统权限管理页面的参数
    /**
     * Set only when a user was online at startup. addConnectionListener and onDestroy depend on it
     * being set whenever a listener exists.
     */
    private YWIMKit mIMKit;
    /**
     * While true, every page change or tab reselect posts "update" on the RxBus.
     */
    private boolean errorData = false;

    public boolean isErrorData() {
        return errorData;
    }

    public void setErrorData(boolean errorData) {
        this.errorData = errorData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        comeFrom = getIntent().getStringExtra("comeFrom");
        for (int i = 0; i < titles.size(); i++) {
            mTabEntities.add(new TabEntity(titles.get(i), mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mainViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every other page alive from any position, so all
        // four fragments stay created while the user switches tabs.
        mainViewPager.setOffscreenPageLimit(3);
        // The page listener is attached only after this line, so postionChanged does not run for
        // the first page; initToolBar sets the status bar for it instead.
        mainViewPager.setCurrentItem(0);
        // A page change, including one started by a tab tap, updates the status bar and login
        // check through postionChanged and then moves the tab indicator to the same page.
        mainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                postionChanged(position);
                mainTab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainTab.setTabData(mTabEntities);
        // A tap on a new tab only moves the pager, and the page listener does the rest. A tap on
        // the current tab changes no page, so it calls postionChanged directly.
        mainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
                postionChanged(position);

            }
        });
        if (SPUtils.isOnline()) {
            UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
            // Finds the stored user by the saved userId. Its mobile number is both the IM account
            // and the key for getting the kit.
            User user = userDao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(this, "userId", ""))).unique();
            mIMKit = app.getmIMKit(user.getMobile());
            final IYWLoginService loginService = mIMKit.getLoginService();
            YWLoginParam loginParam = YWLoginParam.createLoginParam(user.getMobile(), user.getBcpassword());
            // The login callbacks only log the outcome; a failed login changes no state here.
            loginService.login(loginParam, new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    LogUtil.i("云旺登陆成功");
                }

                @Override
                public void onProgress(int progress) {
                    LogUtil.i("云旺登陆中");
                }

                @Override
                public void onError(int errCode, String description) {
                    LogUtil.i("云旺登陆失败" + "errcode：" + errCode + "  description:" + description);
                }

            });
            // Must come after mIMKit is assigned, since it registers on that kit's IM core.
            addConnectionListener();
        }
        // Location and the city list are loaded only when the screen was opened with comeFrom set
        // to "Login".
        if ("Login".equals(comeFrom)) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix is requested, so onLocationChanged is expected once per start.
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //开始获取城市列表
            getCityList();
            // 判断权限
            mPermissionsChecker = new PermissionsChecker(this);
            // 缺少权限时, 进入权限配置页面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
            } else {
                mLocationClient.startLocation();
            }
        }
        // The subscription ends when the activity is destroyed.
        RxBus.getInstance().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // "finish" sends a signed-out user who is still on the third page back to the
                // first page. For example, a user who leaves login without signing in does not
                // stay on that tab.
                if ("finish".equals(o) && !SPUtils.isOnline() && mainViewPager.getCurrentItem() == 2) {
                    mainViewPager.setCurrentItem(0);
                } else if (o instanceof RxBusBean) {
                    if ("readNotice".equals(((RxBusBean) o).getPurpose())) {
                        readNotice(((RxBusBean) o).getValue().toString());
                    }
                }
            }
        });
    }

    private void postionChanged(int position) {
        if (errorData) {
            RxBus.getInstance().post("update");
        }
        if (position == 2) {
            // Dark status-bar icons are wanted on the third page. The Flyme helper is tried first,
            // then MIUI. The standard light-status-bar flag is used only if both return false and
            // the API level is 23 or higher.
            if (!SystemWindwUtils.FlymeSetStatusBarLightMode(getWindow(), true) &&
                    !SystemWindwUtils.MIUISetStatusBarLightMode(getWindow(), true) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (!SPUtils.isOnline()) {
                // Login opens after a 200 ms delay through a Handler on the current thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(LoginActivity.class);
                    }
                }, 200);
            }
        } else {
            // Every other page uses the same non-light style that initToolBar sets.
            if (!SystemWindwUtils.FlymeSetStatusBarLightMode(getWindow(), false) &&
                    !SystemWindwUtils.MIUISetStatusBarLightMode(getWindow(), false) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * The state adapter builds a new fragment each time getItem is called, so fragments must not
     * rely on being reused.
     */
    class MainAdapter extends FragmentStatePagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            RxBaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = new MainFragment();
                    break;
                case 1:
                    fragment = new ClassifyFragment();
                    break;
                case 2:
                    fragment = new CustomerFragment();
                    break;
                case 3:
                    fragment = new MineFragment();
                    break;
                // Not reached from the pager, because getCount limits positions to 0 to 3.
                default:
                    fragment = new MainFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void initToolBar() {
        if (!SystemWindwUtils.FlymeSetStatusBarLightMode(getWindow(), false) &&
                !SystemWindwUtils.MIUISetStatusBarLightMode(getWindow(), false) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void addConnectionListener() {
        // Disconnect only requests an online check. Reconnect events are only logged and do not
        // reset the counter.
        mConnectionListener = new IYWConnectionListener() {
            @Override
            public void onDisconnect(int i, String s) {
                // Only the first disconnect since the last "isOnline" reply or failure sends a
                // check. Later disconnects are only logged until that answer arrives.
                if (YWDisconnectTime < 1) {
                    HttpPost httpPost = new HttpPost("isOnline", "https://app.example:2017/jjr-action/Jjr/Index/online.php", new HashMap<String, Object>());
                    httpPost.setShowProgress(false);
                    manager.doHttpDeal(httpPost);
                    YWDisconnectTime++;
                }
                LogUtil.i("云旺掉线了");
            }

            @Override
            public void onReConnecting() {
                LogUtil.i("云旺正在重登");
            }

            @Override
            public void onReConnected() {
                LogUtil.i("云旺重登成功");

            }
        };
        mIMKit.getIMCore().addConnectionListener(mConnectionListener);
    }

    /**
     * 获取城市列表
     */
    private void getCityList() {
        HttpPost httpPost = new HttpPost("getCityList", "https://app.example:2017/jjr-action/Jjr/Index/citylist.php", new HashMap<String, Object>());
        httpPost.setShowProgress(false);
        manager.doHttpDeal(httpPost);
    }

    private void readNotice(String noticeid) {
        // The notice id comes from a "readNotice" RxBus event and is sent as the only parameter.
        Map<String, Object> map = new HashMap();
        map.put("noticeid", noticeid);
        HttpPost httpPost = new HttpPost("readNotice", "https://app.example:2017/jjr-action/Jjr/My/readnotice.php", map);
        httpPost.setShowProgress(false);
        manager.doHttpDeal(httpPost);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Switches on the request names used in getCityList and the disconnect check; any other
        // name, such as "readNotice", is ignored.
        switch (mothead) {
            case "getCityList":
                mDatas = JSON.parseArray(resulte, CityBean.class);
                // The city id and name are matched against loctionCity, which may still be null if
                // no fix has come yet. A null match stores the fixed default id and name.
                // onLocationChanged repeats the same match, so whichever reply arrives last stores
                // a result based on both.
                SPUtils.put(this, "cityid", CityBeanDao.getLocationCity(mDatas, loctionCity) == null ? "101210305" : CityBeanDao.getLocationCity(mDatas, loctionCity).getId());
                SPUtils.put(this, "cityName", CityBeanDao.getLocationCity(mDatas, loctionCity) == null ? "平湖" : CityBeanDao.getLocationCity(mDatas, loctionCity).getTarget());
                break;
            case "isOnline":
                // Clearing the counter lets the next disconnect send a new check. onError clears
                // it too.
                YWDisconnectTime = 0;
                LogUtil.i("online" + resulte);
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        LogUtil.i("online" + e.getMessage() + "--" + e.getCode());
        // The failure does not tell which request failed. A failed online check must not keep
        // later disconnects from sending one.
        YWDisconnectTime = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The IM kit and the location client outlive this screen and hold it as their listener.
        if (mConnectionListener != null) {
            mIMKit.getIMCore().removeConnectionListener(mConnectionListener);
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 updates the city; a failed fix leaves the stored city as it
        // was.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            loctionCity = new CityBean();
            loctionCity.setCity(aMapLocation.getCity());
            loctionCity.setDistrict(aMapLocation.getDistrict());
            loctionCity.setProv(aMapLocation.getProvince());
            SPUtils.put(this, "cityid", CityBeanDao.getLocationCity(mDatas, loctionCity) == null ? "101210305" : CityBeanDao.getLocationCity(mDatas, loctionCity).getId());
            SPUtils.put(this, "cityName", CityBeanDao.getLocationCity(mDatas, loctionCity) == null ? "平湖" : CityBeanDao.getLocationCity(mDatas, loctionCity).getTarget());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Location starts only when the permission screen returns RESULT_OK for
        // REQUEST_PERMISSION.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PERMISSION:
                    if (resultCode != PERMISSIONS_DENIED) {
                        mLocationClient.startLocation();
                    }
                    break;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 1500 ms exit. For example, a press at 10000 ms shows the hint; a
        // second press at 11200 ms (1200 apart) exits, while one at 11600 ms (1600 apart) shows
        // the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 1500) {
            ToastUtil.showShort(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
        }
    }
}
