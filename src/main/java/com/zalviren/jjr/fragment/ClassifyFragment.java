/*
 * Shows a grid of housing categories fetched from the server and opens AllHousingActivity for the
 * tapped one, passing its title and id with comeFrom set to classify. Each successful response
 * replaces the list and clears the host activity's error flag, and a failure sets it; both casts
 * require the host to be MainActivity. An RxBus "update" event refetches until the fragment is
 * destroyed, and the search icon opens MainSearchActivity.
 */
package com.zalviren.jjr.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.AllHousingActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.activity.MainSearchActivity;
import com.zalviren.jjr.adapter.ClassifyAdapter;
import com.zalviren.jjr.base.RxBaseFragment;
import com.zalviren.jjr.entity.Classify;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 分类
 */
public class ClassifyFragment extends RxBaseFragment {
    @Bind(R.id.iv_classify_search)
    ImageView ivClassifySearch;
    @Bind(R.id.gv_classify)
    GridView gvClassify;

    /**
     * Holds the list the grid shows; the item click handler reads it by position, so it must be
     * the same list the adapter holds.
     */
    private List<Classify> classifyList;
    private ClassifyAdapter classifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initViews() {
        getData();
        classifyList = new ArrayList<>();
        classifyAdapter = new ClassifyAdapter(getActivity(), classifyList, R.layout.item_classify);
        gvClassify.setAdapter(classifyAdapter);
        gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("comeFrom", "classify");
                bundle.putString("title", classifyList.get(position).getTitle());
                bundle.putString("positionid", classifyList.get(position).getId());
                startActivity(bundle, AllHousingActivity.class);
            }
        });
        // bindUntilEvent ends the subscription on DESTROY, so no refetch is triggered for a
        // destroyed fragment.
        RxBus.getInstance().toObserverable(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if ("update".equals(event)) {
                    getData();
                }
            }
        });
    }

    @Override
    public void onNext(String resulte, String mothead) {
        ((MainActivity)getActivity()).setErrorData(false);
        // The field is reassigned, not filled in place, and the adapter receives that same list,
        // so click positions still line up with the cells shown.
        classifyList = JSON.parseArray(resulte, Classify.class);
        classifyAdapter.setmData(classifyList);
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        ((MainActivity)getActivity()).setErrorData(true);
    }

    private void getData() {
        // Posts with no parameters; the tag "getData" is the method name handed back to onNext.
        HttpPost httpPost = new HttpPost("getData", "https://broker.example:2017/jjr-action/Jjr/Index/categorylist.php", new HashMap());
        fmanager.doHttpDeal(httpPost);
    }

    @OnClick(R.id.iv_classify_search)
    public void onViewClicked() {
        startActivity(MainSearchActivity.class);
    }
}
