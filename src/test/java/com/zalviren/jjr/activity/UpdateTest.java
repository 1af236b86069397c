/*
 * Tests the app update flow against a backend whose advertised version each test sets. On WiFi the
 * welcome screen starts UpdataService to download a newer APK in the background. Settings' update
 * check opens UpdateActivity, which downloads with a progress bar, asks first on mobile data,
 * pauses and resumes on tap, and finally offers the install. waitForInstall checks the install
 * intent and that the file on disk matches the MD5 sent in the VersionInfo extra.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.VersionInfoBean;
import com.zalviren.jjr.service.UpdataService;
import com.zalviren.jjr.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.backend.Backend;

public class UpdateTest extends AppTest {

    /**
     * Replaces the active network with a connected one of type WiFi or mobile. The update code
     * chooses between silent download and asking based on this type.
     */
    private static void wifi(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Settings → "check for update" → the update screen the answer opens. */
    private Activity openUpdateScreen() throws Exception {
        SettingUpActivity settings = start(SettingUpActivity.class);
        settings.findViewById(R.id.ll_check_update).performClick();
        // The check's reply is asynchronous. The test polls until the settings screen has started
        // another activity.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Activity update = next(settings);
        assertEquals(UpdateActivity.class, update.getClass());
        return update;
    }

    /** The install offered through the FileProvider, and the APK it points at checked against the MD5. */
    private void waitForInstall(Activity update) throws Exception {
        // The install intent appears only after the download has finished, so the test polls for
        // it before taking it.
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.zalviren.jjr.fileprovider/ext_files/Download/jjr_1.0.3.apk", install.getData().toString());
        VersionInfoBean v = (VersionInfoBean) update.getIntent().getSerializableExtra("VersionInfo");
        // Comparing against the MD5 in the version info proves the file on disk is the complete
        // download.
        assertEquals(v.getMd5value(), MD5Util.md5file(FileUtil.getApkPath(v).getPath()));
    }

    @Test
    public void aNewerVersionIsDownloadedInTheBackgroundAndOffered() throws Exception {
        // Makes the backend advertise version 1.0.3 with code 4, so it counts as newer than the
        // installed app.
        Backend.setVersion(4, "1.0.3");
        wifi(true);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // On WiFi, the welcome screen's version check ends by starting the download service, not
        // an activity.
        waitFor(() -> shadowOf(welcome).peekNextStartedService() != null);
        Intent intent = shadowOf(welcome).getNextStartedService();
        VersionInfoBean offered = (VersionInfoBean) intent.getSerializableExtra("VersionInfo");
        File apk = FileUtil.getApkPath(offered);
        // A wrong file already sits at the APK path. The MD5 check at the end shows the service
        // replaced it with a full download instead of keeping it.
        Files.write(apk.toPath(), "a broken earlier download".getBytes());
        // Robolectric only records startService calls, so the service is built and started here
        // with the recorded intent.
        UpdataService service = Robolectric.buildService(UpdataService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(offered.getMd5value(), MD5Util.md5file(apk.getPath()));

        // With the APK already downloaded, the update screen still shows the new version and leads
        // to the install.
        Activity update = openUpdateScreen();
        assertEquals("已有新版本： 安家宝1.0.3", ((TextView) update.findViewById(R.id.tv_newVersions)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.tv_update_content)).getText().toString().startsWith("安家宝 V1.0.3"));
        click(update, R.id.btn_update);
        waitForInstall(update);
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        // No version is set here, so the backend advertises the installed version.
        wifi(true);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // For three seconds of wall-clock time, the main looper is idled in 50 ms steps while
        // background replies get real time to arrive, so a late service start would still be
        // caught.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(shadowOf(welcome).getNextStartedService());
    }

    @Test
    public void theUpdateScreenDownloadsWithProgressAndOffersTheInstall() throws Exception {
        Backend.setVersion(4, "1.0.3");
        wifi(true);
        Activity update = openUpdateScreen();
        click(update, R.id.btn_update);
        waitForInstall(update);
        NumberProgressBar progress = (NumberProgressBar) update.findViewById(R.id.number_progress_bar);
        // After a completed download the bar stays visible and is full, with progress equal to a
        // positive max.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(progress.getMax() > 0);
        assertEquals(progress.getMax(), progress.getProgress());
        assertEquals("提示：下载完成", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void onMobileDataTheUpdateScreenAsksFirstAndTheDownloadPausesAndResumes() throws Exception {
        // WiFi is not switched on here, so the update screen asks before downloading.
        Backend.setVersion(4, "1.0.3");
        Activity update = openUpdateScreen();
        TextView msg = (TextView) update.findViewById(R.id.tv_msg);
        click(update, R.id.btn_update);
        // Cancelling the data-usage dialog starts nothing, so the status message stays hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, msg.getVisibility());
        click(update, R.id.btn_update);
        // Confirming the dialog starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // a tap while it downloads pauses it
        click(update, R.id.btn_update);
        assertEquals("提示:暂停", msg.getText().toString());
        // A second of looper time plus real sleep gives a download that did not stop the chance to
        // progress. The message must still read paused, and no install may have been offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提示:暂停", msg.getText().toString());
        assertNull(shadowOf(update).getNextStartedActivity());
        // on WiFi now: the next tap resumes and ends in the install
        wifi(true);
        click(update, R.id.btn_update);
        waitForInstall(update);
    }
}
