/*
 * Opens feedback from the 反馈 item of Mine's grid. Whitespace-only text must send nothing, while
 * real text is trimmed, posted and toasted, and the screen then closes. A blank post is detected
 * by comparing the latest dialog before and after the tap.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

public class PostFeedbackActivityTest extends AppTest {

    @Test
    public void sendsFeedbackButNotABlankOne() throws Exception {
        logIn();
        MainActivity main = MyInfomationActivityTest.mine().get();
        ((GridView) main.findViewById(R.id.gv_mine)).performItemClick(null, 9, 9); // 反馈
        final PostFeedbackActivity feedback = (PostFeedbackActivity) next(main);
        EditText text = (EditText) feedback.findViewById(R.id.ed_feedback);

        text.setText("   ");
        Dialog shown = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_post).performClick();
        // Idling the main looper lets any dialog the tap would show appear before the two dialogs
        // are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, ShadowDialog.getLatestDialog()); // a request would show "加载中..."
        assertFalse(feedback.isFinishing());

        text.setText(" 希望增加楼盘对比功能 ");
        feedback.findViewById(R.id.btn_post).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The text is trimmed before posting, so the backend holds it without the leading and
        // trailing spaces.
        assertEquals(Collections.singletonList("希望增加楼盘对比功能"), backend.feedbacks());
    }
}
