/*
 * Handles push broadcasts by parsing the extras JSON into a JPushBean, ignoring the broadcast
 * entirely when that yields null. A received notification of type REGISTRATION posts updateStatus
 * on RxBus so the status lists reload. An opened notification starts MainActivity if it is not
 * already present, then opens a screen chosen by the type. A non-empty notice id is also posted on
 * the bus as a readNotice event.
 */
package com.zalviren.jjr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.activity.HousingInfoActivity;
import com.zalviren.jjr.activity.KFRecordActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.activity.NewsActivity;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.entity.JPushBean;
import com.zalviren.jjr.entity.RxBusBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String mes = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // This payload holds the type, id and notice id that drive all the branches below.
        JPushBean jPushBean = JSON.parseObject(mes, JPushBean.class);
        if (jPushBean != null) {
            Log.i(TAG, "title:" + title + "--content:" + content + "--type:" + jPushBean.getType());
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                //不处理
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //不处理
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.i(TAG, "收到了通知");
                if ("REGISTRATION".equals(jPushBean.getType())) {
                    RxBus.getInstance().post("updateStatus");
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.i(TAG, "用户点击打开了通知");
                Intent intent1 = new Intent(context, MainActivity.class); //自定义打开的界面
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // MainActivity is started first only when the application reports it is absent, so
                // the detail screen opens on top of it; FLAG_ACTIVITY_NEW_TASK is needed because
                // the receiver's context is not an Activity.
                if (!MyApplication.getInstance().containMain()) {
                    context.startActivity(intent1);
                }
                // The target is replaced by type: REGISTRATION and NEWHOUSE pass the bean id under
                // the extra each screen reads, and SYSTEM opens the news screen; any other type
                // leaves intent1 pointing at MainActivity, so that is what gets started.
                if ("REGISTRATION".equals(jPushBean.getType())) {
                    intent1 = new Intent(context, KFRecordActivity.class);
                    intent1.putExtra("registrationid", jPushBean.getId());
                } else if ("NEWHOUSE".equals(jPushBean.getType())) {
                    intent1 = new Intent(context, HousingInfoActivity.class);
                    intent1.putExtra("newhouseid", jPushBean.getId());
                } else if ("SYSTEM".equals(jPushBean.getType())) {
                    intent1 = new Intent(context, NewsActivity.class);
                }
                // Hands the notice id to bus subscribers listening for readNotice; nothing is
                // posted when the id is null or empty.
                if (!TextUtils.isEmpty(jPushBean.getNoticeid())) {
                    RxBusBean<String> rxBusBean = new RxBusBean<>();
                    rxBusBean.setPurpose("readNotice");
                    rxBusBean.setValue(jPushBean.getNoticeid());
                    RxBus.getInstance().post(rxBusBean);
                }
                // The flag is set again because intent1 may now be a new object without it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent1);
            } else {
                Log.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        }
    }
}
