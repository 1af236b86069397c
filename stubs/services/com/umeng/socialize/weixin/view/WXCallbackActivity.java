/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): WXCallbackActivity, the WeChat callback
 * screen. There is no WeChat SDK answer to handle, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
