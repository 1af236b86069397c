package com.zalviren.jjr.fragment;

import static com.zalviren.jjr.activity.HousesTest.tap;
import static com.zalviren.jjr.activity.HousesTest.tapBanner;
import static com.zalviren.jjr.activity.HousesTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.youth.banner.Banner;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.AllHousingActivity;
import com.zalviren.jjr.activity.BannerActivity;
import com.zalviren.jjr.activity.ChooseCityActivity;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.activity.ToolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainFragmentTest extends AppTest {

    private MainActivity openHome() throws Exception {
        MainActivity main = start(MainActivity.class);
        waitForText(main.findViewById(R.id.recyclerView), "平湖·万科城");
        return main;
    }

    private static void tapGrid(Activity main, int position) {
        GridView grid = (GridView) main.findViewById(R.id.gv_home);
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    @Test
    public void chosenCityIsFollowedByHomeAndHouseList() throws Exception {
        MainActivity main = openHome();
        TextView city = (TextView) main.findViewById(R.id.tv_city);
        assertEquals("平湖", city.getText().toString());
        city.performClick();
        Activity choose = next(main);
        assertEquals(ChooseCityActivity.class, choose.getClass());
        View cities = choose.findViewById(R.id.rv);
        waitForText(cities, "杭州").performClick();
        assertTrue(choose.isFinishing());

        View home = main.findViewById(R.id.recyclerView);
        waitForText(home, "西溪云庐");
        assertNull(withText(home, "平湖·万科城"));
        assertEquals("杭州", city.getText().toString());

        tapGrid(main, 0);
        Activity all = next(main);
        assertEquals(AllHousingActivity.class, all.getClass());
        View list = all.findViewById(R.id.rv_all);
        waitForText(list, "良渚玉鸟");
        assertNull(withText(list, "平湖·万科城"));
    }

    @Test
    public void cityNotYetLocatedCannotBeChosen() throws Exception {
        ChooseCityActivity choose = start(ChooseCityActivity.class);
        waitForText(choose.findViewById(R.id.rv), "定位中").performClick();
        assertEquals("正在定位中...", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());
        assertEquals("", SPUtils.get(choose, "cityid", "").toString());
    }

    private static AMapLocation fix(String prov, String city, String district) {
        AMapLocation fix = new AMapLocation("");
        fix.setProvince(prov);
        fix.setCity(city);
        fix.setDistrict(district);
        return fix;
    }

    @Test
    public void locatedCityIsChosenOnlyWhenOpen() throws Exception {
        ActivityController<ChooseCityActivity> controller = Robolectric.buildActivity(ChooseCityActivity.class).create();
        ChooseCityActivity choose = controller.get();
        choose.onLocationChanged(fix("浙江省", "杭州市", "西湖区")); // before the city list has come
        controller.start().resume().visible();
        waitFor(() -> ((RecyclerView) choose.findViewById(R.id.rv)).getAdapter().getItemCount() > 1);
        waitForText(choose.findViewById(R.id.rv), "西湖区").performClick();
        assertTrue(choose.isFinishing());
        assertEquals("101210101", SPUtils.get(choose, "cityid", "").toString());

        ChooseCityActivity other = start(ChooseCityActivity.class);
        waitForText(other.findViewById(R.id.rv), "杭州");
        other.onLocationChanged(fix("上海市", "上海市", "浦东新区"));
        waitForText(other.findViewById(R.id.rv), "浦东新区").performClick();
        assertEquals("该城市尚未开放", ShadowToast.getTextOfLatestToast());
        assertTrue(!other.isFinishing());
        assertEquals("101210101", SPUtils.get(other, "cityid", "").toString());
    }

    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        MainActivity main = openHome();
        Banner banner = (Banner) main.findViewById(R.id.banner_top);
        tapBanner(banner, 0);
        Activity page = next(main);
        assertEquals(BannerActivity.class, page.getClass());
        assertEquals("http://h5.broker.example/help.html",
                shadowOf((WebView) page.findViewById(R.id.wv_banner)).getLastLoadedUrl());

        tapBanner(banner, 1);
        Intent house = shadowOf(main).getNextStartedActivity();
        assertEquals(HousingInfoActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("1", house.getStringExtra("newhouseid"));

        tap(waitForText(main.findViewById(R.id.recyclerView), "钟埭花园"));
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("newhouseid"));

        layOut(main.findViewById(R.id.recyclerView));
        tapGrid(main, 3);
        assertEquals(ToolActivity.class, next(main).getClass());
        tapGrid(main, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
