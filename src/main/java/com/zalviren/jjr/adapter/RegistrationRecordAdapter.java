/*
 * Draws a registration log as a vertical timeline. Each row shows its time, its comments and a
 * status label with a coloured dot icon, and its connecting lines depend on where the row sits in
 * the list.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.view.View;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.RegistrationRecordBean;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;

import java.util.List;

public class RegistrationRecordAdapter extends CommonAdapter<RegistrationRecordBean.RegistrationLogListBean> {
    public RegistrationRecordAdapter(Context context, List<RegistrationRecordBean.RegistrationLogListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // The first row gets a whiteFive top line, the last row hides its bottom line, and every
        // other row uses whiteThree with both lines. With a single row, position 0 is also the
        // last, but the first branch wins, so its bottom line stays visible.
        if (position==0){
            holder.getView(R.id.line_top).setBackgroundResource(R.color.whiteFive);
            holder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }else if(position==mData.size()-1){
            holder.getView(R.id.line_top).setBackgroundResource(R.color.whiteThree);
            holder.getView(R.id.line_bottom).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.line_top).setBackgroundResource(R.color.whiteThree);
            holder.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
        if (mData.get(position)!=null){
            holder.setText(R.id.tv_record_time,mData.get(position).getRegistrationtime());
            holder.setText(R.id.tv_record_memo,mData.get(position).getComments());
            String status;
            // Every path of the switch below, default included, assigns both status and imge, so
            // they are always set before use.
            int imge;
            // Codes 3, 5 and 17 share ic_oval5, 6 and 7 share ic_oval1, 8 and 9 share ic_oval2, 10
            // and 16 share ic_oval4, and 4 alone uses ic_oval3. Any other code shows 处理中 with
            // ic_oval1, the same icon as 6 and 7.
            switch (mData.get(position).getStatus()) {
                case 3:
                    status = "报备失败";
                    imge = R.mipmap.ic_oval5;
                    break;
                case 4:
                    status = "带看申请中";
                    imge = R.mipmap.ic_oval3;
                    break;
                case 5:
                    status = "看房被拒绝";
                    imge = R.mipmap.ic_oval5;
                    break;
                case 6:
                    status = "申请已通过";
                    imge = R.mipmap.ic_oval1;
                    break;
                case 7:
                    status = "报备通过";
                    imge = R.mipmap.ic_oval1;
                    break;
                case 8:
                    status = "带看完成";
                    imge = R.mipmap.ic_oval2;
                    break;
                case 9:
                    status = "订房完成";
                    imge = R.mipmap.ic_oval2;
                    break;
                case 10:
                    status = "补足完成";
                    imge = R.mipmap.ic_oval4;
                    break;
                case 16:
                    status = "签约完成";
                    imge = R.mipmap.ic_oval4;
                    break;
                case 17:
                    status = "签约失败";
                    imge = R.mipmap.ic_oval5;
                    break;
                default:
                    status = "处理中";
                    imge = R.mipmap.ic_oval1;
                    break;
            }
            holder.setText(R.id.tv_record_status,status);
            holder.setImageResource(R.id.iv_record_status,imge);
        }

    }
}
