/*
 * Tests the settings screen, opened from the Mine grid: clearing the cache after a confirmation
 * dialog, and checking for updates when the installed version is already the latest.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

public class SettingUpActivityTest extends AppTest {

    @Test
    public void clearsTheCache() throws Exception {
        // 3000 bytes written into the app cache directory guarantee a non-zero cache size on the
        // label before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[3000]);
        out.close();
        SettingUpActivity settings = openSettings();
        TextView size = (TextView) settings.findViewById(R.id.tv_clear_data);
        assertFalse("0B".equals(size.getText().toString()));

        settings.findViewById(R.id.ll_clear_data).performClick();
        // The tap only opens a confirmation dialog; the cache is emptied when its OK button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
        // ButterKnife takes clicks again only once its posted re-enable has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksForAnUpdate() throws Exception {
        final SettingUpActivity settings = openSettings();
        settings.findViewById(R.id.ll_check_update).performClick();
        // The update check answers asynchronously, so the test polls until some toast has been
        // shown.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // When there is no newer version, no update screen is started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Settings, opened from Mine (no login needed). */
    private static SettingUpActivity openSettings() {
        // next(main) only works once main has started the settings screen from the grid tap below
        // it.
        MainActivity main = MyInfomationActivityTest.mine().get();
        ((GridView) main.findViewById(R.id.gv_mine)).performItemClick(null, 10, 10); // 设置
        return (SettingUpActivity) next(main);
    }
}
