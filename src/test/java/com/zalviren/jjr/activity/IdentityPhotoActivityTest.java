/*
 * Drives broker registration end to end through the real screens and the test backend. register()
 * logs a new number in with an SMS code, answers the album pick with an ID-card picture, waits for
 * the recognised name and ID number, and taps complete to reach the certification screen. The
 * tests then check what registration stored locally (user row, online flag, userId) and on the
 * backend (broker fields and the uploaded image bytes), and they try certification by company
 * code. edit() is the shared way to fill a row through the edit screen and pass its result back to
 * the caller.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.GreenDaoHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Drawn natively, so the ID-card photo has real pixels for the OCR stand-in to read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityPhotoActivityTest extends AppTest {
    /**
     * Login with this number leads on to registration (register() asserts comeFrom is "register"),
     * whereas BROKER_PHONE goes straight to Main.
     */
    private static final String PHONE = "13912345678";
    /** A valid ID number (its check digit is X). */
    private static final String ID_NO = "33048219920315002X";

    @Test
    public void registersANewBrokerWithAnIdPhotoFromTheAlbum() throws Exception {
        IdentityPhotoActivity approve = register();

        // Registration opens a second IdentityPhotoActivity with comeFrom "registerApprove"; that
        // extra is what makes it the certification screen rather than the photo screen.
        assertEquals("registerApprove", approve.getIntent().getStringExtra("comeFrom"));
        assertTrue(SPUtils.isOnline());
        // unique() expects at most one row for the number, so a duplicate saved by registration
        // would make this query throw.
        User user = GreenDaoHelper.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Mobile.eq(PHONE)).unique();
        assertEquals("张伟", user.getName());
        assertEquals(ID_NO, user.getIdentifyno());
        // "1" is the certification a newly registered broker has; the refusal test checks that a
        // failed company code leaves it at "1".
        assertEquals("1", user.getCertification());
        // The stored userId must be the id of that same row, not just any non-empty value.
        assertEquals(user.getId(), SPUtils.get(approve, "userId", ""));

        // The broker's ID photo is the compressed picture, stored in the OSS stand-in.
        String pic = backend.broker(PHONE, "identifypic");
        assertTrue(pic, pic.startsWith("http://jjr.img-cn-hangzhou.aliyuncs.com/"));
        // Exactly one compressed file exists in the cache dir, so only the readable picture was
        // compressed; the unreadable gone.png produced none.
        File[] compressed = approve.getCacheDir().listFiles((dir, name) -> name.endsWith("compress.png"));
        assertEquals(1, compressed.length);
        // The object key is the last path segment of the URL, and the stored bytes must equal the
        // compressed file exactly.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()),
                backend.ossObject("jjr", pic.substring(pic.lastIndexOf('/') + 1)));
    }

    @Test
    public void certifiesTheNewBrokerByCompanyCode() throws Exception {
        final IdentityPhotoActivity approve = register();
        // On the certification screen the ll_identityID row takes the company code.
        edit(approve, R.id.ll_identityID, "PH001");
        click(approve, R.id.btn_complete);
        // peek rather than get, so next() can still take the started activity.
        waitFor(() -> shadowOf(approve).peekNextStartedActivity() != null);

        Activity main = next(approve);
        assertEquals(MainActivity.class, main.getClass());
        final TextView state = main.findViewById(R.id.tv_mine_approve);
        // The Mine label is filled by a later request, so it is awaited rather than asserted at
        // once.
        waitFor(() -> "已专业认证".equals(state.getText().toString()));
        assertEquals("平湖安家房产经纪有限公司", backend.broker(PHONE, "company"));
        // Mine goes by the certification the server reported: tapping it opens no certification screen
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main, R.id.tv_mine_approve);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusesAWrongIdNumberAndAnUnknownCompanyCode() throws Exception {
        IdentityPhotoActivity photo = start(IdentityPhotoActivity.class, new Intent()
                .putExtra("comeFrom", "register").putExtra("mobile", PHONE));
        // This number differs from ID_NO only in its last character, so its check digit is wrong
        // and save must leave the edit screen open.
        click(photo, R.id.ll_identityID);
        ModifyBaseInfoActivity modify = (ModifyBaseInfoActivity) next(photo);
        type(modify, R.id.ed_modify, "330482199203150021");
        click(modify, R.id.btn_save);
        assertFalse(modify.isFinishing());

        // A second full registration in the same test; the photo screen above is simply left
        // behind.
        final IdentityPhotoActivity approve = register();
        edit(approve, R.id.ll_identityID, "XX999");
        click(approve, R.id.btn_complete);
        // Once the request is answered, nothing may have started and the certification must still
        // be "1".
        waitFor(LoginActivityTest::requestDone);
        assertNull(shadowOf(approve).getNextStartedActivity());
        assertFalse(approve.isFinishing());
        assertEquals("1", backend.broker(PHONE, "certification"));
    }

    /**
     * A new number logs in and goes on to registration: ID-card photo from the album, its name and
     * ID number filled in by OCR, then register. Returns the certification screen that
     * registration opens.
     */
    private IdentityPhotoActivity register() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_account, PHONE);
        click(login, R.id.tv_code);
        // The code is read from the backend's record of sent codes, because no real SMS arrives.
        waitFor(() -> backend.lastCode(PHONE) != null);
        type(login, R.id.et_pwd, backend.lastCode(PHONE));
        click(login, R.id.btn_login);
        // Login finishes only after its request succeeds and it has started the next screen.
        waitFor(() -> login.isFinishing());
        final IdentityPhotoActivity photo = (IdentityPhotoActivity) next(login);
        assertEquals("register", photo.getIntent().getStringExtra("comeFrom"));

        // Camera permission is granted before the tap so the photo row can go on to the picture
        // sheet.
        shadowOf(photo.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(photo, R.id.re_takePhoto);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_sheet_album).performClick();
        // getNextStartedActivity consumes the pick intent; both answers below are delivered
        // against it.
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a picture that cannot be read is passed over
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo.getCacheDir(), "gone.png"))));
        // The picture carries these two text lines so that recognition fills in the name and the
        // ID number.
        File image = photo(photo, "姓名 张伟", "公民身份号码 " + ID_NO);
        // The same pick is answered a second time, now with a readable file.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // Recognition runs asynchronously; the ID number appearing in the row shows it is done.
        waitFor(() -> ID_NO.equals(text(photo, R.id.tv_identityID)));
        assertEquals("张伟", text(photo, R.id.tv_name));
        click(photo, R.id.btn_complete);
        // Waits for the registration request to be answered and the next screen to start.
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        return (IdentityPhotoActivity) next(photo);
    }

    /** Taps a row, types the text in the edit screen it opens, saves, and hands the result back. */
    private static void edit(Activity from, int row, String text) {
        click(from, row);
        // The request is peeked and kept before next() consumes it, because receiveResult needs
        // the original intent.
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity modify = next(from);
        type(modify, R.id.ed_modify, text);
        click(modify, R.id.btn_save);
        // Robolectric does not route a finished activity's result to its caller, so the result
        // code and data that the edit screen set are handed back here.
        shadowOf(from).receiveResult(request, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
    }
}
