/*
 * Tests the poster screen from two entry points: started with a house id and name, and opened from
 * the tools page, where a house is picked. Both tests wait for two posters, tap share and wait for
 * the 分享到 chooser. The first then picks the first item and checks the recorded ShareAction: the
 * SHARE_MEDIA.WEIXIN platform, the house name as its text and a file-provider Uri whose cached
 * file decodes to 180 by 320 pixels. The second then picks a house without posters and checks that
 * the poster view is hidden and that share shows no loading dialog.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.dialog.LoadingDiaglog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

public class PosterTest extends AppTest {

    @Test
    public void makesAndSharesPoster() throws Exception {
        logIn();
        // as the house detail's "share as picture" starts it
        Intent intent = new Intent().putExtra("id", "1").putExtra("name", "平湖·万科城");
        PosterActivity poster = start(PosterActivity.class, intent);
        final RecyclerView rv = (RecyclerView) poster.findViewById(R.id.rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // House 1 is expected to have two posters; the share button is tapped only once
                // the list holds them.
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        poster.findViewById(R.id.btn_share).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && "分享到".equals(String.valueOf(shadowOf(d).getTitle()));
            }
        });
        // Item 0 of the chooser is the choice whose platform is then checked as
        // SHARE_MEDIA.WEIXIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Idling runs the work the choice queued on the main looper before the recorded share is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("平湖·万科城", shared.getText());
        // the poster image decoded, saved and handed to the share sheet
        Uri saved = shared.getShareIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalviren.jjr.fileprovider", saved.getAuthority());
        // The Uri's last path segment names the file under the cache's share folder, so decoding
        // that file checks the saved image itself: 180 wide, 320 high.
        Bitmap image = BitmapFactory.decodeFile(new File(poster.getCacheDir(), "share/" + saved.getLastPathSegment()).getPath());
        assertEquals(180, image.getWidth());
        assertEquals(320, image.getHeight());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsPageOpensThePosterMakerWhichSharesOnlyAShownPoster() throws Exception {
        logIn();
        ToolActivity tools = start(ToolActivity.class);
        click(tools, R.id.tv_tool_poster);
        final PosterActivity poster = (PosterActivity) next(tools);
        final RecyclerView rv = (RecyclerView) poster.findViewById(R.id.rv);
        pickHouse(poster, R.id.tv_houseId, 0); // 平湖·万科城
        // Picking house index 0 loads its two posters, and the count is polled until they arrive.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        click(poster, R.id.btn_share);
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "分享到".equals(String.valueOf(shadowOf(d).getTitle()));
        });
        // a house without posters: the empty state, and 分享 does nothing
        pickHouse(poster, R.id.tv_houseId, 2); // 当湖国际公寓
        // For a house with no posters, the poster view going to GONE is the empty state.
        waitFor(() -> poster.findViewById(R.id.iv_poster).getVisibility() == View.GONE);
        click(poster, R.id.btn_share);
        // With no poster shown, the share tap must start no work, so the loading dialog is not
        // showing.
        assertFalse(dialog(LoadingDiaglog.class).isShowing());
    }
}
