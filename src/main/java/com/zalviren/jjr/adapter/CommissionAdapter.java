/*
 * Binds commission records to rows that show the item, the comment in parentheses and the amount
 * in yuan, with negative amounts in blue and all others in coral.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.CommissionBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;

import java.util.List;

public class CommissionAdapter extends CommonAdapter<CommissionBean> {
    public CommissionAdapter(Context context, int layoutId, List<CommissionBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CommissionBean commissionBean) {
        holder.setText(R.id.tv_house_name, commissionBean.getItem()
        ).setText(R.id.tv_commission_reward, "(" + commissionBean.getComments() + ")"
        ).setText(R.id.tv_reward_money, commissionBean.getAmount() + "元");
        // Zero counts as non-negative and gets coral. Only amounts below zero, such as -50, turn
        // blue.
        if (commissionBean.getAmount() < 0D) {
            holder.setTextColorRes(R.id.tv_reward_money, R.color.clearBlue);
        } else {
            holder.setTextColorRes(R.id.tv_reward_money, R.color.coralTwo);
        }
    }
}
