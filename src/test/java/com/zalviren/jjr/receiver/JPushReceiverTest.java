package com.zalviren.jjr.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.activity.KFRecordActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.activity.NewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

public class JPushReceiverTest extends AppTest {

    @Test
    public void eachOpenedPushOpensItsScreenWithMainUnderIt() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"REGISTRATION\",\"id\":\"42\"}");
        assertNull(app.getNextStartedActivity()); // only shown, not opened

        Object[][] pushes = {{"REGISTRATION", KFRecordActivity.class, "registrationid"},
                {"NEWHOUSE", HousingInfoActivity.class, "newhouseid"}, {"SYSTEM", NewsActivity.class, null}};
        for (boolean mainRunning : new boolean[]{false, true}) {
            if (mainRunning) {
                start(MainActivity.class);
                app.clearNextStartedActivities();
            }
            for (Object[] p : pushes) {
                push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"" + p[0] + "\",\"id\":\"42\"}");
                Intent screen = app.getNextStartedActivity(); // the last one started
                assertEquals(((Class<?>) p[1]).getName(), screen.getComponent().getClassName());
                if (p[2] != null) {
                    assertEquals("42", screen.getStringExtra((String) p[2]));
                }
                if (!mainRunning) { // started before it, beneath it
                    assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
                }
                assertNull(app.getNextStartedActivity());
            }
        }
    }

    @Test
    public void anOpenedPushMarksItsNoticeReadThroughMain() throws Exception {
        logIn();
        start(MainActivity.class);
        final String notice = backend.unreadNotices(BROKER_PHONE).get(0);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"SYSTEM\",\"noticeid\":\"" + notice + "\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !backend.unreadNotices(BROKER_PHONE).contains(notice);
            }
        });
    }

    /** Broadcasts a push as the JPush service does. */
    private static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "安家宝");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
