/*
 * Tests the home tab of MainActivity and the city chooser: collecting houses, following a chosen
 * or located city, the banner, grid and row entries, and the sale badge colours. Most lookups use
 * text through withText and waitForText, and rows are laid out before reading, because
 * RecyclerView binds only rows it has laid out.
 */
package com.zalviren.jjr.fragment;

import static com.zalviren.jjr.activity.HousesTest.rebind;
import static com.zalviren.jjr.activity.HousesTest.tap;
import static com.zalviren.jjr.activity.HousesTest.tapBanner;
import static com.zalviren.jjr.activity.HousesTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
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
        // 平湖·万科城 appearing in the list shows that the home data for the default city has loaded.
        waitForText(main.findViewById(R.id.recyclerView), "平湖·万科城");
        return main;
    }

    private static void tapGrid(Activity main, int position) {
        GridView grid = (GridView) main.findViewById(R.id.gv_home);
        // The child view, position and adapter id are passed together, as a real tap on the grid
        // would pass them.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    /** The colour of the sale badge next to this house's name. */
    private static int badge(View root, String house, int badgeId) {
        // Walks up from the name's text view to the first ancestor that contains the badge, so
        // both name and badge belong to the same row or page.
        View v = withText(root, house);
        while (v.findViewById(badgeId) == null) {
            v = (View) v.getParent();
        }
        return ((GradientDrawable) v.findViewById(badgeId).getBackground()).getColor().getDefaultColor();
    }

    /** The home list's row of this house, laid out. */
    private static View homeRow(View home, String house) {
        // The containing row can only be found among laid-out children.
        layOut(home);
        return ((RecyclerView) home).findContainingItemView(withText(home, house));
    }

    private static boolean collected(View home, String house) {
        ImageView icon = homeRow(home, house).findViewById(R.id.iv_collect);
        // The marked state is read from the resource id the icon's drawable was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collected_home_s;
    }

    @Test
    public void housesCollectedOneAfterTheOtherAreBothMarked() throws Exception {
        logIn();
        MainActivity main = openHome();
        final View home = main.findViewById(R.id.recyclerView);
        assertFalse(collected(home, "金色海岸") || collected(home, "当湖国际公寓"));
        // the second tap comes before the first reply
        homeRow(home, "金色海岸").findViewById(R.id.iv_collect).performClick();
        homeRow(home, "当湖国际公寓").findViewById(R.id.iv_collect).performClick();
        // Both icons must end up marked, so the reply to one tap must not overwrite the other.
        waitFor(() -> collected(home, "金色海岸") && collected(home, "当湖国际公寓"));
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
        // Picking a city closes the chooser.
        waitForText(cities, "杭州").performClick();
        assertTrue(choose.isFinishing());

        View home = main.findViewById(R.id.recyclerView);
        // The home list reloads for the new city, and houses from the previous city are gone.
        waitForText(home, "西溪云庐");
        assertNull(withText(home, "平湖·万科城"));
        assertEquals("杭州", city.getText().toString());

        // The first grid entry opens the full house list, which also follows the chosen city.
        tapGrid(main, 0);
        Activity all = next(main);
        assertEquals(AllHousingActivity.class, all.getClass());
        View list = all.findViewById(R.id.rv_all);
        waitForText(list, "良渚玉鸟");
        assertNull(withText(list, "平湖·万科城"));
        // 西溪云庐 has no labels: a row reused for it shows none
        assertEquals("", ((TextView) rebind((RecyclerView) list, "良渚玉鸟", "西溪云庐").findViewById(R.id.tv_list_labels)).getText().toString());
    }

    @Test
    public void cityNotYetLocatedCannotBeChosen() throws Exception {
        ChooseCityActivity choose = start(ChooseCityActivity.class);
        // Until a location is known, the located-city row shows 定位中; tapping it only raises a
        // toast.
        waitForText(choose.findViewById(R.id.rv), "定位中").performClick();
        assertEquals("正在定位中...", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());
        // No city id was stored.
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
        // The activity is only created, so the location below arrives before the city list has
        // been loaded.
        ActivityController<ChooseCityActivity> controller = Robolectric.buildActivity(ChooseCityActivity.class).create();
        ChooseCityActivity choose = controller.get();
        choose.onLocationChanged(fix("浙江省", "杭州市", "西湖区")); // before the city list has come
        controller.start().resume().visible();
        // The list holds more than its location row once the cities have arrived.
        waitFor(() -> ((RecyclerView) choose.findViewById(R.id.rv)).getAdapter().getItemCount() > 1);
        // Tapping the located district picks its open city, closes the chooser and stores that
        // city's id.
        waitForText(choose.findViewById(R.id.rv), "西湖区").performClick();
        assertTrue(choose.isFinishing());
        assertEquals("101210101", SPUtils.get(choose, "cityid", "").toString());

        ChooseCityActivity other = start(ChooseCityActivity.class);
        waitForText(other.findViewById(R.id.rv), "杭州");
        // The location reported here lies in a city missing from the loaded list.
        other.onLocationChanged(fix("上海市", "上海市", "浦东新区"));
        waitForText(other.findViewById(R.id.rv), "浦东新区").performClick();
        // A city that is not open is refused: a toast is shown, the chooser stays open, and the id
        // stored by the earlier pick is kept.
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

        // The second banner page is a house, and it opens the house detail with newhouseid 1.
        tapBanner(banner, 1);
        Intent house = shadowOf(main).getNextStartedActivity();
        assertEquals(HousingInfoActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("1", house.getStringExtra("newhouseid"));

        tap(waitForText(main.findViewById(R.id.recyclerView), "钟埭花园"));
        // A home row opens its house by id: 钟埭花园 carries id 3.
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("newhouseid"));

        View home = main.findViewById(R.id.recyclerView);
        // Rows must be laid out before the badges can be read from them.
        layOut(home);
        // each sale badge has its own colour; 平湖·万科城 (在售) keeps the badge's own
        assertEquals(Color.rgb(102, 102, 102), badge(home, "金色海岸", R.id.tv_sell));
        assertEquals(Color.rgb(68, 193, 255), badge(home, "当湖国际公寓", R.id.tv_sell));
        assertEquals(main.getResources().getColor(R.color.clearBlue), badge(main.findViewById(R.id.vp_banner), "平湖·万科城", R.id.tv_vp_sell));
        tapGrid(main, 3);
        assertEquals(ToolActivity.class, next(main).getClass());
        tapGrid(main, 1);
        // The fifth grid entry, at position 1, needs a login, so without one it opens the login
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
