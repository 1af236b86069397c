/*
 * Stand-in for the Alibaba Baichuan/OpenIM SDK (com.alibaba.mobileim, not served by any registry): YWIMKit, one user's IM session. Login always
 * succeeds for a non-empty user id; the chat screen is StubChatActivity.
 */
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.wxlib.util.SysUtil;

public class YWIMKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String userId;
    private final String appKey;
    private final YWIMCore imCore;

    private final IYWContactService contactService = new IYWContactService() {
        @Override
        public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
            // No contact profiles are ever fetched here, so the callback is never needed.
        }
    };

    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(final YWLoginParam param, final IWxCallback callback) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (param == null || TextUtils.isEmpty(param.getUserId())) {
                        if (callback != null) {
                            callback.onError(-1, "empty user id");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }

        @Override
        public void logout(final IWxCallback callback) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.imCore = new YWIMCore();
    }

    public String getUserId() {
        return userId;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    /** An Intent for StubChatActivity, carrying this user and the customer-service contact. */
    public Intent getChattingActivityIntent(EServiceContact contact) {
        Context context = YWAPI.getApplication();
        if (context == null) {
            Application app = SysUtil.getApplication();
            if (app == null) {
                throw new IllegalStateException("YWAPI.init has not been called");
            }
            context = app;
        }
        Intent intent = new Intent(context, StubChatActivity.class);
        intent.putExtra(StubChatActivity.EXTRA_USER_ID, userId);
        intent.putExtra(StubChatActivity.EXTRA_APP_KEY, appKey);
        intent.putExtra(StubChatActivity.EXTRA_SERVICE_NAME, contact.getUserId());
        intent.putExtra(StubChatActivity.EXTRA_GROUP_ID, contact.getGroupId());
        return intent;
    }
}
