/*
 * Downloads an update package in the background, only over Wi‑Fi, and checks it by MD5 against the
 * VersionInfoBean passed in the start intent. onStartCommand picks the target file, keeps an
 * existing file whose hash matches, deletes a mismatched one and calls downApk, which hands a
 * DownInfo tied to the listener to HttpDownManager. When the download finishes, the listener
 * hashes the file again and either deletes it or saves the bean under "VersionInfo". Both
 * completion and error stop the service. versionInfo and outputFile are shared with the listener,
 * so onStartCommand must set them before any download starts.
 */
package com.zalviren.jjr.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.entity.VersionInfoBean;
import com.zalviren.jjr.utils.FileUtil;
import com.zalviren.jjr.utils.LogUtil;
import com.zalviren.jjr.utils.NetUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.io.File;

/**
 * 更新版本
 */
public class UpdataService extends Service {
    /**
     * Stays null until downApk runs. onStartCommand reads that null as "nothing is downloading"
     * and stops the service.
     */
    DownInfo                        apkApi;
    /**
     * The callbacks read versionInfo and outputFile as they were last set by onStartCommand, not
     * as they were when the download began.
     */
    HttpDownOnNextListener<DownInfo> httpProgressOnNextListener = new HttpDownOnNextListener<DownInfo>() {
        @Override
        public void onNext(DownInfo baseDownEntity) {
        }

        @Override
        public void onStart() {
            LogUtil.i("开始下载");
        }

        @Override
        public void onComplete() {
            //校验下载文件的md5值，不一致则删除
            if (!versionInfo.getMd5value().equalsIgnoreCase(MD5Util.md5file(outputFile.getPath()))) {
                // A hash mismatch at completion deletes the file, so it is never kept unverified
                // on disk.
                LogUtil.i("下载失败");
                outputFile.delete();
                stopSelf();
                return;
            }
            LogUtil.i("下载成功");
            // The bean is saved only after its hash matched, so the stored "VersionInfo" always
            // describes a file that passed verification when it completed.
            SPUtils.saveObject(UpdataService.this, "VersionInfo", versionInfo);
            stopSelf();
        }

        @Override
        public void onError(Throwable e) {
            // Calls the library base handler first, then logs and stops, so a failed download
            // never leaves the service running.
            super.onError(e);
            LogUtil.i("下载失败");
            stopSelf();
        }

        @Override
        public void onPuase() {
            super.onPuase();
            LogUtil.i("暂停下载");
            // Logs the path so the partial file of a paused download can be found.
            LogUtil.i(outputFile.getPath());

        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
        }
    };
    private VersionInfoBean          versionInfo;
    private File        outputFile;
    private NotificationManager mNotificationManager;
    private Notification        mNotification;

    public UpdataService() {

        mNotificationManager = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }


    @Override
    public void onCreate() {

        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Uses the same "VersionInfo" key that onComplete uses for SPUtils.
            versionInfo = (VersionInfoBean) intent.getSerializableExtra("VersionInfo");
            //如果版本信息不为空
            if (versionInfo != null) {
                // The existence check and the hash check below both use this one File, which is
                // also the save path handed to DownInfo.
                outputFile = FileUtil.getApkPath(versionInfo);
                //如果为wifi环境则直接下载
                if (NetUtils.isWifi(this)) {
                    //如果apk不存在则直接下载
                    if (!outputFile.exists()) {
                        downApk();
                    } else {
                        //如果存在则判断md5值是否一致
                        if(!versionInfo.getMd5value().equalsIgnoreCase(MD5Util.md5file(outputFile.getPath()))){
                            //不匹配则删除掉安装包，重新下载
                            outputFile.delete();
                            //开启下载
                            downApk();
                        }
                    }
                }
            }
        }
        //没有开始下载则停止服务
        if (apkApi == null) {
            // Covers a null intent, a missing bean, a connection other than Wi‑Fi, and an existing
            // file whose MD5 already matches. If an earlier start already created apkApi, the
            // service keeps running.
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    private void notificationInit() {
        // 设置下载过程中，点击通知栏，回到主界面
        Intent intent = new Intent(this, MainActivity.class);
        // Uses request code 0 and no flags. Tapping the notification opens MainActivity.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Built by setting the public fields tickerText, contentView and contentIntent one by one.
        mNotification = new Notification();
        // 状态栏滚动显示的提示文字
        mNotification.tickerText = "开始下载";
        // 设置通知显示的参数
        mNotification.contentView = new RemoteViews(getPackageName(), R.layout.layout_notification);
        mNotification.contentIntent = pIntent;
    }

    /**
     * 更新apk
     */
    private void downApk() {
        //设置notification
        notificationInit();
        //下载apk
        HttpDownManager manager = HttpDownManager.getInstance();
        //已有下载信息则复用，否则新建
        if (apkApi == null) {
            //绑定要下载的地址 new对象
            String apkUrl = versionInfo.getDownloadUrl();
            // Created only once, so later calls reuse the first URL and save path even if
            // versionInfo has changed.
            apkApi = new DownInfo(apkUrl, httpProgressOnNextListener);
            //设置下载路径
            apkApi.setSavePath(outputFile.getAbsolutePath());
        }
        //开始下载
        manager.startDown(apkApi);
    }

    /**
     * 暂停下载
     */
    private void pause() {
        // Does nothing before downApk has created the descriptor.
        if (apkApi != null) {
            HttpDownManager.getInstance().pause(apkApi);
        }
    }

}
