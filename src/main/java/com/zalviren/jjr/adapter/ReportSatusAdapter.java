/*
 * Binds report cards into a list, each showing a house logo, house details, the customer, status
 * comments, an optional adviser contact row and up to two action buttons. A string status code
 * picks the status label, its background and which buttons show with what text. The click handlers
 * read the same status to choose the next screen: a viewing screen or a viewing-confirm screen for
 * the first button, and for the second a cancel screen told whether it cancels a viewing or the
 * report. Cards missing house, customer or registration data are blanked instead.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.ApplyKanFangActivity;
import com.zalviren.jjr.activity.CancelActivity;
import com.zalviren.jjr.activity.SeeHouseCoreActivity;
import com.zalviren.jjr.entity.ReprotBean;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.utils.recyclerview.CommonAdapter;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;

import java.util.List;

public class ReportSatusAdapter extends CommonAdapter<ReprotBean> {
    /**
     * Set once in the constructor; when true the adviser row stays hidden even if the report has
     * an adviser.
     */
    private boolean hide;

    public ReportSatusAdapter(Context context, int layoutId, List<ReprotBean> datas, boolean hide) {
        super(context, layoutId, datas);
        this.hide = hide;
    }

    @Override
    public void convert(ViewHolder holder, final ReprotBean reprotBean) {
        // The full card is built only when all three objects are present, since each is read below
        // without further checks.
        if (reprotBean.getNewHouse() != null && reprotBean.getCustomer() != null && reprotBean.getRegistration() != null) {
            // Decoded as RGB_565 at 220 by 220 pixels, two bytes per pixel instead of four, with
            // the placeholder shown while loading and on failure.
            Picasso.with(mContext)
                    .load(reprotBean.getNewHouse().getLogo())
                    .config(Bitmap.Config.RGB_565)
                    .resize(220, 220)
                    .centerCrop()//重大bug，如果centerCorp要在resize之后设置，不然不显示
                    .placeholder(R.mipmap.ic_image_zhanwei)
                    .error(R.mipmap.ic_image_zhanwei)
                    .into((ImageView) holder.getView(R.id.iv_report));
            holder
                    .setText(R.id.tv_house_name, reprotBean.getNewHouse().getName())
                    .setText(R.id.tv_housingProperty, reprotBean.getNewHouse().getProperty())
                    .setText(R.id.tv_housingArea, reprotBean.getNewHouse().getArea())
                    .setText(R.id.tv_customer_name, reprotBean.getCustomer().getName())
                    .setText(R.id.tv_customer_phone, reprotBean.getCustomer().getMobile())
                    .setText(R.id.tv_status_info, reprotBean.getRegistration().getComments());
            // Fetched once because the switch below sets its text and its background directly.
            TextView status = holder.getView(R.id.tv_status);
            // The else branch hides the row explicitly, so a reused card does not keep an earlier
            // report's adviser.
            if (reprotBean.getAdviser() != null&&!hide) {
                holder.setVisible(R.id.ll_counselor, true);
                holder.setText(R.id.tv_counselor_info, reprotBean.getAdviser().getName() + " " + reprotBean.getAdviser().getMobile());
                holder
                        .setOnClickListener(R.id.iv_counselor_phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The number is checked at tap time, not at bind time, so a bad
                                // number still shows the buttons and only toasts
                                // unlawfulness_mobile when pressed. ACTION_DIAL opens the dialer
                                // with the number filled in and does not place the call itself.
                                if (StringUtils.isMobile(reprotBean.getAdviser().getMobile())) {
                                    Intent dialIntent = new Intent(android.content.Intent.ACTION_DIAL, Uri
                                            .parse("tel:" + reprotBean.getAdviser().getMobile()));
                                    mContext.startActivity(dialIntent);
                                } else {
                                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.unlawfulness_mobile));
                                }
                            }
                        })
                        .setOnClickListener(R.id.iv_counselor_message, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same number check as the phone button; ACTION_SENDTO with an
                                // smsto: address opens a messaging app addressed to the adviser.
                                if (StringUtils.isMobile(reprotBean.getAdviser().getMobile())) {
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
                                            .parse("smsto:" + reprotBean.getAdviser().getMobile()));
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.unlawfulness_mobile));
                                }

                            }
                        });
            } else {
                holder.setVisible(R.id.ll_counselor, false);
            }
            // Every case sets the visibility of both buttons, so a reused card never keeps buttons
            // from its previous status, and button text is set only when that button is shown.
            // Status 4 shows only the second button, 8 shows only the first, and 3, 9, 10, 16, 17
            // and the default show neither.
            switch (reprotBean.getRegistration().getStatus()) {
                case "3":
                    status.setText("报备失败");
                    status.setBackgroundResource(R.drawable.bg_status_slategrey);
                    holder.setText(R.id.tv_status_info, reprotBean.getRegistration().getComments());
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, false);
                    break;
                case "4":
                    status.setText("带看申请中");
                    status.setBackgroundResource(R.drawable.bg_status_applegreen);
                    holder.setText(R.id.tv_reportBtn2, "取消带看");
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, true);
                    break;
                case "5":
                    status.setText("看房被拒绝");
                    status.setBackgroundResource(R.drawable.bg_status_coraltwo);
                    holder.setText(R.id.tv_reportBtn1, "申请看房");
                    holder.setText(R.id.tv_reportBtn2, "取消报备");
                    holder.setVisible(R.id.tv_reportBtn1, true);
                    holder.setVisible(R.id.tv_reportBtn2, true);
                    break;
                case "6":
                    status.setText("申请已通过");
                    status.setBackgroundResource(R.drawable.bg_status_applegreen);
                    holder.setText(R.id.tv_reportBtn1, "确认看房");
                    holder.setText(R.id.tv_reportBtn2, "取消申请");
                    holder.setVisible(R.id.tv_reportBtn1, true);
                    holder.setVisible(R.id.tv_reportBtn2, true);
                    break;
                case "7":
                    status.setText("报备通过");
                    status.setBackgroundResource(R.drawable.bg_status_mango);
                    holder.setText(R.id.tv_reportBtn1, "申请看房");
                    holder.setVisible(R.id.tv_reportBtn1, true);
                    holder.setVisible(R.id.tv_reportBtn2, true);
                    holder.setText(R.id.tv_reportBtn2, "取消报备");

                    break;
                case "8":
                    status.setText("带看完成");
                    status.setBackgroundResource(R.drawable.bg_status_mango);
                    holder.setText(R.id.tv_reportBtn1, "申请看房");
                    holder.setVisible(R.id.tv_reportBtn1, true);
                    holder.setVisible(R.id.tv_reportBtn2, false);

                    break;
                case "9":
                    status.setText("订房完成");
                    status.setBackgroundResource(R.drawable.bg_status_applegreen);
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, false);

                    break;
                case "10":
                    status.setText("补足完成");
                    status.setBackgroundResource(R.drawable.bg_status_mango);
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, false);

                    break;
                case "16":
                    status.setText("签约完成");
                    status.setBackgroundResource(R.drawable.bg_status_mango);
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, false);
                    break;
                case "17":
                    status.setText("签约失败");
                    status.setBackgroundResource(R.drawable.bg_status_mango);
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, false);
                    break;

                default:
                    status.setText("处理中");
                    status.setBackgroundResource(R.drawable.bg_status_mango);
                    holder.setVisible(R.id.tv_reportBtn1, false);
                    holder.setVisible(R.id.tv_reportBtn2, false);
                    break;

            }
            // The handler branches only on status 6. Example: status 6 shows 确认看房 and opens
            // SeeHouseCoreActivity, while 5, 7 and 8 show 申请看房 and open ApplyKanFangActivity.
            holder.setOnClickListener(R.id.tv_reportBtn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if ("6".equals(reprotBean.getRegistration().getStatus())){
                        intent = new Intent(mContext, SeeHouseCoreActivity.class);
                    }else{
                        intent = new Intent(mContext, ApplyKanFangActivity.class);
                    }
                    // The whole bean goes in as the ReprotBean extra, which putExtra accepts only
                    // if the class is Serializable or Parcelable.
                    intent.putExtra("ReprotBean", reprotBean);
                    mContext.startActivity(intent);
                }
            });
            holder.setOnClickListener(R.id.tv_reportBtn2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CancelActivity.class);
                    intent.putExtra("registrationid", reprotBean.getRegistration().getId());
                    // Example: status 4 (取消带看) and 6 (取消申请) send purpose daikan, while 5 and 7
                    // (取消报备) send report; the registration id is passed as registrationid in every
                    // case.
                    if ("4".equals(reprotBean.getRegistration().getStatus())|| "6".equals(reprotBean.getRegistration().getStatus())) {
                        intent.putExtra("purpose", "daikan");
                    } else {
                        intent.putExtra("purpose", "report");
                    }
                    mContext.startActivity(intent);
                }
            });

        } else {
            // A report missing one of them shows an empty card without actions, as a new card
            // does, so a reused card keeps nothing of the report it showed before.
            Picasso.with(mContext).load(R.mipmap.ic_image_zhanwei).into((ImageView) holder.getView(R.id.iv_report));
            // Texts are cleared and the adviser row and both buttons are hidden, so handlers left
            // from an earlier bind are out of reach.
            holder
                    .setText(R.id.tv_house_name, "")
                    .setText(R.id.tv_housingProperty, "")
                    .setText(R.id.tv_housingArea, "")
                    .setText(R.id.tv_customer_name, "")
                    .setText(R.id.tv_customer_phone, "")
                    .setText(R.id.tv_status_info, "")
                    .setText(R.id.tv_status, "")
                    .setVisible(R.id.ll_counselor, false)
                    .setVisible(R.id.tv_reportBtn1, false)
                    .setVisible(R.id.tv_reportBtn2, false);
        }

    }

}
