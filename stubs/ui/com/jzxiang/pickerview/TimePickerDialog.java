/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview, not served by any registry),
 * written from the app's calls: ReportActivity, ApplyKanFangActivity and FastReportActivity build it
 * with TimePickerDialog.Builder (type YEAR_MONTH_DAY, callback, empty title, cyclic, min/max/current
 * millis, theme and toolbar colours, wheel text size) and show(getSupportFragmentManager(), tag).
 * A support DialogFragment at the bottom of the screen: a toolbar in the theme colour with
 * "取消", the title and "确定", above an android DatePicker limited to the min..max days and starting at
 * the current millis. "确定" calls OnDateSetListener.onDateSet with the chosen day (time of day taken
 * from the current millis, kept within min..max) and closes the dialog. The wheel look (cyclic,
 * wheel text size) belongs to the real library's wheels and is not reproduced.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /**
     * Set by setType but never read: this stub always shows a day picker, whereas the real library
     * builds its wheel columns from the type.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private OnDateSetListener callBack;
    private String title = "";
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private int themeColor = 0xFF3A8EF6;
    private int toolBarTextColor = Color.WHITE;

    private DatePicker datePicker;

    public TimePickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView(getActivity()));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private View buildView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(themeColor);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        TextView cancel = toolbarText(context, "取消", density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView titleView = toolbarText(context, title, density);
        toolbar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        TextView sure = toolbarText(context, "确定", density);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });
        toolbar.addView(sure, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        datePicker = new DatePicker(context);
        if (minMillseconds > 0) {
            datePicker.setMinDate(startOfDay(minMillseconds));
        }
        if (maxMillseconds > 0 && maxMillseconds >= minMillseconds) {
            datePicker.setMaxDate(endOfDay(maxMillseconds));
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(clamp(currentMillseconds > 0 ? currentMillseconds : System.currentTimeMillis()));
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(datePicker, pickerParams);
        return root;
    }

    private TextView toolbarText(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(toolBarTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private void sureClicked() {
        Calendar chosen = Calendar.getInstance();
        chosen.setTimeInMillis(currentMillseconds > 0 ? currentMillseconds : System.currentTimeMillis());
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        long millseconds = clamp(chosen.getTimeInMillis());
        if (callBack != null) {
            callBack.onDateSet(this, millseconds);
        }
        dismiss();
    }

    private long clamp(long millis) {
        if (minMillseconds > 0 && millis < minMillseconds) {
            millis = minMillseconds;
        }
        if (maxMillseconds > 0 && maxMillseconds >= minMillseconds && millis > maxMillseconds) {
            millis = maxMillseconds;
        }
        return millis;
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long endOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(millis));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder() {
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title == null ? "" : title;
            return this;
        }

        /** Whether the real library's wheels wrap around; the date picker here does not use it. */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            dialog.toolBarTextColor = color;
            return this;
        }

        /** Text size of the real library's wheels; the date picker here does not use it. */
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
