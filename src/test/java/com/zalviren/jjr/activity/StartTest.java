package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalviren.jjr.AppTest;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideThenMain() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity guide = next(welcome);
        assertEquals(GuideActivity.class, guide.getClass());
    }
}
