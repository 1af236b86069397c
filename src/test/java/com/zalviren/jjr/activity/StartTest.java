/*
 * Tests the launch flow. WelcomeActivity waits about two seconds and then opens either the guide,
 * on a first start or after a version change, or MainActivity. launch() runs that delay on the
 * main looper's virtual clock and returns whichever screen was started.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

    /** Starts the launcher screen and returns the screen it opens after its delay. */
    private Activity launch() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Two seconds of looper time are enough for the welcome delay to run, after which the
        // welcome screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        return next(welcome);
    }

    @Test
    public void firstStartShowsTheGuideThenMain() throws Exception {
        Activity guide = launch();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        View go = guide.findViewById(R.id.btn_experience);
        // The entry button stays hidden until the pager reaches its last page.
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(MainActivity.class, next(guide).getClass());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToMainAndANewVersionShowsTheGuideAgain() throws Exception {
        // The first launch shows the guide and records the version, so the immediately following
        // launch goes straight to Main.
        assertEquals(GuideActivity.class, launch().getClass());
        assertEquals(MainActivity.class, launch().getClass());
        // the app was updated from version code 2
        SPUtils.put(RuntimeEnvironment.getApplication(), "VersionCode", 2);
        // Only the first launch after the stored code changes shows the guide; that launch stores
        // the current code again, so the next one goes to Main.
        assertEquals(GuideActivity.class, launch().getClass());
        assertEquals(MainActivity.class, launch().getClass());
    }
}
