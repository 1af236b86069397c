/*
 * Tests the house screens: the all-houses list with its area and intent filters, paging and
 * sorting, and its retry state when the backend is stopped. It also covers search with stored
 * history and the house detail screen with its pictures, map, collecting, sharing, reporting and
 * calling. The static helpers do what Robolectric leaves to a real device or user. They lay views
 * out before looking for texts, poll until a text shows, swipe and tap a Banner page, find the
 * latest popup window through the window manager's shadow, click ListView rows by text and rebind
 * a reused RecyclerView row. Tests start screens by intent and poll for the backend's replies
 * before asserting.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.HousingInfoBean;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.widget.dialog.ShareTypeDiaglog;
import com.zalviren.jjr.widget.photoview.ImagePagerActivity;
import com.zalviren.jjr.widget.popwindow.RuleDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

public class HousesTest extends AppTest {

    /** Taps the view as a finger would: the nearest view (itself or a parent) that takes clicks. */
    public static void tap(View v) {
        // Walks up the parents; a view with no clicking ancestor ends in an exception once the
        // parent is null or not a View.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The row of the list showing text from, bound to the item whose row shows text to, as the list does when it reuses a row. */
    public static View rebind(RecyclerView list, String from, String to) {
        // Both texts must be on screen after layout, or withText gives null; the row showing from
        // is bound to the adapter position of the row showing to, as recycling would.
        layOut(list);
        View row = list.findContainingItemView(withText(list, from));
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(list.findContainingItemView(withText(list, to))));
        return row;
    }

    /** Waits until, laid out, the view shows this text. */
    public static View waitForText(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Laid out on every poll, because rows added by a reply become children only in a
                // layout pass.
                layOut(root);
                return withText(root, text) != null;
            }
        });
        return withText(root, text);
    }

    /** Swipes the banner on by this many pages and taps the page shown. */
    public static void tapBanner(Banner banner, int swipes) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Jumps without smooth scrolling; the layout at 1080 by 600 then sets the pager's scroll
        // to the new page.
        pager.setCurrentItem(pager.getCurrentItem() + swipes, false);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page shown is the child whose left edge equals the pager's scrollX: at scrollX
            // 2160 on a 1080-wide pager, the child at left 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        fail("no banner page shown");
    }

    /** The window last opened over the activity (a popup), laid out. */
    static View topWindow(Activity a) {
        // The shadow lists windows in the order they were added, so the last one is the newest
        // popup.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        View top = views.get(views.size() - 1);
        layOut(top);
        return top;
    }

    static void tapRow(ListView list, String text) {
        layOut(list);
        int position = list.getPositionForView(withText(list, text));
        // The child index is the position less the first visible one: position 3 with 0 visible
        // first is child 3; the click reaches the list's item listener.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    static Intent house(String id) {
        // The newhouseid extra picks the house the screen loads.
        return new Intent(RuntimeEnvironment.getApplication(), HousingInfoActivity.class).putExtra("newhouseid", id);
    }

    HousingInfoActivity openHouse(String id, String name) throws Exception {
        HousingInfoActivity info = start(HousingInfoActivity.class, house(id));
        // The detail loads in the background, so the name is awaited before the test goes on.
        waitForText(info.findViewById(R.id.tv_info_name), name);
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allHousesFilterByAreaAndIntent() throws Exception {
        final AllHousingActivity all = start(AllHousingActivity.class);
        final View list = all.findViewById(R.id.rv_all);
        waitForText(list, "乍浦港城广场");
        assertNotNull(withText(list, "平湖·万科城"));

        all.findViewById(R.id.tv_area).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return topWindow(all).findViewById(R.id.lv_popDialog) != null;
            }
        });
        // Choosing 乍浦镇 must drop 平湖·万科城 and keep the 乍浦 houses.
        tapRow((ListView) topWindow(all).findViewById(R.id.lv_popDialog), "乍浦镇");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                layOut(list);
                return withText(list, "平湖·万科城") == null;
            }
        });
        assertNotNull(withText(list, "乍浦港城广场"));
        assertNotNull(withText(list, "金色海岸"));

        // The intent filter 商铺 applies on top of the area already chosen.
        chooseIntent(all, "商铺");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                layOut(list);
                return withText(list, "金色海岸") == null;
            }
        });
        assertNotNull(withText(list, "乍浦港城广场"));
        assertEquals(View.GONE, all.findViewById(R.id.tv_empty).getVisibility());

        // No 别墅 in 乍浦镇, so the empty text shows.
        chooseIntent(all, "别墅");
        final TextView empty = (TextView) all.findViewById(R.id.tv_empty);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("没有找到符合条件的楼盘", empty.getText().toString());
        layOut(list);
        assertNull(withText(list, "乍浦港城广场"));
    }

    private void chooseIntent(final AllHousingActivity all, String value) throws Exception {
        all.findViewById(R.id.tv_more).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return topWindow(all).findViewById(R.id.lv_pop_intent) != null;
            }
        });
        // An option is chosen first and then confirmed with the complete button.
        withText(topWindow(all), value).performClick();
        topWindow(all).findViewById(R.id.tv_intent_complete).performClick();
    }

    @Test
    public void sortingAfterALaterPageReloadsFromPageOne() throws Exception {
        final AllHousingActivity all = start(AllHousingActivity.class);
        final View list = all.findViewById(R.id.rv_all);
        waitForText(list, "乍浦港城广场");
        all.pageSize = 2; // the six houses of 平湖 in three pages
        // Page one, two houses, does not hold 乍浦港城广场; the load-more call brings page two, which
        // does.
        all.onRefresh();
        waitFor(() -> {
            layOut(list);
            return withText(list, "乍浦港城广场") == null;
        });
        all.onLoadMore();
        waitForText(list, "乍浦港城广场");
        // Sorting must reload page one with two houses, 当湖国际公寓 and 金色海岸; 万科城 or 港城广场 showing would
        // mean the sort kept or appended the pages already loaded.
        all.findViewById(R.id.re_moods).performClick(); // most viewed first
        waitForText(list, "当湖国际公寓");
        assertNotNull(withText(list, "金色海岸"));
        assertNull(withText(list, "平湖·万科城"));
        assertNull(withText(list, "乍浦港城广场"));
    }

    @Test
    public void allHousesShowRetryWhenTheServerIsDown() throws Exception {
        // Stopped before the screen starts, so its first request fails.
        backend.stop();
        final AllHousingActivity all = start(AllHousingActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return all.findViewById(R.id.tv_retry).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.rv_all).getVisibility());
    }

    @Test
    public void searchKeepsHistoryAndClearsIt() throws Exception {
        MainSearchActivity search = start(MainSearchActivity.class);
        // The search text field is reached by child index inside sv_house: its first child's
        // second child.
        EditText input = (EditText) ((ViewGroup) ((ViewGroup) search.findViewById(R.id.sv_house)).getChildAt(0)).getChildAt(1);
        input.setText("东湖");
        // IME_ACTION_SEARCH submits as the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.xrv_search);
        waitForText(results, "东湖壹号");
        assertNotNull(withText(results, "平湖·万科城"));
        assertNull(withText(results, "钟埭花园"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        search.finish();

        // Reopened, the screen offers 东湖 as a tag read from the stored history.
        search = start(MainSearchActivity.class);
        View tags = search.findViewById(R.id.tag_search);
        withText(tags, "东湖").performClick();
        waitForText(search.findViewById(R.id.xrv_search), "东湖壹号");
        // a search of this visit is cleared too
        input = (EditText) ((ViewGroup) ((ViewGroup) search.findViewById(R.id.sv_house)).getChildAt(0)).getChildAt(1);
        input.setText("钟埭");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        search.findViewById(R.id.tv_clear_history).performClick();
        // Clearing removes every tag and every stored search, 钟埭 from this visit included.
        assertEquals(0, ((ViewGroup) tags).getChildCount());
        assertEquals(0, GreenDaoHelper.getDaoSession().getHistorySearchBeanDao().count());
    }

    @Test
    public void houseShowsItsPicturesAndMap() throws Exception {
        HousingInfoActivity info = openHouse("2", "东湖壹号");
        // The banner shows the pictures once the house's page has loaded.
        waitForText(info.findViewById(R.id.vp_info_banner), "B户型");
        // One swipe shows the second picture, so the viewer opens on it, shown as 2/2.
        tapBanner((Banner) info.findViewById(R.id.banner_info), 1);
        Activity pictures = next(info);
        assertEquals(ImagePagerActivity.class, pictures.getClass());
        String[] urls = pictures.getIntent().getStringArrayExtra("image_urls");
        assertEquals(2, urls.length);
        assertTrue(urls[1].endsWith("/img/house2b.png"));
        assertNotNull(withText(pictures.getWindow().getDecorView(), "2/2"));

        MapView map = (MapView) info.findViewById(R.id.map_address);
        assertMarker(map, "东湖壹号");
        layOut(info.getWindow().getDecorView());
        // A tap at the map's centre: down at time 0, up 50 ms later; the second of idling lets the
        // map act on the click and start MapActivity.
        int x = map.getWidth() / 2;
        int y = map.getHeight() / 2;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity mapScreen = next(info);
        assertEquals(MapActivity.class, mapScreen.getClass());
        assertMarker((MapView) mapScreen.findViewById(R.id.map_info), "东湖壹号");
    }

    private static void assertMarker(MapView map, String title) {
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(title, markers.get(0).getTitle());
        // Coordinates are compared to within 1e-6 degrees.
        assertEquals(30.7051, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(121.0302, markers.get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void collectAndCancelWhenLoggedIn() throws Exception {
        HousingInfoActivity info = openHouse("3", "钟埭花园");
        // Logged out, the price has no commission and collecting leads to the login screen.
        assertFalse(((TextView) info.findViewById(R.id.tv_info_price)).getText().toString().contains("佣金"));
        info.findViewById(R.id.tv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        logIn();
        info = openHouse("3", "钟埭花园");
        // Logged in, the price line adds the commission.
        assertEquals("均价：9800/㎡    佣金：6000元", ((TextView) info.findViewById(R.id.tv_info_price)).getText().toString());
        final TextView collect = (TextView) info.findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitForText(collect, "已收藏");
        // Reopening the house shows the collected state, so it was stored and not only set on the
        // button.
        assertEquals("已收藏", ((TextView) openHouse("3", "钟埭花园").findViewById(R.id.tv_collect)).getText().toString());

        collect.performClick();
        waitForText(collect, "收藏");
        assertEquals("收藏", ((TextView) openHouse("3", "钟埭花园").findViewById(R.id.tv_collect)).getText().toString());
    }

    @Test
    public void shareTheHousePage() throws Exception {
        logIn();
        HousingInfoActivity info = openHouse("2", "东湖壹号");
        info.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_house).performClick();
        // The first item of the share-target list is the one that shares to WEIXIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("http://h5.example/housedetail/2-10001.html", shared.getWeb().getUrl());
        assertEquals("东湖壹号", shared.getWeb().getTitle());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListingThatFailedToLoadOffersNoShareNorRules() throws Exception {
        HousingInfoActivity info = start(HousingInfoActivity.class, house("99"));
        // House 99 is not found, so the detail never loads.
        waitFor(() -> "楼盘不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(info, R.id.tv_right);
        click(info, R.id.tv_rule);
        // Neither dialog opened, as the taps find no loaded house to act on.
        assertNull(dialog(ShareTypeDiaglog.class));
        assertNull(dialog(RuleDialog.class));
    }

    @Test
    public void reportOnlyWhileOnSaleAndCallTheSalesLine() throws Exception {
        logIn();
        HousingInfoActivity soldOut = openHouse("5", "金色海岸");
        soldOut.findViewById(R.id.tv_report).performClick();
        // Report on a sold-out house starts no screen.
        assertNull(shadowOf(soldOut).getNextStartedActivity());

        HousingInfoActivity onSale = openHouse("1", "平湖·万科城");
        onSale.findViewById(R.id.tv_report).performClick();
        Intent report = shadowOf(onSale).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the whole house bean under housingInfo.
        assertEquals("平湖·万科城", ((HousingInfoBean) report.getSerializableExtra("housingInfo")).getName());

        // As in the other tests, the main looper is idled between two clicks so the second one is
        // taken.
        idle();
        onSale.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(onSale).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0573-85010001", dial.getDataString());
    }
}
