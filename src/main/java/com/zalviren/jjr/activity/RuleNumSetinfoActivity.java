/*
 * Shows a per-rule count list fetched from the server, where each row expands to list the reports
 * filed under that rule. initViews sends the request and attaches an empty adapter, and onNext
 * parses the JSON array and hands the beans to that adapter. RuleAdapter keeps the positions of
 * expanded rows and rebinds everything on each tap. Each rule row holds its own nested list driven
 * by HouseAdapter, which shows a report's house logo, customer and status and opens that
 * registration's record screen.
 */
package com.zalviren.jjr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.ReprotBean;
import com.zalviren.jjr.entity.RuleNumBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleNumSetinfoActivity extends RxBaseActivity {

    /**
     * These three fields are filled by the view binder before initViews runs, and nulled again on
     * unbind.
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.xrv_rule)
    XRecyclerView xrvRule;

    /**
     * Replaced wholesale in onNext. The adapter sees the new list only because setDatas is called
     * with it.
     */
    private List<RuleNumBean> list;
    private RuleAdapter ruleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_num_setinfo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Map<String, Object> params = new HashMap<>();
        // The first argument is the request key. The parameter map stays empty, and the result is
        // delivered to onNext.
        HttpPost ruleNumSetinfo = new HttpPost("ruleNumSetinfo", "https://app.example:2017/jjr-action/Jjr/My/rulenumsetinfo.php", params);
        manager.doHttpDeal(ruleNumSetinfo);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvRule.setLayoutManager(linearLayoutManager);
        // Refresh and load-more are both off, so the list only ever holds what one response
        // returned.
        xrvRule.setPullRefreshEnabled(false);
        xrvRule.setLoadingMoreEnabled(false);
        list = new ArrayList<>();
        ruleAdapter = new RuleAdapter(this, R.layout.item_rule, list);
        xrvRule.setAdapter(ruleAdapter);
    }

    @Override
    public void initToolBar() {
        tvMid.setText("用户统计");
    }

    @Override
    public void onNext(String resulte, String mothead) {
        list = JSON.parseArray(resulte, RuleNumBean.class);
        ruleAdapter.setDatas(list);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked() {
        finish();
    }

    private class RuleAdapter extends CommonAdapter<RuleNumBean> {
        /**
         * Holds adapter positions (indexes into mDatas), not beans. Nothing here clears it, so a
         * position stays expanded when onNext replaces the data.
         */
        private List<Integer> unfolds = new ArrayList<>();

        public RuleAdapter(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final RuleNumBean ruleNumBean) {
            // A max of "LIMIT_DK_TIME" shows no suffix, while a max of "5" shows "/5次" after the
            // current count. The description and nested list are visible only when this row's
            // position is in unfolds, and the arrow switches between ic_down and ic_right to
            // match.
            holder.setText(R.id.tv_rule_title, ruleNumBean.getTitle())
                    .setText(R.id.tv_rule_max, "LIMIT_DK_TIME".equals(ruleNumBean.getMax()) ? "" : ("/" + ruleNumBean.getMax() + "次"))
                    .setText(R.id.tv_rule_now, ruleNumBean.getNow())
                    .setText(R.id.tv_rule_desc, TextUtils.isEmpty(ruleNumBean.getDesc()) ? "" : ruleNumBean.getDesc())
                    .setVisible(R.id.tv_rule_desc, unfolds.contains(mDatas.indexOf(ruleNumBean)))
                    .setVisible(R.id.item_xrv_rule, unfolds.contains(mDatas.indexOf(ruleNumBean)))
                    .setImageResource(R.id.iv_rule_right, unfolds.contains(mDatas.indexOf(ruleNumBean)) ? R.mipmap.ic_down : R.mipmap.ic_right)
                    .setOnClickListener(R.id.ll_rule_content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast picks List.remove(Object), which removes the value. With
                            // unfolds = [3], tapping row 3 must remove the value 3; remove(int 3)
                            // would instead index past the end and throw.
                            if (unfolds.contains(mDatas.indexOf(ruleNumBean)))
                                unfolds.remove((Integer) mDatas.indexOf(ruleNumBean));
                            else unfolds.add(mDatas.indexOf(ruleNumBean));
                            // Rebinds every row so convert recomputes visibility and the arrow
                            // from unfolds.
                            notifyDataSetChanged();
                        }
                    });

            // The nested list is set up only when the rule has reports. A fresh layout manager and
            // adapter are built on every bind. A rule without reports gets an empty adapter, so a
            // recycled row shows none of the previous rule's reports.
            if (ruleNumBean.getData() != null && ruleNumBean.getData().size() > 0) {
                XRecyclerView rxvItem = holder.getView(R.id.item_xrv_rule);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RuleNumSetinfoActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rxvItem.setLayoutManager(linearLayoutManager);
                rxvItem.setPullRefreshEnabled(false);
                rxvItem.setLoadingMoreEnabled(false);
                HouseAdapter adapter = new HouseAdapter(RuleNumSetinfoActivity.this, R.layout.item_rule_house, ruleNumBean.getData());
                rxvItem.setAdapter(adapter);
            } else {
                ((XRecyclerView) holder.getView(R.id.item_xrv_rule)).setAdapter(new HouseAdapter(RuleNumSetinfoActivity.this, R.layout.item_rule_house, new ArrayList<ReprotBean>()));
            }
        }
    }

    /**
     * Renders one report inside an expanded rule row. It needs the house, customer and
     * registration objects all present.
     */
    private class HouseAdapter extends CommonAdapter<ReprotBean> {
        public HouseAdapter(Context context, int layoutId, List<ReprotBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final ReprotBean reprotBean) {
            // Rows missing the house, customer or registration object are left empty, without the
            // texts and click of a report the recycled row showed before.
            if (reprotBean.getNewHouse() == null || reprotBean.getCustomer() == null || reprotBean.getRegistration() == null) {
                holder.setText(R.id.tv_rule_houseName, "").setText(R.id.tv_rule_customerName, "").setText(R.id.tv_rule_customerPhone, "")
                        .setText(R.id.tv_rule_status, "").setOnClickListener(R.id.ll_rule_house, null);
                return;
            }

            // Maps the registration status code to a label. Any code not listed below keeps this
            // default label.
            String status = "处理中";
            switch (reprotBean.getRegistration().getStatus()) {
                case "3":
                    status = "报备失败";
                    break;
                case "4":
                    status = "带看申请中";
                    break;
                case "5":
                    status = "看房被拒绝";
                    break;
                case "6":
                    status = "申请已通过";
                    break;
                case "7":
                    status = "报备通过";
                    break;
                case "8":
                    status = "带看完成";
                    break;
                case "9":
                    status = "订房完成";
                    break;
                case "10":
                    status = "补足完成";
                    break;
                case "16":
                    status = "签约完成";
                    break;
                case "17":
                    status = "签约失败";
                    break;
            }
            // Picasso loads the logo as a 120×120 center-cropped RGB_565 bitmap, with the same
            // image as placeholder and error. A new into() on a recycled ImageView cancels its
            // earlier request.
            Picasso.with(RuleNumSetinfoActivity.this)
                    .load(reprotBean.getNewHouse().getLogo())
                    .config(Bitmap.Config.RGB_565)
                    .resize(120, 120)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_image_zhanwei)
                    .error(R.mipmap.ic_image_zhanwei)
                    .into((ImageView) holder.getView(R.id.iv_rule_house));

            holder.setText(R.id.tv_rule_houseName, reprotBean.getNewHouse().getName())
                    .setText(R.id.tv_rule_customerName, reprotBean.getCustomer().getName())
                    .setText(R.id.tv_rule_customerPhone, reprotBean.getCustomer().getMobile())
                    .setText(R.id.tv_rule_status, status)
                    .setOnClickListener(R.id.ll_rule_house, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the bean captured at bind time, so the click opens the record
                            // for the report this row currently shows.
                            Intent intent = new Intent(mContext, KFRecordActivity.class);
                            intent.putExtra("registrationid", reprotBean.getRegistration().getId());
                            mContext.startActivity(intent);
                        }
                    });
        }
    }
}
