/*
 * Lists a customer's new-house registrations. Each row has a title that opens the registration's
 * record screen and an action button. The button's label, background and tap target all depend on
 * the status code. Statuses 5, 7 and 8 open the viewing-application screen and pass the whole
 * registration along. Status 4 opens the cancel screen for a viewing. Every other status leaves
 * the button doing nothing when tapped.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.ApplyKanFangActivity;
import com.zalviren.jjr.activity.CancelActivity;
import com.zalviren.jjr.activity.KFRecordActivity;
import com.zalviren.jjr.entity.CustomerDetailBean;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;

import java.util.List;

public class DetailAdapter extends CommonAdapter<CustomerDetailBean.RegistrationWithNewhouseVoListBean> {

    public DetailAdapter(Context context, int layoutId, List<CustomerDetailBean.RegistrationWithNewhouseVoListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final CustomerDetailBean.RegistrationWithNewhouseVoListBean registrationWithNewhouseVoListBean) {

        // The title is the name of the nested new-house object. Tapping it passes the registration
        // id under "registrationid".
        holder.setText(R.id.item_detail_title, registrationWithNewhouseVoListBean.getNewhouseVo().getName());
        holder.getView(R.id.item_detail_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KFRecordActivity.class);
                intent.putExtra("registrationid", registrationWithNewhouseVoListBean.getId());
                mContext.startActivity(intent);
            }
        });


        // A String switch throws NullPointerException when the status is null. Unknown codes fall
        // to the default, an in-progress label on a gray button. Blue backgrounds go exactly to
        // the statuses the click listener below acts on (4, 5, 7 and 8), and gray to the rest.
        switch (registrationWithNewhouseVoListBean.getStatus()) {
            case "4":
                holder.setText(R.id.item_detail_btn, "取消带看");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_blue);
                break;
            case "5":
                holder.setText(R.id.item_detail_btn, "带看申请");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_blue);
                break;
            case "6":
                holder.setText(R.id.item_detail_btn, "请带看");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_gray);
                break;
            case "7":
                holder.setText(R.id.item_detail_btn, "带看申请");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_blue);
                break;
            case "8":
                holder.setText(R.id.item_detail_btn, "再次带看");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_blue);
                break;
            case "9":
                holder.setText(R.id.item_detail_btn, "订房完成");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_gray);
                break;
            case "10":
                holder.setText(R.id.item_detail_btn, "补足完成");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_gray);
                break;
            case "16":
                holder.setText(R.id.item_detail_btn, "签约完成");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_gray);
                break;
            case "17":
                holder.setText(R.id.item_detail_btn, "签约失败");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_gray);
                break;
            default:
                holder.setText(R.id.item_detail_btn, "处理中");
                holder.setBackgroundRes(R.id.item_detail_btn, R.drawable.bg_button_gray);
                break;
        }

        // The status is read again at tap time, so this switch must stay in step with the one
        // above. A code given a blue button there but left out here would look active yet do
        // nothing.
        holder.setOnClickListener(R.id.item_detail_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (registrationWithNewhouseVoListBean.getStatus()) {
                    case "5":
                    case "7":
                    case "8":
                        // The registration is passed whole as an extra, which requires its type to
                        // be Serializable or Parcelable.
                        intent = new Intent(mContext, ApplyKanFangActivity.class);
                        intent.putExtra("registrationWithNewhouseVoListBean", registrationWithNewhouseVoListBean);
                        break;
                    case "4":
                        // The cancel screen gets the registration id and the purpose "daikan".
                        intent = new Intent(mContext, CancelActivity.class);
                        intent.putExtra("registrationid", registrationWithNewhouseVoListBean.getId());
                        intent.putExtra("purpose", "daikan");
                        break;
                }

                // Statuses with no target leave the intent null, so the tap is ignored.
                if (intent != null) mContext.startActivity(intent);
            }
        });
    }
}
