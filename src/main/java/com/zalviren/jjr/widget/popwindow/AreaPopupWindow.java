/*
 * Shows a full-width drop-down list of areas under an anchor view, marks one row as chosen and
 * reports row taps to a listener. The constructor stores the list, context and anchor, then
 * initPop builds an inner PopupWindow from the popdialog layout and shows it at once, so the
 * window is visible as soon as the object exists. Within this class, showing and dismissing act on
 * that inner popwin rather than on the object itself.
 */
package com.zalviren.jjr.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.CityAreaBean;

import java.util.List;

//地址选择pop
public class AreaPopupWindow extends PopupWindow {
    private Context context;
    private List<CityAreaBean> list;
    private PopupWindow popwin;
    private View parent;
    private OnChooseListener onChooseListener;
    /**
     * Position of the row whose image is visible; starting at 0 marks the first area before any
     * tap.
     */
    private int  index=0;

    public AreaPopupWindow(Context context, List<CityAreaBean> list, View parent) {
        super(context);
        this.list = list;
        this.context=context ;
        this.parent = parent;
        // Runs last because initPop reads list, context and parent and ends by showing the window.
        initPop();
    }

    /**
     * 初始化PopupWindow
     */
    public void initPop() {
        View popview = LayoutInflater.from(context).inflate(R.layout.popdialog, null);
        popwin = new PopupWindow(popview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focusable and outside-touchable, lets outside
        // touches and the back key close the window.
        popwin.setBackgroundDrawable(new BitmapDrawable());
        popwin.setFocusable(true);
        popwin.setTouchable(true);
        popwin.setOutsideTouchable(true);
        ListView lv_popDialog = (ListView) popview.findViewById(R.id.lv_popDialog);
        final PopAdapter adapter = new PopAdapter();
        lv_popDialog.setAdapter(adapter);
        lv_popDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is invoked without a check, so setOnChooseListener must be called
                // before the first tap. index is updated afterwards, and the redraw moves the mark
                // to the tapped row.
                onChooseListener.onClick(parent, view, position, id);
                index=position;
                adapter.notifyDataSetChanged();
                dismissPop();
            }
        });

        // pop_bg is a view inside the popup layout, and tapping it closes the window just as a row
        // choice does.
        View bg = popview.findViewById(R.id.pop_bg);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });

        // Dispatches to this class's override, so the inner popwin is what appears under parent.
        showAsDropDown(parent);
    }

    /**
     * PopupWindow消失
     */
    public void dismissPop() {
        // The isShowing check makes a second call, such as a row tap followed by a background tap,
        // do nothing.
        if (popwin != null && popwin.isShowing()) {
            popwin.dismiss();
        }
    }

    public class PopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            TextView tv= (TextView) v.findViewById(R.id.tv_item_area);
            ImageView iv= (ImageView) v.findViewById(R.id.iv_item_area);
            tv.setText(list.get(position).getArea());
            // Rows are inflated anew on each call, and each shows its image only when its position
            // equals index, so at most one row carries the mark.
            if(index==position){
                iv.setVisibility(View.VISIBLE);
            }else{
                iv.setVisibility(View.GONE);
            }
            return v;
        }
    }

    public interface OnChooseListener {
        public void onClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    /**
     * 注册监听
     *
     * @param onChooseListener
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //补充源码里SDK24情况，把下拉down的地方换成showLocation去实现
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // With NO_GRAVITY the y value counts from the window top. For example, an anchor at
            // y=200 that is 48 px tall, with yoff 0, puts the popup top at 248. x is just xoff.
            popwin.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            popwin.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        //补充源码里SDK24情况，把下拉down的地方换成showLocation去实现
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            popwin.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + 0);
        } else {
            popwin.showAsDropDown(anchor);
        }
    }
}
