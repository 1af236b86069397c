/*
 * Shows the installed and offered versions with the release notes, then downloads and installs the
 * new package. initViews reads versionInfo from the launching intent's "VersionInfo" extra. A tap
 * on the update button runs install, which does one of three things: it pauses a running download,
 * installs a file already on disk whose MD5 matches, or starts downApk (asking first when not on
 * Wi-Fi). Download events arrive at httpProgressOnNextListener, which drives the progress bar and
 * message line and checks the MD5 again before calling installApk. onDestroy stops the download
 * task if one was created.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.VersionInfoBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.FileUtil;
import com.zalviren.jjr.utils.NetUtils;
import com.zalviren.jjr.widget.ChooseDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;

import java.io.File;

/**
 * 版本更新页面
 */
public class UpdateActivity extends RxBaseActivity {
    @Bind(R.id.btn_update)
    Button btn_update;
    @Bind(R.id.tv_oldVersions)
    TextView tv_oldVersions;
    @Bind(R.id.tv_newVersions)
    TextView tv_newVersions;
    @Bind(R.id.tv_update_content)
    TextView tv_update_content;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.number_progress_bar)
    NumberProgressBar progressBar;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;

    /**
     * Destination of the package; install sets it before downApk or installApk runs, and the
     * completion callback reads it again.
     */
    private File outputFile;
    /**
     * Dereferenced at once in initViews, so the screen needs the caller to pass a non-null
     * "VersionInfo" extra.
     */
    private VersionInfoBean versionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        versionInfo=(VersionInfoBean)getIntent().getSerializableExtra("VersionInfo");

        tv_oldVersions.setText("当前版本： 安家宝"+AppUtils.getVerName(this));
        // When the server leaves the version or description empty, those texts keep their layout
        // defaults.
        if (!TextUtils.isEmpty(versionInfo.getVersion())){
            tv_newVersions.setText("已有新版本： 安家宝"+versionInfo.getVersion());
        }
        if (!TextUtils.isEmpty(versionInfo.getVersionDesc())){
            tv_update_content.setText(versionInfo.getVersionDesc());
        }
    }

    @Override
    public void initToolBar() {
        tvMid.setText("版本更新");

    }

    @OnClick(R.id.btn_update)
    void install(){
        // While downloading, a tap on the update button pauses instead; apkApi stays null until
        // the first downApk, so the first tap always falls through.
        if (apkApi != null && apkApi.getState() == DownInfo.DownState.DOWN) {
            pause();
            return;
        }
        outputFile=FileUtil.getApkPath(versionInfo);
        Log.i("MD5","本地文件MD5值："+ MD5Util.md5file(outputFile.getPath()));
        Log.i("MD5","网络文件MD5值："+versionInfo.getMd5value());
        // Downloads only when the file is missing or its MD5 differs from the server value,
        // compared ignoring hex case; a matching file from an earlier run is installed without
        // downloading.
        if (!outputFile.exists()|| (!versionInfo.getMd5value().equalsIgnoreCase(MD5Util.md5file(outputFile.getPath())))){
            if (NetUtils.isWifi(this)) {
                downApk();
            }else{
                // Off Wi-Fi the user must confirm; the negative button only closes the dialog, so
                // nothing is downloaded.
                new ChooseDialog(this).builder().setContent("当前并不是wifi环境下，是否继续下载?")
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downApk();
                    }
                }).show();
            }
        }else{
            installApk();
        }

    }
    @OnClick(R.id.iv_left)
    void finishThis(){
        finish();
    }
    /**
     * Receives the download manager's events for apkApi and reflects them in the message line and
     * progress bar.
     */
    HttpDownOnNextListener<DownInfo> httpProgressOnNextListener = new HttpDownOnNextListener<DownInfo>() {
        @Override
        public void onNext(DownInfo baseDownEntity) {
            Toast.makeText(UpdateActivity.this,baseDownEntity.getSavePath(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            progressBar.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText("提示:开始下载");
        }

        @Override
        public void onComplete() {
            // The checksum is checked again after download; on a mismatch the file stays, and the
            // next tap sees the mismatch and downloads again.
            if (versionInfo.getMd5value().equalsIgnoreCase(MD5Util.md5file(outputFile.getPath()))) {
                tvMsg.setText("提示：下载完成");
                installApk();
            } else {
                tvMsg.setText("失败:安装包校验失败");
            }
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            tvMsg.setText("提示:下载中");
            // The maximum is reset from the reported total on every update, so the bar tracks raw
            // byte counts, e.g. 512 of 2048 shows a quarter.
            progressBar.setMax((int) countLength);
            progressBar.setProgress((int) readLength);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            tvMsg.setText("失败:" + e.toString());
        }

        @Override
        public void onPuase() {
            super.onPuase();
            tvMsg.setText("提示:暂停");
        }

        @Override
        public void onStop() {
            super.onStop();
        }
    };


    /**
     * Nothing in this class posts a request, so there is no response to handle here.
     */
    @Override
    public void onNext(String resulte, String mothead) {

    }
    //安装包下载任务
    DownInfo apkApi;
    /**
     * The task is created once and then reused, so pause, onDestroy and later taps all refer to
     * the same DownInfo.
     */
    private void downApk() {
        HttpDownManager downManager = HttpDownManager.getInstance();
        if (apkApi == null) {
            String apkUrl=versionInfo.getDownloadUrl();
            apkApi = new DownInfo(apkUrl, httpProgressOnNextListener);
            apkApi.setSavePath(outputFile.getAbsolutePath());
        }
        // Only onStart in this class changes the bar's visibility, so this stop is skipped once a
        // download has started.
        if (progressBar.getVisibility()==View.GONE){
            HttpDownManager.getInstance().stopDown(apkApi);
        }
        downManager.startDown(apkApi);
    }

    //暂停下载
    private void pause() {
        if (apkApi != null) {
            HttpDownManager.getInstance().pause(apkApi);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消下载
        if (apkApi != null) {
            HttpDownManager.getInstance().stopDown(apkApi);
        }
    }

    /**
     * 安装方法
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri;
        // From Android N, file URIs can't be handed to other apps, so a FileProvider content URI
        // with a read grant is used. The authority string must match the registered provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contentUri = FileProvider.getUriForFile(this, "com.zalviren.jjr.fileprovider", outputFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
