/*
 * Splash screen that starts a version check and, one second later, moves on to the guide or the
 * main screen. updateVersion posts a request through the base class's manager. The reply arrives
 * in onNext, which starts UpdataService with the parsed version info when the server offers a
 * newer build. Separately, a delayed runnable compares stored preferences with the installed
 * version code to choose between GuideActivity and MainActivity, then finishes.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.VersionInfoBean;
import com.zalviren.jjr.service.UpdataService;
import com.zalviren.jjr.utils.AppUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.HashMap;

public class WelcomeActivity extends RxBaseActivity {
    @Bind(R.id.iv)
    ImageView iv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        updateVersion();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first launch shows the guide and records the current version code. Later
                // launches show the guide again only when the stored code differs, e.g. after an
                // upgrade from code 5 to 6.
                if ((boolean) SPUtils.get(WelcomeActivity.this, "firstUse", true)) {
                    startActivity(GuideActivity.class);
                    SPUtils.put(WelcomeActivity.this, "firstUse", false);
                    SPUtils.put(WelcomeActivity.this, "VersionCode", AppUtils.getVerCode(WelcomeActivity.this));
                } else if (!SPUtils.get(WelcomeActivity.this, "VersionCode", 0).equals(AppUtils.getVerCode(WelcomeActivity.this))) {
                   startActivity(GuideActivity.class);
                   SPUtils.put(WelcomeActivity.this, "VersionCode", AppUtils.getVerCode(WelcomeActivity.this));
                } else
                    startActivity(MainActivity.class);
                // Runs on every branch, so back from the next screen does not return to the
                // splash.
                finish();
            }
        }, 1000);
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void onNext(String resulte, String mothead) {
        VersionInfoBean versionInfo = JSON.parseObject(resulte, VersionInfoBean.class);

            // An update is offered only when the version name differs and the numeric version code
            // is strictly higher than the installed one.
            if (!versionInfo.getVersion().equals(AppUtils.getVerName(WelcomeActivity.this)) && Integer.valueOf(versionInfo.getVersionCode()) > AppUtils.getVerCode(WelcomeActivity.this)) {
                Intent intent = new Intent(this,UpdataService.class);
                intent.putExtra("VersionInfo",versionInfo);
                // The info is also stored in preferences as well as passed to the service in the
                // intent.
                SPUtils.saveObject(this,"VersionInfo",versionInfo);
                startService(intent);
            }
    }

    @Override
    public void onError(ApiException e) {
    }

    private void updateVersion() {
        HttpPost httpPost = new HttpPost("updateVersion", "https://app-server.example:2017/jjr-action/Jjr/Index/update4andriod.php", new HashMap<String, String>());
        manager.doHttpDeal(httpPost);
    }

    /**
     * Left empty, so back cannot leave the splash before the delayed redirect runs.
     */
    @Override
    public void onBackPressed() {
    }
}
