/*
 * Abstract base fragment for screens that make HTTP calls through the Rx retrofit library.
 * onCreateView inflates the subclass layout and creates an HttpManager that reports to this
 * fragment; the host activity must be an RxBaseActivity. onViewCreated binds ButterKnife and then
 * calls initViews, so subclasses can use bound views there, and onDestroyView unbinds them.
 * onError handles result code 100 by logging the user out and opening LoginActivity; it ignores
 * other codes.
 */
package com.zalviren.jjr.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.utils.LogUtil;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Fragment基类
 */
public abstract class RxBaseFragment extends RxFragment implements HttpOnNextListener {
    /**
     * rootView
     */
    public View rootView;
    public HttpManager fmanager;

    /**
     * 获取当前view的布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // an RxBaseActivity.
        fmanager = new HttpManager(this, (RxBaseActivity) getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, because subclasses read the injected views there.
        ButterKnife.bind(this, view);
        initViews();
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The receiving activity reads the caller tag from the "comeFrom" extra.
     */
    public void startActivityWithComeFrom(String comeFrom, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("comeFrom", comeFrom);
        startActivity(intent);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(ApiException e) {
        // Only code 100 is acted on: the stored token is emptied, the user is marked offline, the
        // push alias and tags are cleared, and the login screen is started.
        if (e.getResultCode() == 100) {
            SPUtils.put(getActivity(), "token", "");
            SPUtils.setOnline(false);
            // An empty alias and an empty tag set are passed to clear them; the callback only logs
            // the result message.
            JPushInterface.setAliasAndTags(getActivity(), "", new HashSet<String>(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    LogUtil.i(s);
                }
            });
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated, so references to the destroyed view are released.
        ButterKnife.unbind(this);
    }
}
