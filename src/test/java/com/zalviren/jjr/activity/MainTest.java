/*
 * Tests MainActivity's four tabs (home, categories, customers, Mine) against the backend, and also
 * double back-press exit, the city fallback after login, the online check on IM disconnect, and
 * the retry after a failed load. shows() measures and lays out the decor view at a fixed 1080x1920
 * before searching for text, so that adapter-backed views create the rows that hold the text.
 * waitShows() polls until every given text is found in the same pass. tab() clicks a child of the
 * tab strip and idles the main looper so the work posted by the click runs.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMCore;
import com.amap.api.location.AMapLocation;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.utils.GreenDaoHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.Backend;

public class MainTest extends AppTest {

    private static void tab(Activity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out, then looks for a view showing this text. */
    private static boolean shows(Activity a, String text) {
        View decor = a.getWindow().getDecorView();
        // Without a measured and laid-out hierarchy, rows of lists and pagers might not exist yet,
        // and their texts would not be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return withText(decor, text) != null;
    }

    private static void waitShows(final Activity a, final String... texts) throws Exception {
        // Each poll lays the screen out again, so texts that arrive late are picked up.
        waitFor(() -> {
            for (String t : texts) {
                if (!shows(a, t)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void homeTabShowsBannersEntriesAndHouses() throws Exception {
        final MainActivity main = start(MainActivity.class);
        // hot strip: the hot houses of 平湖; list: every house of 平湖
        waitShows(main, "东湖壹号", "钟埭花园");
        ViewPager hot = (ViewPager) main.findViewById(R.id.vp_banner);
        // The hot pager holds exactly the two hot houses.
        assertEquals(2, hot.getAdapter().getCount());
        assertTrue(shows(main, "全部楼盘") && shows(main, "快捷报备") && shows(main, "客户流程") && shows(main, "小工具"));
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner_top);
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertTrue(shows(main, "平湖"));
    }

    @Test
    public void categoriesTabShowsTheCategories() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 1);
        // Clicking tab 1 must move the main pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
        waitShows(main, "热门楼盘", "高佣金", "新盘速递", "品质别墅", "高端改善之选");
    }

    @Test
    public void customerTabShowsTheBrokersCustomersAndKeepsThem() throws Exception {
        // Logged in, the customer tab loads the broker's data instead of redirecting to login.
        logIn();
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        waitShows(main, "分组", "李建国", "陈晓燕", "周海", "赵敏");
        // The loaded customers and groups are also saved to the local database: 4 customers in 2
        // groups.
        assertEquals(4, GreenDaoHelper.getDaoSession().getCustomerBeanDao().count());
        assertEquals(2, GreenDaoHelper.getDaoSession().getGroupBeanDao().count());
        // After a second nothing has been started; compare the logged-out test, where login opens
        // within 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mineTabShowsMyInfoAndUnreadNotices() throws Exception {
        logIn();
        final MainActivity main = start(MainActivity.class);
        tab(main, 3);
        waitShows(main, "王晓明", "已专业认证", "120", "5600.00");
        waitFor(() -> {
            shows(main, "消息");
            // shows() is called first so the grid is laid out and its children exist; child 7 is
            // the 消息 item.
            View news = ((ViewGroup) main.findViewById(R.id.gv_mine)).getChildAt(7);
            // The badge being visible means there are unread notices.
            return news != null && news.findViewById(R.id.iv_item_new).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void customerTabLoggedOutOpensLoginAndBackReturnsHome() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, 2);
        // The redirect to login is posted with a delay, so the clock is advanced instead of just
        // idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
        login.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Backing out of login puts the pager back on the home page.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
    }

    @Test
    public void doubleBackPressExits() throws Exception {
        MainActivity main = start(MainActivity.class);
        // A second activity is opened to check that exit finishes it as well.
        Activity other = start(GuideActivity.class);
        main.onBackPressed();
        // The first press only shows the toast and keeps Main open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void afterLoginTheCityFallsBackToPinghuWithoutAFixAndFollowsAFix() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // Stores a city other than the fallback one, so a fallback can be seen.
        SPUtils.put(app, "cityid", "101210101");
        SPUtils.put(app, "cityName", "杭州");
        final MainActivity main = start(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("comeFrom", "Login"));
        // no location permission: the permission screen is asked for and no fix comes
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With no fix, the stored city falls back to 平湖 together with its id.
        waitFor(() -> "101210305".equals(SPUtils.get(app, "cityid", "")) && "平湖".equals(SPUtils.get(app, "cityName", "")));
        AMapLocation fix = new AMapLocation("");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        // A fix in 杭州市 sets the stored city back to 杭州 and to the id that was stored before.
        main.onLocationChanged(fix);
        assertEquals("101210101", SPUtils.get(app, "cityid", ""));
        assertEquals("杭州", SPUtils.get(app, "cityName", ""));
    }

    /** The network is down: every IM disconnect has the online state checked, though the last check failed. */
    @Test
    public void eachImDisconnectChecksOnlineWhileTheNetworkIsDown() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class);
        waitShows(main, "东湖壹号", "王晓明");
        // With the backend stopped, every online check the app makes fails.
        backend.stop();
        YWIMCore im = MyApplication.getInstance().getmIMKit(BROKER_PHONE).getIMCore();
        // Two rounds: the second disconnect must trigger its own check even though the first one
        // failed.
        for (int i = 0; i < 2; i++) {
            // Resetting toasts makes sure the wait sees this round's toast, not the previous one.
            ShadowToast.reset();
            im.disconnect(0, "");
            waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aFailedLoadIsRetriedOnTheNextTabSelection() throws Exception {
        // The port is kept so that a new backend can take the same port, which the running app
        // already uses.
        int port = backend.port();
        backend.stop();
        MainActivity main = start(MainActivity.class);
        // isErrorData turns true once the first load has failed.
        waitFor(() -> main.isErrorData());
        assertFalse(shows(main, "高佣金") || shows(main, "东湖壹号"));
        backend = new Backend(port);
        backend.start();
        // Selecting a tab retries the failed load, so both the categories and the houses show up.
        tab(main, 1);
        waitShows(main, "高佣金", "东湖壹号");
        assertFalse(main.isErrorData());
    }
}
