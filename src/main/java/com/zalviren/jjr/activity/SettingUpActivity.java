/*
 * Settings screen that shows the cache size, the installed version and whether an update exists.
 * On open, the update label comes from a version object cached in preferences. Tapping the
 * check-update row posts a request, and onNext compares the server's version with the installed
 * one, either marking the app current or opening UpdateActivity with the server's data. Clearing
 * the cache goes through a confirmation dialog and then refreshes the size label.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.VersionInfoBean;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.DataCleanManager;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.ChooseDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class SettingUpActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.tv_clear_data)
    TextView tvClearData;
    @Bind(R.id.tv_aboutUs)
    TextView tvAboutUs;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;
    @Bind(R.id.ll_clear_data)
    AutoLinearLayout llClearData;
    @Bind(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @Bind(R.id.ll_check_update)
    AutoLinearLayout llCheckUpdate;

    @Override
    public void onNext(String resulte, String mothead) {
        // Every result is treated as version info, because the only request sent here is the
        // update check.
        VersionInfoBean versionInfo = JSON.parseObject(resulte, VersionInfoBean.class);
        // Counts as current when the names match or the server code is not higher. With installed
        // code 12, a server code of "12" is current and "13" under a different name is new.
        if (versionInfo.getVersion().equals(AppUtils.getVerName(this)) || Integer.valueOf(versionInfo.getVersionCode()) <= AppUtils.getVerCode(this)) { //已是最新版本
            ToastUtil.showShort(this, "已是最新版本");
            // The text is cleared because a TextView shows its hint only while its text is empty.
            tvCheckUpdate.setText("");
            tvCheckUpdate.setHint("已是最新版本");
        } else {
            tvCheckUpdate.setText("有新版本：V" + versionInfo.getVersion());
            Intent intent = new Intent(this, UpdateActivity.class);
            // putExtra accepts the bean only because it is Serializable or Parcelable, and
            // UpdateActivity reads it under "VersionInfo".
            intent.putExtra("VersionInfo", versionInfo);
            startActivity(intent);
            ToastUtil.showShort(this, "有新版本");
        }

        tvVersionName.setText("版本号：V" + AppUtils.getVerName(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_up;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // If the size lookup throws, the exception is only printed and the label keeps its
            // layout text.
            tvClearData.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvVersionName.setText("版本号：V" + AppUtils.getVerName(this));

        // Reads a VersionInfoBean stored under "VersionInfo". With no stored object, the screen
        // shows the up-to-date hint.
        VersionInfoBean spVersion = (VersionInfoBean) SPUtils.readObject(this, "VersionInfo");
        // This is the opposite of onNext's test: new only when the name differs and the stored
        // code is higher. For installed code 12, stored "13" with name "2.1" shows "有新版本：V2.1".
        if (spVersion != null && !spVersion.getVersion().equals(AppUtils.getVerName(this)) && Integer.valueOf(spVersion.getVersionCode()) > AppUtils.getVerCode(this)) { //有新版本
            tvCheckUpdate.setText("有新版本：V" + spVersion.getVersion());
        } else tvCheckUpdate.setHint("已是最新版本");
    }

    @Override
    public void initToolBar() {
        tvMid.setText("设置");
    }

    @OnClick({R.id.iv_left, R.id.ll_clear_data, R.id.tv_aboutUs, R.id.ll_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_clear_data:
                // The negative listener is empty; only the positive one clears the cache.
                new ChooseDialog(this).builder()
                        .setContent("是否删除缓存")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The size is read again after clearing so the label shows what
                                // remains.
                                DataCleanManager.clearAllCache(SettingUpActivity.this);
                                try {
                                    tvClearData.setText(DataCleanManager.getTotalCacheSize(SettingUpActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_aboutUs:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_check_update:
                updateVersion();
                break;
        }
    }

    //检查版本是否有更新
    private void updateVersion() {
        Map<String, Object> params = new HashMap<>();
        // The parameter map is empty, and the reply arrives in onNext under the key
        // "updateVersion".
        HttpPost updateVersion = new HttpPost("updateVersion", "https://app.example:2017/jjr-action/Jjr/Index/update4andriod.php", params);
        manager.doHttpDeal(updateVersion);
    }
}
