/*
 * Checks that the camera request behind the ID-photo row is routed through PermissionsActivity. A
 * refusal must come back as PERMISSIONS_DENIED and show no dialog, and an approval must come back
 * as RESULT_OK and show the photo sheet. ask plays the whole round: it taps the row, takes the
 * started PermissionsActivity and grants or denies the camera in the shadow application. It then
 * feeds the real check results to onRequestPermissionsResult and hands the result code and intent
 * back to the caller.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.widget.dialog.ShowSheetDiaglog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PermissionsActivityTest extends AppTest {

    /** The camera permission asked for by the ID-photo row of the registration screen. */
    @Test
    public void answersOneWhenDeniedAndOkWhenGranted() {
        IdentityPhotoActivity photo = start(IdentityPhotoActivity.class, new Intent()
                .putExtra("comeFrom", "register").putExtra("mobile", "13912345678"));

        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, ask(photo, false));
        // The denial is asked for first, so at this point no dialog at all has been shown in the
        // test.
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals(Activity.RESULT_OK, ask(photo, true));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowSheetDiaglog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the photo row, answers the system's permission request, and hands the result back. */
    private static int ask(Activity caller, boolean grant) {
        click(caller, R.id.re_takePhoto);
        // The intent is peeked at, not taken, so the same request intent is still at hand for
        // receiveResult below.
        Intent request = shadowOf(caller).peekNextStartedActivity();
        PermissionsActivity permissions = (PermissionsActivity) next(caller);
        assertFalse(permissions.isFinishing());
        ShadowActivity.PermissionsRequest asked = shadowOf(permissions).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        if (grant) {
            shadowOf(permissions.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(permissions.getApplication()).denyPermissions(asked.requestedPermissions);
        }
        // Each result is read back through checkSelfPermission, so it matches what was just
        // granted or denied, for example PERMISSION_DENIED for every entry on the deny path.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = permissions.checkSelfPermission(asked.requestedPermissions[i]);
        }
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // PermissionsActivity must finish itself on both paths before its result is passed back to
        // the caller, as onActivityResult would get it.
        assertTrue(permissions.isFinishing());
        int result = shadowOf(permissions).getResultCode();
        shadowOf(caller).receiveResult(request, result, shadowOf(permissions).getResultIntent());
        return result;
    }
}
