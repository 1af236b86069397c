/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): WBShareCallBackActivity, the Weibo share
 * callback screen. There is no Weibo SDK answer to handle, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
