/*
 * Tests the avatar and logout on My information, which opens from the head on Mine. A camera or
 * album result is fed to the screen's pending request; the test then waits for the stored user row
 * to get an avatar URL and checks that the backend holds an object under the URL's last segment.
 * Logout is checked in local state (online flag, token, push alias) and by Mine's gated entries
 * redirecting to login. mine() is also used by MyCollectActivityTest.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.PhotoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

public class MyInfomationActivityTest extends AppTest {

    @Test
    public void aCameraPhotoBecomesTheAvatarOnMine() throws Exception {
        logIn();
        // The controller is kept so Main can later be paused and resumed to refresh Mine.
        ActivityController<MainActivity> main = mine();
        final MyInfomationActivity info = openInfo(main.get());

        info.findViewById(R.id.ll_mine_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sheet_camera).performClick();
        // The camera is started for result, so it is read from the for-result queue.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app expects the camera to write to its own path, so the picture is written there
        // before the result comes back with no data.
        writePicture(PhotoUtils.getCameraImagePath());
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

        // modifyavatar answered: the stored user has the uploaded object's URL.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !TextUtils.isEmpty(storedUser().getAvatar());
            }
        });
        String avatar = storedUser().getAvatar();
        assertNotNull(backend.ossObject("jjr", avatar.substring(avatar.lastIndexOf('/') + 1)));

        // Back on Mine, the broker's info is fetched again and the picture loaded (resized to 140).
        info.findViewById(R.id.iv_left).performClick();
        // Resuming Mine makes it fetch the broker's info again and load the new avatar.
        main.pause().resume();
        final ImageView head = (ImageView) main.get().findViewById(R.id.iv_mine_head);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Advancing the clock lets the batched results be delivered.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso batches its answers
                return head.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 140;
            }
        });
    }

    @Test
    public void aGalleryPictureIsUploadedAsTheAvatar() throws Exception {
        logIn();
        final MyInfomationActivity info = openInfo(mine().get());
        info.findViewById(R.id.ll_mine_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sheet_album).performClick();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // An album pick is answered with a file URI in the cache dir.
        File picture = new File(info.getCacheDir(), "picked.png");
        writePicture(picture.getPath());
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !TextUtils.isEmpty(storedUser().getAvatar());
            }
        });
        String avatar = storedUser().getAvatar();
        assertNotNull(backend.ossObject("jjr", avatar.substring(avatar.lastIndexOf('/') + 1)));
    }

    @Test
    public void loggingOutLogsTheAppOutEverywhere() throws Exception {
        logIn();
        ActivityController<MainActivity> main = mine();
        final MyInfomationActivity info = openInfo(main.get());

        info.findViewById(R.id.tv_logout).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return info.isFinishing(); // on logout.php's answer
            }
        });
        assertFalse(SPUtils.isOnline());
        // The default "?" tells a token cleared to "" apart from one that is missing.
        assertEquals("", SPUtils.get(info, "token", "?"));
        assertEquals("", JPushInterface.getAlias());

        // Resuming Mine shows the logged-out state.
        main.pause().resume();
        assertEquals("未登录", ((TextView) main.get().findViewById(R.id.tv_mine_name)).getText().toString());
        ((GridView) main.get().findViewById(R.id.gv_mine)).performItemClick(null, 4, 4); // 收藏
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        ((ViewPager) main.get().findViewById(R.id.main_viewPager)).setCurrentItem(2); // 客户
        // The redirect to login is delayed, so the clock is advanced before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity on its Mine tab. */
    static ActivityController<MainActivity> mine() {
        // Each call starts a new MainActivity.
        ActivityController<MainActivity> main = startControlled(MainActivity.class);
        ((ViewPager) main.get().findViewById(R.id.main_viewPager)).setCurrentItem(3);
        return main;
    }

    /** My information, opened from Mine's head with the camera and storage permissions granted. */
    private static MyInfomationActivity openInfo(MainActivity main) {
        // Permissions are granted up front so the head sheet can start the camera or album without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_mine_head).performClick();
        return (MyInfomationActivity) next(main);
    }

    private static void writePicture(String path) throws Exception {
        // A solid red 300x200 PNG, so the width check on Mine can tell the loaded avatar has been
        // resized.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(path);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static User storedUser() {
        // unique() expects at most one row for the number and throws if there are more.
        return GreenDaoHelper.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Mobile.eq(BROKER_PHONE)).unique();
    }
}
