/*
 * Tests the broker's credit and commission screens and withdrawing commission to a bank card,
 * drawn natively. The helpers lay a RecyclerView out at a fixed size to read its row texts, wait
 * for a given row count, pick a bank in the wheel dialog, and feed a card photo back as the
 * album's pick result. Each test logs in first. It then starts screens and waits for their lists
 * before checking amounts on screen, in the stored user and on later openings.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.widget.wheel.views.WheelView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Drawn natively, so the card photos have real pixels for the OCR stand-in to read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommissionTest extends AppTest {

    /** The texts of view id in the list's rows, after a layout pass. */
    static List<String> texts(RecyclerView rv, int id) {
        // Rows become children only in a layout pass, so the list is laid out at 1080 by 1920
        // first; rows beyond that height are not counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(id);
            // isShown drops a text that is hidden itself or under a hidden parent, so only texts a
            // user could see are returned.
            if (t != null && t.isShown()) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Condition for waitFor: true once exactly n rows show a house name; rows with no
     * tv_house_name do not count.
     */
    static Callable<Boolean> rows(final RecyclerView rv, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return texts(rv, R.id.tv_house_name).size() == n;
            }
        };
    }

    @Test
    public void showsCreditAndCommission() throws Exception {
        logIn();
        CreditActivity credit = start(CreditActivity.class);
        RecyclerView rv = (RecyclerView) credit.findViewById(R.id.xrv_credit);
        waitFor(rows(rv, 5));
        assertEquals("120", text(credit, R.id.tv_credit));
        assertEquals("85.0", text(credit, R.id.tv_proportion));
        assertTrue(texts(rv, R.id.tv_reward_money).contains("-30"));

        CommissionActivity commission = start(CommissionActivity.class);
        rv = (RecyclerView) commission.findViewById(R.id.xrv_commission);
        waitFor(rows(rv, 3));
        assertEquals("5600.00", text(commission, R.id.tv_commission));
        assertEquals("20200.00", text(commission, R.id.tv_total_commission));
        assertEquals("14600.00", text(commission, R.id.tv_history_commission));
        assertTrue(texts(rv, R.id.tv_reward_money).contains("-14600.0元"));
    }

    /** Picks the bank at index in the wheel of the bank dialog the bank row opens, and confirms it. */
    private static void pickBank(WithdrawActivity withdraw, int index) throws Exception {
        withdraw.findViewById(R.id.ll_bank).performClick();
        // The latest dialog is the bank picker the row click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        final WheelView wheel = (WheelView) dialog.findViewById(R.id.wv_purpose);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wheel's six banks arrive after the dialog opens, so the index is set only
                // once they are there; index must be below six.
                return wheel.getViewAdapter().getItemsCount() == 6;
            }
        });
        // The scroll is animated; idling two seconds lets it settle so OK confirms the bank at
        // index.
        wheel.setCurrentItem(index, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    /** Hands the photo to the withdrawal's card scan, as the album would. */
    private static void scanCard(WithdrawActivity withdraw, File photo) {
        withdraw.findViewById(R.id.iv_scan_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sheet_album).performClick();
        // Choosing the album starts an ACTION_PICK for a result; that same intent is answered with
        // the photo's file Uri, which routes the reply to the pick's request.
        Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void withdrawsToPickedBank() throws Exception {
        logIn();
        CommissionActivity commission = start(CommissionActivity.class);
        RecyclerView rv = (RecyclerView) commission.findViewById(R.id.xrv_commission);
        waitFor(rows(rv, 3));
        commission.findViewById(R.id.tv_right).performClick();
        // The tv_right tap on the commission screen starts the withdrawal, which next returns.
        final WithdrawActivity withdraw = (WithdrawActivity) next(commission);
        ((EditText) withdraw.findViewById(R.id.ed_withdraw)).setText("120.55");
        // the card number read from a photo of the card
        scanCard(withdraw, photo(withdraw, "6222 0212 3456 7890 123"));
        // The number is read in the background; the field ends up with the card's 19 digits,
        // spaces dropped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "6222021234567890123".equals(text(withdraw, R.id.ed_account));
            }
        });
        ((EditText) withdraw.findViewById(R.id.ed_open_account)).setText("平湖支行");
        // Index 2 of the six banks is 中国建设银行, as the next line checks.
        pickBank(withdraw, 2);
        assertEquals("中国建设银行", text(withdraw, R.id.tv_bank));
        withdraw.findViewById(R.id.btn_complete).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return withdraw.isFinishing();
            }
        });
        // Three rows before the withdrawal, four after: the list reloads with the new record.
        waitFor(rows(rv, 4));
        // 5600.00 − 120.55 = 5479.45.
        assertEquals("5479.45", text(commission, R.id.tv_commission));
        // The newest record comes first and names the bank and the account's last four digits,
        // 0123.
        assertEquals(Arrays.asList("(提现至中国建设银行(尾号0123))", "-120.55元"),
                Arrays.asList(texts(rv, R.id.tv_commission_reward).get(0), texts(rv, R.id.tv_reward_money).get(0)));
        // cents less cents again: the balance keeps no rounding tail
        click(commission, R.id.tv_right);
        // A second withdrawal is started from the same commission screen, which stays in the
        // stack.
        final WithdrawActivity again = (WithdrawActivity) next(commission);
        type(again, R.id.ed_withdraw, "0.1");
        type(again, R.id.ed_account, "6222021234567890123");
        type(again, R.id.ed_open_account, "平湖支行");
        pickBank(again, 2);
        again.findViewById(R.id.btn_complete).performClick();
        waitFor(again::isFinishing);
        // 5479.45 − 0.10 must give exactly 5479.35, not a float tail such as 5479.349999.
        assertEquals("5479.35", text(commission, R.id.tv_commission));
        // the stored balance is what the screen opens with next time
        assertEquals("5479.35", text(start(CommissionActivity.class), R.id.tv_commission));
        // Mine reloads the broker: the amount withdrawn so far has grown by this withdrawal
        start(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 14600.00 + 120.55 + 0.10 = 14720.65; polled because MainActivity reloads the
                // first stored user in the background.
                return "14720.65".equals(GreenDaoHelper.getDaoSession().getUserDao().loadAll().get(0).getHistorycommission());
            }
        });
        assertEquals("14720.65", text(start(CommissionActivity.class), R.id.tv_history_commission));
    }

    /** Sends nothing while a field is empty: no bank picked, or the card photo read gave no number. */
    @Test
    public void withdrawNotSentWhileAFieldIsMissing() throws Exception {
        logIn();
        // The extra is the balance that withdraw-all copies into the amount field.
        Intent intent = new Intent().putExtra("Withdrawalscommission", "5600.00");
        final WithdrawActivity withdraw = start(WithdrawActivity.class, intent);
        withdraw.findViewById(R.id.tv_withdraw_all).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        assertEquals("5600.00", text(withdraw, R.id.ed_withdraw));
        ((EditText) withdraw.findViewById(R.id.ed_account)).setText("6222021234567890123");
        ((EditText) withdraw.findViewById(R.id.ed_open_account)).setText("平湖支行");
        // Sending would open a new dialog, so the same latest dialog before and after the tap
        // shows that nothing was sent.
        Dialog before = ShadowDialog.getLatestDialog();
        withdraw.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());

        pickBank(withdraw, 0);
        assertEquals("中国银行", text(withdraw, R.id.tv_bank));
        // a picked picture that cannot be read leaves the number as it was
        scanCard(withdraw, new File(withdraw.getCacheDir(), "gone.png"));
        assertEquals("6222021234567890123", text(withdraw, R.id.ed_account));
        // the card number read from a photo with no number on it: the field empties
        scanCard(withdraw, photo(withdraw));
        // Polled because the photo is read in the background.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(withdraw, R.id.ed_account).isEmpty();
            }
        });
        before = ShadowDialog.getLatestDialog();
        withdraw.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // The screen stays open, as it does only when nothing was sent.
        assertFalse(withdraw.isFinishing());
    }
}
