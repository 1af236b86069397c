/*
 * Wraps a themed Dialog that shows a message with confirm and cancel buttons, set up by chained
 * calls. The constructor only records the display. builder() inflates the layout, looks up the
 * views and creates the Dialog, so it must run before any setter, because each setter writes to
 * those views. The button setters wrap the caller's listener so the dialog is dismissed after it
 * runs, and show() first gives the confirm button a plain dismiss when neither button setter was
 * called.
 */
package com.zalviren.jjr.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.jjr.R;

public class ChooseDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView dialog_content;
	private Button btn_ok;
	private Button btn_cancel;
	private Display display;
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	
	public ChooseDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_okorcancel, null);
		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After the content view is set, the background is resized to 85% of the display width
		// with wrapped height; a 1080-pixel-wide display gives (int) 918.0 = 918 pixels.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public ChooseDialog setContent(String msg) {
		showMsg = true;
		// An empty message falls back to a default confirmation prompt; anything else is shown as
		// given.
		if ("".equals(msg)) {
			dialog_content.setText("是否确认？");
		} else {
			dialog_content.setText(msg);
		}
		return this;
	}
	
	/**
	 * 设置对话框是否可取消
	 *
	 * @param cancel
	 * @return
	 */
	public ChooseDialog setCancelable(boolean cancel){
		dialog.setCancelable(cancel);
		return this;
	}
	
	/**
	 * 设置确定按钮
	 *
	 * @param text
	 * @param listener
	 * @return
	 */
	public ChooseDialog setPositiveButton(String text,
                                          final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_ok.setText("确定");
		} else {
			btn_ok.setText(text);
		}
		// The wrapper calls the caller's listener first and dismisses afterwards, so the listener
		// still runs while the dialog is showing.
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * 设置取消按钮
	 *
	 * @param text
	 * @param listener
	 * @return
	 */
	public ChooseDialog setNegativeButton(String text,
                                          final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_cancel.setText("取消");
		} else {
			btn_cancel.setText(text);
		}
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	
	private void setLayout() {
		// When neither button setter ran, the confirm button still gets a listener that only
		// dismisses; if either ran, the listener set there is kept.
		if (!showPosBtn && !showNegBtn) {
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	public void show() {
		setLayout();
		dialog.show();
	}
}
