/*
 * Binds credit records to rows that show the item, the comment in parentheses and the bare amount,
 * with negative amounts coloured blue and the rest coral.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.CreditBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;

import java.util.List;

public class CreditAdapter extends CommonAdapter<CreditBean> {
    public CreditAdapter(Context context, int layoutId, List<CreditBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CreditBean creditBean) {
        // The amount is turned into text by string concatenation and, unlike the commission rows,
        // carries no unit.
        holder.setText(R.id.tv_house_name, creditBean.getItem()
        ).setText(R.id.tv_commission_reward, "(" + creditBean.getComments() + ")"
        ).setText(R.id.tv_reward_money, creditBean.getAmount() + "");
        // An amount of 0 counts as non-negative and is coloured coral.
        if (creditBean.getAmount() < 0) {
            holder.setTextColorRes(R.id.tv_reward_money, R.color.clearBlue);
        } else {
            holder.setTextColorRes(R.id.tv_reward_money, R.color.coralTwo);
        }
    }
}
