/*
 * Robolectric tests for the rule-count list and the house rules dialog. Each list test logs in,
 * starts the screen, waits until all three rules have loaded, and reads rows with
 * CommissionTest.texts. The second test shrinks the list to one row high, so a single row view is
 * reused for every rule as the list scrolls and rows unfold.
 */
package com.zalviren.jjr.activity;

import static com.zalviren.jjr.activity.CommissionTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class RuleNumSetinfoTest extends AppTest {

    @Test
    public void showsRuleNumbers() throws Exception {
        logIn();
        RuleNumSetinfoActivity rules = start(RuleNumSetinfoActivity.class);
        final RecyclerView rv = (RecyclerView) rules.findViewById(R.id.xrv_rule);
        // The rules arrive asynchronously. Polling until all three titles are bound keeps the
        // assertions below from reading an empty or partly filled list.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(rv, R.id.tv_rule_title).size() == 3;
            }
        });
        assertEquals(Arrays.asList("今日报备", "今日带看申请", "累计成交"), texts(rv, R.id.tv_rule_title));
        assertEquals(Arrays.asList("0", "0", "1"), texts(rv, R.id.tv_rule_now));
        // Only the first rule carries a maximum. The other rows bind an empty string rather than
        // keeping an earlier row's text.
        assertEquals(Arrays.asList("/20次", "", ""), texts(rv, R.id.tv_rule_max));
        // a row unfolds to its description and the reports behind its number
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.ll_rule_content).performClick();
        assertEquals(Arrays.asList("订房、签约的客户"), texts(rv, R.id.tv_rule_desc));
        // The reports sit in a RecyclerView nested inside the unfolded row, so texts is called on
        // that inner list rather than on rv.
        RecyclerView reports = (RecyclerView) rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.item_xrv_rule);
        assertEquals(Arrays.asList("未来科技城·云城"), texts(reports, R.id.tv_rule_houseName));
        assertEquals(Arrays.asList("签约完成"), texts(reports, R.id.tv_rule_status));
    }

    /** On a screen one row high, the row views go round the rules as the list scrolls and unfolds. */
    @Test
    public void aRuleWithoutReportsUnfoldsToNoneInARowThatShowedReports() throws Exception {
        logIn();
        RuleNumSetinfoActivity rules = start(RuleNumSetinfoActivity.class);
        final RecyclerView rv = (RecyclerView) rules.findViewById(R.id.xrv_rule);
        waitFor(() -> texts(rv, R.id.tv_rule_title).size() == 3);
        // The first row's height is used as the list height, so exactly one row fits on screen.
        int height = rv.getChildAt(0).getHeight();
        // Scrolling 5000 px down and then back up, far past the list's length, binds each rule
        // into the one row view in turn and ends on the first rule again.
        scroll(rv, height, 5000);
        scroll(rv, height, -5000);
        rv.getChildAt(0).findViewById(R.id.ll_rule_content).performClick();
        scroll(rv, height, 5000);
        texts(rv, R.id.tv_rule_title); // the whole list again
        // After the list has gone round once more, the row now showing this rule is located by its
        // title and unfolded.
        rv.findContainingItemView(withText(rv, "今日带看申请")).findViewById(R.id.ll_rule_content).performClick();
        texts(rv, R.id.tv_rule_title);
        // That rule has no reports, so its nested list must be empty; any house name here would be
        // left over from an earlier binding of the reused view.
        assertEquals(Arrays.asList(), texts((RecyclerView) rv.findContainingItemView(withText(rv, "今日带看申请")).findViewById(R.id.item_xrv_rule), R.id.tv_rule_houseName));
    }

    /**
     * RecyclerView scrolls only children it has laid out, so the list is measured and laid out as
     * a 1080-wide, height-high view before every scroll.
     */
    private static void scroll(RecyclerView rv, int height, int dy) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        rv.scrollBy(0, dy);
    }

    @Test
    public void houseRulesDialog() throws Exception {
        // The house is chosen only through the newhouseid extra; this test does not log in.
        final HousingInfoActivity house = start(HousingInfoActivity.class, new Intent().putExtra("newhouseid", "1"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The container becomes visible once the house details have been shown, and only
                // then is the rule link tapped.
                return house.findViewById(R.id.container).getVisibility() == View.VISIBLE;
            }
        });
        house.findViewById(R.id.tv_rule).performClick();
        // runs ButterKnife's re-enabling of clicks, which later tests need
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("报备有效期30天，逾期自动失效", ((TextView) rule.findViewById(R.id.tv_ruletk_content)).getText().toString());
        assertEquals("带看需置业顾问现场确认", ((TextView) rule.findViewById(R.id.tv_ruledk_content)).getText().toString());
    }
}
