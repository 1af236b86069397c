/*
 * Runs a permission request on the caller's behalf. The static starter packs the permission names
 * into the intent, onCreate either answers at once or opens the system dialog, and
 * onRequestPermissionsResult turns the user's answer into this activity's result code before
 * finishing.
 */
package com.zalviren.jjr.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.zalviren.jjr.utils.PermissionsChecker;

/**
 * Asks the system for the permissions the caller lacks, then answers the caller:
 * RESULT_OK when all are granted, 1 when any is denied.
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * The caller's requestCode comes back in its onActivityResult, with RESULT_OK or
     * PERMISSIONS_DENIED as the result code.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the system dialog was up: its answer still comes to this instance.
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // When no names were passed, or none is missing, no dialog is needed, so the caller gets
        // RESULT_OK right away.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as denied; otherwise a single denial among the results is enough to fail.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        setResult(granted ? RESULT_OK : PERMISSIONS_DENIED);
        finish();
    }
}
