/*
 * Tests SMS-code login: asking for a code, the countdown on the code button, logging in, what
 * login stores (user row, online flag, userId, token), and what Main's Mine tab shows afterwards.
 * It also checks the input rules that keep the login button grey and send nothing, and the
 * backend's refusal of a wrong code. requestDone() is shared with other tests as the way to wait
 * until a request's progress dialog has gone.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.GreenDaoHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void logsInWithTheSmsCodeAndMineShowsTheBroker() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, BROKER_PHONE);
        final TextView codeButton = login.findViewById(R.id.tv_code);
        click(login, R.id.tv_code);
        // Both must hold: the backend has recorded a code and the button is disabled for its
        // countdown.
        waitFor(() -> backend.lastCode(BROKER_PHONE) != null && !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("s后重新获取"));

        type(login, R.id.et_pwd, backend.lastCode(BROKER_PHONE));
        click(login, R.id.btn_login);
        waitFor(() -> login.isFinishing());

        assertTrue(SPUtils.isOnline());
        User user = GreenDaoHelper.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Mobile.eq(BROKER_PHONE)).unique();
        assertEquals("王晓明", user.getName());
        assertEquals(user.getId(), SPUtils.get(login, "userId", ""));
        // The default "" stands for a missing token, so this proves that login saved one.
        assertFalse(((String) SPUtils.get(login, "token", "")).isEmpty());

        Activity main = next(login);
        assertEquals(MainActivity.class, main.getClass());
        final TextView name = main.findViewById(R.id.tv_mine_name);
        // Mine's name arrives from a request after Main starts, so it is polled.
        waitFor(() -> "王晓明".equals(name.getText().toString()));
        assertEquals("已专业认证", ((TextView) main.findViewById(R.id.tv_mine_approve)).getText().toString());
        assertEquals("5600.00", ((TextView) main.findViewById(R.id.tv_mine_balance)).getText().toString());
    }

    @Test
    public void refusesABadPhoneAShortCodeAndAWrongCode() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        TextView button = login.findViewById(R.id.btn_login);

        // A number checkMobile refuses gets no code and leaves the login button grey.
        type(login, R.id.et_account, "12800000000");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId tells which drawable the background was inflated from; grey versus
        // blue is how the button's enabled state is read.
        assertEquals(R.drawable.bg_button_gray, shadowOf(button.getBackground()).getCreatedFromResId());

        type(login, R.id.et_account, BROKER_PHONE);
        // A valid number with a six-character code already turns the button blue, even before a
        // code has been requested.
        assertEquals(R.drawable.bg_button_blue, shadowOf(button.getBackground()).getCreatedFromResId());
        click(login, R.id.tv_code);
        // Waits until the code exists and the code request's progress dialog has closed, so the
        // dialog count taken below starts from a settled state.
        waitFor(() -> backend.lastCode(BROKER_PHONE) != null && requestDone());

        // A code under 4 characters: grey button, and a click sends nothing.
        type(login, R.id.et_pwd, "123");
        assertEquals(R.drawable.bg_button_gray, shadowOf(button.getBackground()).getCreatedFromResId());
        // An unchanged count of shown dialogs after the click means no progress dialog opened, so
        // no request was sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(login, R.id.btn_login);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // A wrong code is sent and the backend refuses it: its message is shown, nobody is logged in.
        String code = backend.lastCode(BROKER_PHONE);
        // Picks a code that is sure to differ from the real one, whatever the backend sent.
        type(login, R.id.et_pwd, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitFor(LoginActivityTest::requestDone);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isOnline());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login writes no user row; the store is expected to be empty at the start of
        // the test.
        assertEquals(0, GreenDaoHelper.getDaoSession().getUserDao().count());
    }

    /**
     * No request's progress dialog is showing. Right after click() this means the request it sent
     * has been answered: the dialog is shown in that idle unless the answer came first.
     */
    static boolean requestDone() {
        // Only ProgressDialogs still showing count as pending; any other dialog is ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }
}
