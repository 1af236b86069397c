/*
 * Lists customer groups with their member counts and lets each row be deleted by swipe or opened
 * for editing. The count is derived from the group's bracketed, comma-separated customer list.
 * Delete sends a delete-category request. Only on success is the group removed from the local
 * greenDAO store and from the list. Tapping the group name opens the group editor with the group's
 * id.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.AddGroupActivity;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.GroupBean;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ViewHolder;
import com.zalviren.jjr.widget.SwipeMenuLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAdapter extends CommonAdapter<GroupBean> {

    public GroupAdapter(Context context, List<GroupBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final int position) {

        // The first and last characters are stripped as brackets. "[3,8,12]" gives "3,8,12" and a
        // count of 3, while "[]" gives an empty string and a count of 0. A null list or one
        // shorter than two characters throws.
        String customerIds = mData.get(position).getCustomerlist().substring(1, mData.get(position).getCustomerlist().length() - 1);
        int count = 0;
        if (!TextUtils.isEmpty(customerIds)) {
            count = customerIds.split(",").length;
        }

        holder.setText(R.id.tv_item_group, mData.get(position).getCategoryname() + "(" + count + ")");

        // The row's root view must be a SwipeMenuLayout for this cast.
        final SwipeMenuLayout swipeMenu = (SwipeMenuLayout) holder.getConvertView();

        holder.getView(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out before the menu closes, and the row stays until the server
                // answers.
                delCategory(position);
                swipeMenu.quickClose();
            }
        });

        holder.getView(R.id.tv_item_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddGroupActivity.class);
                intent.putExtra("groupId", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }


    private void delCategory(final int position) {
        Map<String, Object> map = new HashMap<>();
        // The group is chosen by the position bound here and kept for the response, which may
        // arrive after other rows were removed.
        final GroupBean groupBean = mData.get(position);
        map.put("categoryid", groupBean.getId());
        HttpPost httpPost = new HttpPost("delCategory",
                "https://app.example:2017/jjr-action/Jjr/Customer/delcategory.php", map);
        HttpManager httpManager = new HttpManager(new HttpOnNextListener() {
            @Override
            public void onNext(String resulte, String mothead) {
                GroupBeanDao groupBeanDao = GreenDaoHelper.getDaoSession().getGroupBeanDao();
                groupBeanDao.delete(groupBean);
                mData.remove(groupBean);
                notifyDataSetChanged();
            }

            // Errors are ignored, so the group stays both stored and listed.
            @Override
            public void onError(ApiException e) {

            }
        }, (RxBaseActivity) mContext);
        httpManager.doHttpDeal(httpPost);
    }
}
