/*
 * Shows the details of one housing listing fetched from the server. initViews reads the listing id
 * from the intent, starts the map's lifecycle, listens on the bus for a finish request and sends
 * the detail request. onNext then fills the banner, texts, award marks, map, floor-plan pager and
 * HTML introduction. Replies are routed by the tag given to each HttpPost, so the detail, collect
 * and uncollect replies each land in their own onNext case, and the last two only flip the
 * collected flag kept in info. info stays null until the first detail reply, and onViewClicked
 * acts on a listing button only after that.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.HuXingViewPagerAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.DialogUtils;
import com.zalviren.jjr.utils.HtmlFormat;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.utils.ListUtils;
import com.zalviren.jjr.utils.PicassoImageLodader;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.ScrollViewContainer;
import com.zalviren.jjr.widget.dialog.ShareTypeDiaglog;
import com.zalviren.jjr.widget.photoview.ImagePagerActivity;
import com.zalviren.jjr.widget.popwindow.RuleDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.AppUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.TimeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

import rx.functions.Action1;

public class HousingInfoActivity extends RxBaseActivity {
    @Bind(R.id.re_housingInfo)
    AutoRelativeLayout reHousingInfo;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.toolbar_title)
    AutoRelativeLayout toolbarTitle;
    @Bind(R.id.ll_label)
    AutoLinearLayout llLabel;
    @Bind(R.id.banner_info)
    Banner bannerInfo;
    @Bind(R.id.tv_info_name)
    TextView tvInfoName;
    @Bind(R.id.tv_info_time)
    TextView tvInfoTime;
    @Bind(R.id.tv_info_price)
    TextView tvInfoPrice;
    @Bind(R.id.tv_info_award4cj)
    TextView tvInfoAward4cj;
    @Bind(R.id.tv_info_award4dk)
    TextView tvInfoAward4dk;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.tv_info_address)
    TextView tvInfoAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.activity_housing_info)
    AutoLinearLayout activityHousingInfo;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_report)
    TextView tvReport;
    @Bind(R.id.web_introduction)
    WebView webIntroduction;
    @Bind(R.id.map_address)
    MapView mapAddress;
    @Bind(R.id.vp_info_banner)
    ViewPager vpInfoBanner;
    @Bind(R.id.tv_info_property)
    TextView tvInfoProperty;
    @Bind(R.id.tv_info_area)
    TextView tvInfoArea;
    @Bind(R.id.container)
    ScrollViewContainer container;


    /**
     * Taken from the intent's "newhouseid" extra and sent unchanged as the detail request
     * parameter; it is null if the extra is absent.
     */
    private String newhouseid;
    /**
     * The parsed detail reply. The collect handlers later set its collected flag to "1" or "2", so
     * the next tap on the collect button sends the opposite request.
     */
    private HousingInfoBean info;
    /**
     * Rebuilt on each link share, because the link depends on the userId stored at that moment.
     */
    private UMWeb web;
    /**
     * Platforms offered in the share panel, in this order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };

    /**
     * Whether a tap on the report button opens the report screen. Each detail reply sets it from
     * the sell state.
     */
    private boolean okReprot = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        newhouseid = getIntent().getStringExtra("newhouseid");
        // The MapView must get onCreate with the saved state before changeCamera calls getMap. The
        // lifecycle overrides below forward the remaining calls.
        mapAddress.setClickable(true);// 设置地图为可触摸点击状态。
        mapAddress.onCreate(savedInstanceState);
        // Any "finish" value posted on the bus closes this screen, and other values are ignored.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        RxBus.getInstance()
                .toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if ("finish".equals(o)) {
                            HousingInfoActivity.this.finish();
                        }
                    }
                });
        // The reply comes back through onNext under the tag "getInfo", the same string given to
        // its HttpPost.
        getInfo();
    }

    @Override
    public void initToolBar() {
        tvMid.setText("产品详情");
        tvRight.setText("分享");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Every reply shows the content; onError hides it again for error codes 1 and 2.
        container.setVisibility(View.VISIBLE);
        switch (mothead) {
            case "getInfo": {
                info = JSON.parseObject(resulte, HousingInfoBean.class);

                // The same list feeds the banner and, as an array, the full-screen pager, so the
                // tapped position indexes the same image in both.
                final List<String> images = JSONUtils.parseInfoBanner(info.getHousebanner());
                bannerInfo.setImageLoader(new PicassoImageLodader())
                        .setImages(images)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Intent intent = new Intent(HousingInfoActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_urls", ListUtils.list2Array(images));
                                intent.putExtra("image_index", position);
                                intent.putExtra("SOURCE", "SDCARD");
                                startActivity(intent);
                            }
                        })
                        .start();

                // Only these two sell states enable reporting. Any other value, null included,
                // greys the button and leaves okReprot false, so its tap does nothing.
                if ("在售".equals(info.getSellstate())||"新上线".equals(info.getSellstate())){
                    okReprot = true;
                    tvReport.setBackgroundColor(getResources().getColor(R.color.clearBlue));
                }else {
                    okReprot = false;
                    tvReport.setBackgroundColor(getResources().getColor(R.color.pinkishGrey));
                }

                tvInfoName.setText(info.getName());

                tvInfoTime.setText("有效期：" + TimeUtils.getDateFormat(info.getStarttime())+"至"+TimeUtils.getDateFormat(info.getEndtime()));
                // Example: avgprice 12000, commissiontype "1", commission 1.5 while online gives
                // "均价：12000/㎡    返点比：1.5%". Type "2" appends an amount in yuan instead, and any
                // other type or being offline leaves only the price.
                String text = "均价：" + info.getAvgprice() + "/㎡";
                if (SPUtils.isOnline()) {
                    if ("2".equals(info.getCommissiontype())) {
                        text += ("    佣金：" + info.getCommission() + "元");
                    } else if ("1".equals(info.getCommissiontype())) {
                        text += ("    返点比：" + info.getCommission() + "%");
                    }
                }
                tvInfoPrice.setText(text);
                tvInfoProperty.setText(info.getProperty());
                tvInfoArea.setText(info.getArea());

                // setCompoundDrawables uses the drawable's own bounds, so they are set here first;
                // with empty bounds the tick would not be drawn. Both award lines share these two
                // objects.
                Drawable gou = getResources().getDrawable(R.mipmap.ic_gou_deal);
                gou.setBounds(0, 0, gou.getMinimumWidth(), gou.getMinimumHeight());
                Drawable gouGray = getResources().getDrawable(R.mipmap.ic_gou_deal_gray);
                gouGray.setBounds(0, 0, gouGray.getMinimumWidth(), gouGray.getMinimumHeight());

                // "1" means collected; any other value shows the plain collect state.
                if ("1".equals(info.getCollected())) {
                    tvCollect.setText("已收藏");
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collectd_details_s), null, null);
                } else {
                    tvCollect.setText("收藏");
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collectd_details_n), null, null);
                }

                // For both award flags, "1" greys the text and uses the grey tick; any other
                // value, null included, uses mango text with the normal tick.
                if ("1".equals(info.getAward4cj())) {
                    tvInfoAward4cj.setTextColor(getResources().getColor(R.color.pinkishGrey));
                    tvInfoAward4cj.setCompoundDrawables(gouGray, null, null, null);
                } else {
                    tvInfoAward4cj.setTextColor(getResources().getColor(R.color.mango));
                    tvInfoAward4cj.setCompoundDrawables(gou, null, null, null);
                }

                if ("1".equals(info.getAward4dk())) {
                    tvInfoAward4dk.setTextColor(getResources().getColor(R.color.pinkishGrey));
                    tvInfoAward4dk.setCompoundDrawables(gouGray, null, null, null);
                } else {
                    tvInfoAward4dk.setTextColor(getResources().getColor(R.color.mango));
                    tvInfoAward4dk.setCompoundDrawables(gou, null, null, null);
                }

                tvInfoAddress.setText("地址：" + info.getSelladdress());
                tvPhone.setText("咨询电话:" + info.getSellhottel());
            }
            break;
            // Updates the local flag instead of refetching the listing, then posts
            // "updateCollection" on the bus for any subscriber to refresh.
            case "cancelCollection":
                info.setCollected("2");
                tvCollect.setText("收藏");
                ToastUtil.showShort(this, "取消收藏成功");
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collectd_details_n), null, null);
                RxBus.getInstance().post("updateCollection");
                break;
            case "collection":

                info.setCollected("1");
                tvCollect.setText("已收藏");
                ToastUtil.showShort(this, "收藏成功");
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collectd_details_s), null, null);
                RxBus.getInstance().post("updateCollection");
                break;
        }

        // These three run after every case, so a collect or uncollect reply also re-centres the
        // map, resets the floor-plan pager to page 0 and reloads the introduction from info.
        changeCamera();
        initViewPager();
        initWeb();
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // Only codes 1 and 2 hide the whole content area; other errors leave what is already
        // shown.
        if(1==e.getCode() ||2==e.getCode()){
            container.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        HuXingViewPagerAdapter huXingViewPagerAdapter = new HuXingViewPagerAdapter(this, info.getJjrNewhouseHuxinglist());
        vpInfoBanner.setAdapter(huXingViewPagerAdapter);
        vpInfoBanner.setCurrentItem(0);
        // There is a 20-pixel gap between pages, and up to three pages on each side stay created.
        // Passing true to setPageTransformer draws the pages in reverse order while they scale.
        vpInfoBanner.setPageMargin(20);
        vpInfoBanner.setOffscreenPageLimit(3);
        vpInfoBanner.setPageTransformer(true, new ScaleInTransformer());
    }

    private void initWeb() {
        webIntroduction.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links tapped inside the introduction load in this WebView
        // instead of being handed to another app.
        webIntroduction.setWebViewClient(new WebViewClient());
        // Entities are unescaped before formatting, so stored text like "&lt;p&gt;" becomes "<p>"
        // and renders as markup; there is no base URL.
        webIntroduction.loadDataWithBaseURL(null, HtmlFormat.getNewContent(StringEscapeUtils.unescapeHtml4(info.getIntroduction())), "text/html", "utf-8", null);
    }

    /**
     * Taken from the MapView once, on the first changeCamera call, and reused afterwards.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    private CameraUpdate mUpdata;

    /**
     * 设置相机
     */
    private void changeCamera() {
        if (aMap == null) {
            aMap = mapAddress.getMap();
        }

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setScrollGesturesEnabled(false);// 禁止动了
        mUiSettings.setZoomGesturesEnabled(false);// 禁止手势缩放
        mUiSettings.setZoomControlsEnabled(false);// 隐藏+-符号
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);// logo在左下角

        // position is "longitude,latitude". For example, "120.15,30.28" gives x = 120.15 and y =
        // 30.28, and LatLng takes latitude first, hence (y, x). A value without a comma or with
        // non-numeric text throws here.
        double x = Double.valueOf(info.getPosition().split(",")[0]);
        double y = Double.valueOf(info.getPosition().split(",")[1]);

        // The camera uses zoom 18, tilt 30 and bearing 30.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(y, x), 18, 30, 30)));

        // Clearing removes the previous marker and any other overlays, so repeated calls after
        // each reply leave a single marker.
        aMap.clear();

        // Tapping the map opens MapActivity with the whole listing. putExtra accepts info only
        // because HousingInfoBean is Serializable or Parcelable.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(HousingInfoActivity.this, MapActivity.class);
                intent.putExtra("HousingInfoBean", info);
                startActivity(intent);
            }
        });

        aMap.addMarker(new MarkerOptions().position(new LatLng(y, x))
                .title(info.getName()).snippet(info.getSelladdress()));
    }

    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("newhouseid", newhouseid);
        // "getInfo" is the tag that onNext switches on for this reply.
        HttpPost post = new HttpPost("getInfo", "https://api.example:2017/jjr-action/Jjr/Index/housedetail.php", map);
        manager.doHttpDeal(post);
    }

    /**
     * Without a network connection only the toast appears, whichever button was tapped. Until a
     * listing has arrived (info is null) the buttons do nothing.
     */
    @OnClick({R.id.tv_collect, R.id.tv_service, R.id.tv_report,R.id.iv_phone,R.id.tv_right,R.id.tv_rule})
    public void onViewClicked(View view) {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(this, "请检查网络连接");
        } else if (info != null) {
            switch (view.getId()) {
                case R.id.tv_collect:
                    // Collect, customer service, report and poster sharing all send a user who is
                    // not online to the login screen first.
                    if (!SPUtils.isOnline()) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The local flag picks the request, and the reply flips the flag, so
                        // alternating taps alternate between collect and uncollect.
                        if ("1".equals(info.getCollected())) {
                            cancelCollection();
                        } else {
                            collection();
                        }
                    }
                    break;
                case R.id.tv_service:
                    if (!SPUtils.isOnline()) {
                        startActivity(LoginActivity.class);
                    } else {
                        //在线客服
                        if (!TextUtils.isEmpty(info.getCustomerService())) {
                            startActivity(AppUtils.startYWService(info.getCustomerService()));
                        } else {
                            ToastUtil.showShort(this, "该项目没有客服");
                        }
                    }
                    break;
                case R.id.tv_report:
                    if (!SPUtils.isOnline()) {
                        startActivity(LoginActivity.class);
                    } else {
                        // When the sell state disabled reporting, the tap does nothing, with no
                        // message.
                        if (okReprot) {
                            Bundle bundleRe = new Bundle();
                            bundleRe.putSerializable("housingInfo", info);
                            startActivity(bundleRe, ReportActivity.class);
                        }
                    }
                    break;
                case R.id.tv_rule:
                    RuleDialog diaglog = new RuleDialog(this,info.getRuletk(),info.getRuledk());
                    diaglog.show();

                    DialogUtils.getBottom(diaglog);
                    break;

                case R.id.iv_phone://拨打电话
                    // The number must pass either the landline or the mobile check. ACTION_DIAL
                    // only opens the dialer with the number filled in and does not place the call.
                    if (StringUtils.isPhone(info.getSellhottel())||StringUtils.isMobile(info.getSellhottel())) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + info.getSellhottel()));
                        startActivity(dialIntent);
                    } else {
                        ToastUtil.show(this, "不是一个合法的号码", 1000);
                    }
                    break;
                case R.id.tv_right:
                    // The dialog offers two choices: a poster screen, which needs the user online,
                    // or a web link, which works for guests too.
                    ShareTypeDiaglog shareTypeDiaglog = new ShareTypeDiaglog(this);
                    shareTypeDiaglog.setOnShareListener(new ShareTypeDiaglog.OnShareListener() {
                        @Override
                        public void onSharePic() {
                            if (!SPUtils.isOnline()) {
                                startActivity(LoginActivity.class);
                            } else {
                                Intent intent = new Intent(HousingInfoActivity.this, PosterActivity.class);
                                intent.putExtra("id", info.getId());
                                intent.putExtra("name", info.getName());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onShareHouse() {
                            // With userId 7 and listing id 35 the link path ends "35-7.html". With
                            // no stored userId it ends "35-.html".
                            if(TextUtils.isEmpty(SPUtils.get(HousingInfoActivity.this,"userId","").toString())){
                                web = new UMWeb("http://h5.example/housedetail/"+info.getId()+"-"+".html");
                            }else {
                                web = new UMWeb("http://h5.example/housedetail/"+info.getId()+"-"+SPUtils.get(HousingInfoActivity.this,"userId","").toString()+".html");
                            }

                            web.setTitle(info.getName());
                            web.setThumb(new UMImage(HousingInfoActivity.this, info.getLogo()));
                            web.setDescription(info.getSummary());

                            // The share result is reported to shareListener.
                            new ShareAction(HousingInfoActivity.this).setDisplayList(displaylist)
                                    .withMedia(web)
                                    .setCallback(shareListener).open();
                        }
                    });
                    shareTypeDiaglog.show();
                    DialogUtils.getBottom(shareTypeDiaglog);

                default:
                    break;
            }
        }
    }

    @OnClick(R.id.iv_left)
    void leftFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapAddress.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapAddress.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapAddress.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class's onDestroy, and the share SDK is released
        // after it.
        mapAddress.onDestroy();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share SDK can finish its platform steps and report to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart does nothing. Success, failure (with the error message) and cancel each show a long
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(HousingInfoActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(HousingInfoActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(HousingInfoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void collection() {
        Map<String, Object> map = new HashMap<>();
        // brokerid is the stored userId, or "" when none is stored. The tag "collection" selects
        // the onNext case that marks the listing collected.
        map.put("brokerid", SPUtils.get(this, "userId", ""));
        map.put("houseid", info.getId());
        HttpPost post = new HttpPost("collection", "https://api.example:2017/jjr-action/Jjr/Index/collection.php", map);
        manager.doHttpDeal(post);
    }

    private void cancelCollection() {
        Map<String, Object> map = new HashMap<>();
        // Same request shape as collection, under the tag "cancelCollection", whose onNext case
        // resets the flag to "2".
        map.put("brokerid", SPUtils.get(this, "userId", ""));
        map.put("houseid", info.getId());
        HttpPost post = new HttpPost("cancelCollection", "https://api.example:2017/jjr-action/Jjr/Index/cancelcollection.php", map);
        manager.doHttpDeal(post);
    }
}
