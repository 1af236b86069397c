/*
 * Drives the broker's notice list, opened from the 消息 item of Mine's grid, and checks that reading
 * notices empties the backend's unread list and finally hides the new-notice mark on Mine. The
 * test logs in and waits for the mark. It then opens NewsActivity and waits for three rows. It
 * taps rows one by one and polls until each change shows in the row, in the backend and, after
 * Mine is paused and resumed, in the grid. row and rows come from MyCollectActivityTest, and
 * rebind comes from HousesTest.
 */
package com.zalviren.jjr.activity;

import static com.zalviren.jjr.activity.MyCollectActivityTest.row;
import static com.zalviren.jjr.activity.MyCollectActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

public class NewsActivityTest extends AppTest {

    @Test
    public void readingTheUnreadNoticesClearsMinesBadge() throws Exception {
        logIn();
        ActivityController<MainActivity> main = MyInfomationActivityTest.mine();
        final GridView grid = (GridView) main.get().findViewById(R.id.gv_mine);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The mark appears only after the unread notices have loaded, so the test polls
                // here instead of asserting at once.
                return badge(grid) == View.VISIBLE;
            }
        });
        grid.performItemClick(null, 7, 7); // 消息
        NewsActivity news = (NewsActivity) next(main.get());
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.xrv_news);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 3;
            }
        });
        // Two of the three rows start unread; the welcome notice is already read.
        assertEquals(2, backend.unreadNotices(BROKER_PHONE).size());

        // The read welcome notice, in the report notice's reused row, takes no tap.
        HousesTest.rebind(list, "请按预约时间带客户看房", "欢迎使用安家宝").findViewById(R.id.ll_news_content).performClick();
        // The report notice's row now shows the read welcome notice. If the row kept the report's
        // click action, the tap would start an activity, and here nothing may start.
        assertNull(shadowOf(news).getNextStartedActivity());

        // A plain notice: the tap only marks it read.
        View plain = row(list, 1);
        assertEquals("新盘上线", ((TextView) plain.findViewById(R.id.tv_item_news_name)).getText().toString());
        plain.findViewById(R.id.ll_news_content).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(list, 1).findViewById(R.id.iv_item_new).getVisibility() == View.GONE;
            }
        });
        // Marking the plain notice read takes the unread count from 2 to 1, so only the report
        // notice is left.
        assertEquals(1, backend.unreadNotices(BROKER_PHONE).size());

        // A report notice: the tap marks it read and opens the report's record.
        row(list, 0).findViewById(R.id.ll_news_content).performClick();
        Intent record = shadowOf(news).getNextStartedActivity();
        assertEquals(KFRecordActivity.class.getName(), record.getComponent().getClassName());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return backend.unreadNotices(BROKER_PHONE).isEmpty();
            }
        });

        news.finish();
        // Pausing and resuming Main after the notice screen closes gives Mine the chance to
        // refresh its badge.
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return badge(grid) == View.GONE;
            }
        });
    }

    /** Visibility of the new-notice mark on Mine's 消息 item. */
    private static int badge(GridView grid) {
        // With null as the view to reuse, the adapter gives position 7's view from its current
        // data, whatever is laid out on screen.
        return grid.getAdapter().getView(7, null, grid).findViewById(R.id.iv_item_new).getVisibility();
    }
}
