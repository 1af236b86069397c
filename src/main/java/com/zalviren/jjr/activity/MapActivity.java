/*
 * Shows one house's location on a map. The house arrives as a serializable extra, and its
 * "longitude,latitude" position string sets the camera and places a single marker titled with the
 * house's name and sale address. The MapView is given each lifecycle call of the activity,
 * starting with onCreate in initViews, so it can create, pause, resume, save and release its own
 * state.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.umeng.socialize.UMShareAPI;

public class MapActivity extends RxBaseActivity {

    @Bind(R.id.map_info)
    MapView mapInfo;
    private AMap aMap;
    private UiSettings mUiSettings;
    private CameraUpdate mUpdata;
    private HousingInfoBean house;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // MapView.onCreate has to come before changeCamera calls getMap.
        mapInfo.onCreate(savedInstanceState);
        house = (HousingInfoBean) getIntent().getSerializableExtra("HousingInfoBean");
        // Without a house there is nothing to show, so the screen closes before the position is
        // read.
        if (house == null) {
            finish();
            return;
        }
        changeCamera();
    }

    @Override
    public void initToolBar() {
        tvMid.setText("项目位置");
    }

    @Override
    public void onNext(String resulte, String mothead) {

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void changeCamera() {
        if (aMap == null) {
            aMap = mapInfo.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        // position 为 "经度,纬度"
        double x = Double.valueOf(house.getPosition().split(",")[0]);
        double y = Double.valueOf(house.getPosition().split(",")[1]);
        // The camera is placed with zoom 18, tilt 30 and bearing 30.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(y, x), 18f, 30, 30)));
        // Clears earlier markers so only this house's marker remains.
        aMap.clear();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's default handling of a marker tap in place.
                return false;
            }
        });
        aMap.addMarker(new MarkerOptions().position(new LatLng(y, x)).title(house.getName()).snippet(house.getSelladdress()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapInfo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapInfo.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapInfo.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, and the share API instance for this
        // activity is released afterwards.
        mapInfo.onDestroy();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
