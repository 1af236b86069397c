/*
 * Base class for Robolectric tests that drive the app's screens against a local Backend. Before
 * each test it clears process-wide state left by earlier tests (the activity list, the RxBus
 * instance, the last share and the FileProvider roots), starts the Backend and points the app at
 * it through system properties. After each test it runs the main looper dry, destroys every
 * activity started through setUp and stops the Backend. The helpers start activities, click, type,
 * wait on the looper until a condition holds, find dialogs and views, and log the seeded broker
 * in.
 */
package com.zalviren.jjr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.widget.dialog.HouseDialog;
import com.zalviren.jjr.widget.wheel.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.backend.Backend;

/** Runs each test against a fresh backend stand-in that the app's requests are pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        MyApplication.activities.clear();
        // a fresh event bus: the activities of earlier tests are never destroyed and stay subscribed
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        // and no share of an earlier test
        Field shared = ShareAction.class.getDeclaredField("lastShared");
        shared.setAccessible(true);
        shared.set(null, null);
        backend = new Backend(0);
        backend.start();
        // Set after start so that url() and port() describe the running server; plain HTTP is also
        // sent through it as a proxy.
        System.setProperty("jjr.server", backend.url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    /** FileProvider caches its roots (this test's temp dirs) in a static map: forget those of earlier tests. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopBackend() {
        // Runs what is still posted, among it ButterKnife's re-enabling of clicks (a static flag
        // its click listeners clear until a posted task sets it again), so the next test can click.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens left from a test would go on answering the app-wide RxBus in the next one.
        for (ActivityController<?> controller : controllers) {
            try {
                // Throws when the app has already finished or destroyed the screen; that case is
                // ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        controllers.clear();
        backend.stop();
        Backend.setVersion(3, "1.0.2"); // static: the app's own version again
    }

    /**
     * Static because the start helpers are static; stopBackend empties it after every test.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private static <T extends Activity> T setUp(ActivityController<T> controller) {
        controllers.add(controller);
        // setup takes the activity through creation to a resumed, visible state.
        return controller.setup().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s, polling every 20 ms and running the main looper each time so the
        // callbacks posted by network answers get to run.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails the test rather than looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The seeded broker. */
    protected static final String BROKER_PHONE = "13800000000";

    /** Logs the seeded broker in through the login screen with the SMS code the backend sent. */
    protected void logIn() throws Exception {
        logIn(start(LoginActivity.class));
    }

    /** The same on a login screen the app opened. */
    protected void logIn(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.et_account)).setText(BROKER_PHONE);
        // Asks the Backend to send a code, then waits until it has recorded one for this number.
        login.findViewById(R.id.tv_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return backend.lastCode(BROKER_PHONE) != null;
            }
        });
        ((EditText) login.findViewById(R.id.et_pwd)).setText(backend.lastCode(BROKER_PHONE));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SPUtils.isOnline();
            }
        });
        // Takes the screen that the login started off the record, so a later next(login) does not
        // return it.
        shadowOf(login).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return setUp(Robolectric.buildActivity(cls));
    }

    /** Like start, but hands back the controller (to pause and resume the screen). */
    protected static <T extends Activity> ActivityController<T> startControlled(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls);
        setUp(controller);
        return controller;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return setUp(Robolectric.buildActivity(cls, intent));
    }

    /** The activity that the given one started last, created and resumed. */
    protected static Activity next(Activity from) {
        // Removes this intent from the activity's record of started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return setUp(Robolectric.buildActivity(cls, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes no click until then). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same for a view inside root (a list row, a dialog's window). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The backend's record with this id, or null. */
    protected JSONObject server(String id) {
        String r = backend.record(id);
        return r == null ? null : JSON.parseObject(r);
    }

    /** Measures and lays the view out on a tall screen, so list rows exist. */
    protected static void layOut(View v) {
        // An exact 1080 x 6000 px size, laid out at the origin.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The last shown dialog of this class. */
    protected static Dialog dialog(Class<? extends Dialog> cls) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps overwriting found, so the last matching dialog that was shown wins; null if
            // none matches.
            found = cls.isInstance(d) ? d : found;
        }
        return found;
    }

    /** Opens the HouseDialog from the view opener, turns its house wheel (first area of the first city) to this item, confirms. */
    protected static void pickHouse(Activity a, int opener, int item) throws Exception {
        click(a, opener);
        Dialog houses = dialog(HouseDialog.class);
        final WheelView wheel = (WheelView) houses.findViewById(R.id.wv_house);
        // The wheel is filled asynchronously, so this waits until it has an adapter with items.
        waitFor(() -> wheel.getViewAdapter() != null && wheel.getViewAdapter().getItemsCount() > 0);
        if (item > 0) {
            // Animated, so the wheel's scroll listeners fire; idling for 2 s leaves time for the
            // 300 ms scroll to finish. Item 0 is confirmed as shown, with no scroll.
            wheel.setCurrentItem(item, true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The confirm button is in the dialog's window, so it is found from the decor view.
        click(houses.getWindow().getDecorView(), R.id.tv_poster_confirm);
    }

    /**
     * A photo in the activity's cache: these lines of black text on white, for the OCR stand-in
     * (drawn for real only in a test run with GraphicsMode NATIVE).
     */
    protected static File photo(Activity a, String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(36);
        for (int i = 0; i < lines.length; i++) {
            // Text at size 36, x 40, with baselines 200 px apart starting at y 120.
            canvas.drawText(lines[i], 40, 120 + 200 * i, paint);
        }
        // Always the same file name, so each call overwrites the previous photo.
        File file = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view under root whose text is text, or null. */
    protected static View withText(View root, String text) {
        // Depth-first search in child order with exact string equality; the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
