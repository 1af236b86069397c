/*
 * Shows a full-width drop-down panel listing menu entries through IntentAdapter, with reset and
 * complete buttons. The constructor stores the entries, the preset selection map and the anchor,
 * then initPop builds an inner PopupWindow from popdialog_intent and shows it immediately. Row
 * taps go only to an optional choose listener. Reset and complete act on the adapter, and complete
 * hands the results to the complete listener and closes the window.
 */
package com.zalviren.jjr.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.IntentAdapter;
import com.zalviren.jjr.entity.IntentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntentPopupWindow extends PopupWindow {
    private Context context;
    private List<IntentBean.MenuMapBean> menuMapBeanList;
    private PopupWindow popwin;
    private View parent;
    private OnChooseListener onChooseListener;
    private OnCompleteListener onCompleteListener;
    private int index = 0;
    private IntentAdapter intentAdapter;
    /**
     * Selection map given to the adapter once, at setup. This class does not read or change it
     * afterwards.
     */
    private Map<String, List<String>> intentMap;

    public IntentPopupWindow(Context context, List<IntentBean.MenuMapBean> menuMapBeanList, Map<String, List<String>> intentMap, View parent) {
        super(context);
        this.menuMapBeanList = menuMapBeanList;
        this.context = context;
        this.parent = parent;
        this.intentMap = intentMap;
        initPop();
    }

    /**
     * 初始化PopupWindow
     */
    public void initPop() {
        View popview = LayoutInflater.from(context).inflate(R.layout.popdialog_intent, null);
        popwin = new PopupWindow(popview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popwin.setBackgroundDrawable(new BitmapDrawable());
        popwin.setFocusable(true);
        popwin.setTouchable(true);
        // Outside touches do not close this window. Within this class, only complete and the
        // pop_bg view call dismissPop.
        popwin.setOutsideTouchable(false);
        ListView lv_popDialog = (ListView) popview.findViewById(R.id.lv_pop_intent);
        intentAdapter = new IntentAdapter(context, menuMapBeanList, R.layout.item_intent);
        intentAdapter.setIntents(intentMap);
        lv_popDialog.setAdapter(intentAdapter);
        lv_popDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choose listener is optional; with none set, a row tap does nothing in this
                // class.
                if (onChooseListener != null)
                    onChooseListener.onClick(parent, view, position, id);
            }
        });
        TextView tcReset = (TextView) popview.findViewById(R.id.tv_intent_reset);
        tcReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears by passing an empty list, which selects the adapter's list overload of
                // setIntents rather than the map one used at setup.
                intentAdapter.setIntents(new ArrayList<String>());
            }
        });
        TextView tcComplete = (TextView) popview.findViewById(R.id.tv_intent_complete);
        tcComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no complete listener, the button does nothing and the window stays open.
                // Otherwise, the map from getIntents and then the list from getKeyValueList are
                // delivered in that order before dismissal.
                if (onCompleteListener != null) {
                    onCompleteListener.onCompelete(intentAdapter.getIntents());
                    onCompleteListener.onCompelete(intentAdapter.getKeyValueList());
                    dismissPop();
                }
            }
        });
        View bg = popview.findViewById(R.id.pop_bg);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });

        // Dispatches to the override below, so on API 24 the inner window is placed by
        // coordinates, and elsewhere it opens as a plain drop-down.
        showAsDropDown(parent);
    }

    /**
     * PopupWindow消失
     */
    public void dismissPop() {
        if (popwin != null && popwin.isShowing()) {
            popwin.dismiss();
        }
    }

    public interface OnChooseListener {
        public void onClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    public interface OnCompleteListener {
        /**
         * The two overloads receive the two forms of the result, and the complete button calls
         * both on the same listener each time.
         */
        public void onCompelete(Map<String, List<String>> intents);

        public void onCompelete(List<String> keyValueList);

    }

    /**
     * 注册监听
     *
     * @param onChooseListener
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * 注册监听
     *
     * @param onCompleteListener
     */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //补充源码里SDK24情况，把下拉down的地方换成showLocation去实现
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // y is the anchor's top in the window plus its height plus yoff. An anchor at 300 that
            // is 60 tall, with yoff 10, opens at 370; x uses only xoff.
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
