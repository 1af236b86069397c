/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): the chat screen that
 * YWIMKit.getChattingActivityIntent opens. There is no IM server, so it only shows whom the chat
 * would be with. Needs a manifest entry.
 */
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StubChatActivity extends Activity {
    public static final String EXTRA_USER_ID = "com.alibaba.mobileim.USER_ID";
    public static final String EXTRA_APP_KEY = "com.alibaba.mobileim.APP_KEY";
    public static final String EXTRA_SERVICE_NAME = "com.alibaba.mobileim.SERVICE_NAME";
    public static final String EXTRA_GROUP_ID = "com.alibaba.mobileim.GROUP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String service = getIntent().getStringExtra(EXTRA_SERVICE_NAME);
        int group = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        setTitle(service);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(32, 32, 32, 32);
        text.setText("客服：" + service + (group != 0 ? "（分组 " + group + "）" : "")
                + "\n用户：" + getIntent().getStringExtra(EXTRA_USER_ID)
                + "\n\n在线客服暂不可用");
        setContentView(text);
    }
}
