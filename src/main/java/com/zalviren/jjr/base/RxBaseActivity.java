/*
 * Gives every screen the same start-up and tear-down. onCreate sets the layout, binds views,
 * creates the HttpManager and registers with the application, then asks the subclass for its
 * toolbar and views; onDestroy undoes the binding, the dialog and the registration. The class also
 * offers intent shortcuts, a single loading dialog that any thread can show or hide, and a shared
 * response to expired logins in onError.
 */
package com.zalviren.jjr.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.utils.LogUtil;
import com.zalviren.jjr.widget.dialog.LoadingDiaglog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Activity基类
 */
public abstract class RxBaseActivity extends RxAppCompatActivity implements HttpOnNextListener {

    /**
     * Created in onCreate before initViews, so subclasses can issue requests from initViews
     * onward.
     */
    public HttpManager manager;

    public MyApplication app;

    /**
     * At most one dialog is tracked, and it is only read or changed on the main thread through
     * runOnMain.
     */
    private LoadingDiaglog loadingDialog;

    /**
     * Bound to the main looper, so work posted from worker threads touches views on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取当前view的布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view; runs after initToolBar
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化标题栏
     */
    public abstract void initToolBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        manager = new HttpManager(this, this);
        app = (MyApplication) getApplication();
        app.addActivity(this);
        // The toolbar is set up first and the views second, so a subclass's initViews can rely on
        // the toolbar already being in place.
        initToolBar();
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dismissing a dialog that is still showing when the activity is destroyed avoids a leaked
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        app.removeActivity(this);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityWithComeFrom(String comeFrom, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("comeFrom", comeFrom);
        startActivity(intent);
    }

    /**
     * Only the background changes; the button stays enabled.
     */
    public void changeButtonStyle(Button btn, boolean ok) {
        btn.setBackgroundResource(ok ? R.drawable.bg_button_blue : R.drawable.bg_button_gray);
    }

    public View findview(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Shows the loading dialog. May be called from any thread.
     */
    public void ShowDialog(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // A finishing activity cannot host a new dialog window, so the request is dropped.
                if (isFinishing()) {
                    return;
                }
                // A dialog already on screen is replaced rather than stacked, so the shown message
                // is always the latest and a single dismissDialog call clears it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDiaglog(RxBaseActivity.this, msg);
                loadingDialog.show();
            }
        });
    }

    /**
     * Dismisses the loading dialog. May be called from any thread.
     */
    public void dismissDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
    }

    private void runOnMain(Runnable r) {
        // On the main thread the action runs immediately, so a dismiss that follows a show sees
        // the dialog; from other threads it is queued and runs later in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    @Override
    public void onError(ApiException e) {
        // Result code 100 means the login is no longer valid: as RxBaseFragment.onError.
        if (e.getResultCode() == 100) {
            // Clearing the stored token and the online flag, then the push alias and tags, signs
            // the device out before the login screen opens; other result codes are left to
            // subclasses that override this method.
            SPUtils.put(this, "token", "");
            SPUtils.setOnline(false);
            JPushInterface.setAliasAndTags(this, "", new HashSet<String>(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    LogUtil.i(s);
                }
            });
            startActivity(LoginActivity.class);
        }
    }
}
