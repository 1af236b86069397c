/*
 * Loading dialog that inflates its layout in onCreate and shows the constructor's message in its
 * text view.
 */
package com.zalviren.jjr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalviren.jjr.R;

/**
 * 等待框
 */
public class LoadingDiaglog extends Dialog {
	private View contentView;
	private TextView txt;
	private Context context;
	private String message;

	public LoadingDiaglog(Context context, String message) {
		super(context, R.style.loading_dialog);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception from inflating or binding is caught, so onCreate returns without
		// rethrowing.
		try {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dialog_loading, null);
			setContentView(contentView);
			// A null or empty message hides the text view with GONE, so it takes no space;
			// otherwise the message replaces its text.
			if (message == null || message.length() == 0) {
				txt = (TextView) findViewById(R.id.tv_loading);
				txt.setVisibility(View.GONE);
			} else {
				txt = (TextView) findViewById(R.id.tv_loading);
				txt.setText(message);
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}
}
