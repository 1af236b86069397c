/*
 * Application subclass that sets up the app's process-wide services at start-up and keeps static
 * handles to them: the instance, the application context, an OSS client and a list of live
 * activities. onCreate first stores the context and instance, then returns early in LeakCanary's
 * analyzer process. Otherwise it sets up the database, HTTP, layout, push, share and OSS services,
 * and returns again for the TCMS service process or any non-main process. So YWAPI.init runs only
 * in the main process. Activities register through addActivity/removeActivity, and getmIMKit
 * lazily builds one IM kit and reuses it.
 */
package com.zalviren.jjr.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.wxlib.util.SysUtil;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.entity.DaoMaster;
import com.zalviren.jjr.entity.DaoSession;
import com.zalviren.jjr.entity.YWKFBean;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.STSGetter;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    public static Context app;
    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static MyApplication myApplication = null;
    private YWIMKit mIMKit;
    /**
     * Static and unsynchronized; entries are added and removed only through addActivity and
     * removeActivity.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static MyApplication getInstance() {
        return myApplication;
    }

    public static OSS oss;

    {
        // Instance initializer: it runs while the Application object is constructed, before
        // attachBaseContext and onCreate, so the share platform keys are registered before
        // UMShareAPI.get is called.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        // QQ和Qzone appid appkey
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
    }


    /**
     * 获取出当前操作进程的进程名
     */

    public static String getCurProcessName(Context context) {
        // Matches this process's pid against the running processes and returns that entry's name,
        // or null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Uses getInstance() as the client context, so it must run after onCreate has set
     * myApplication. Timeouts are in milliseconds: 15 * 1000 = 15000 ms, which is 15 s.
     */
    public static OSS initOSS() {
        OSSCredentialProvider credentialProvider = new STSGetter();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return new OSSClient(getInstance(), "http://img-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = getApplicationContext();
        // Set before the analyzer check, so getInstance works in every process.
        myApplication = this;
        // In the analyzer process every SDK setup below is skipped, and oss stays null.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
        GreenDaoHelper.initDatabase();
        RxRetrofitApp.init(this);
        //使用设备屏幕大小适配
        AutoLayoutConifg.getInstance().useDeviceSize();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Config.DEBUG = true;
        UMShareAPI.get(this);
        // oss is null until this line runs, so any read of MyApplication.oss before onCreate
        // finishes sees null.
        oss = initOSS();
        SysUtil.setApplication(this);
        // The SDKs above are set up in every non-analyzer process, but the IM SDK is set up only
        // after both process checks pass.
        if (SysUtil.isTCMSServiceProcess(this)) {
            return;
        }
        if (!SysUtil.isMainProcess()) {
            return;
        }
        //第一个参数：上下文，第二个参数：appKey
        YWAPI.init(this, "YOUR_BAICHUAN_APP_KEY");
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Stops at the first MainActivity found; with an empty list the result is false.
     */
    public boolean containMain() {
        boolean contain = false;
        for (Activity activity : activities) {
            if (activity instanceof MainActivity) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so the secondary dex files are loaded before onCreate touches
        // classes in them.
        MultiDex.install(this);
    }

    /**
     * userId is used only when no kit exists yet; later calls return the cached kit even for a
     * different userId. Calling setmIMKit(null) makes the next call build a new one.
     */
    public YWIMKit getmIMKit(String userId) {
        if (mIMKit == null) {
            mIMKit = YWAPI.getIMKitInstance(userId, "YOUR_BAICHUAN_APP_KEY");
            //获取客服Api接口，并设置客户头像/昵称回调
            IYWContactService contactService = mIMKit.getContactService();
            // The profile callback answers contact lookups with a YWKFBean holding only the ids.
            // Returning null from onShowProfileActivity keeps the default screen, and
            // updateContactInfo does nothing.
            contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
                @Override
                public IYWContact onFetchContactInfo(String userId, String appKey) {
                    //在这里组装用户数据
                    YWKFBean user = new YWKFBean();
                    user.setUserid(userId);
                    user.setAppkey(appKey);
                    return user;
                }

                @Override
                public Intent onShowProfileActivity(String userId, String appKey) {
                    /*
                     * 1、return  null，启动默认聊天界面
                     * 2、return  Intent，则打开您设置的Activity
                     */
                    return null;
                }

                @Override
                public void updateContactInfo(Contact contact) {

                }
            });
        }
        return mIMKit;
    }

    public void setmIMKit(YWIMKit mIMKit) {
        this.mIMKit = mIMKit;
    }

    /**
     * Calls finish on every tracked activity but leaves the list unchanged; entries leave it only
     * through removeActivity.
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
