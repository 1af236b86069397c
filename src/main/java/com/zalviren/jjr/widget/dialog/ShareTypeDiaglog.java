/*
 * Wires the layout's three buttons to one onClick, which dismisses the dialog first and then
 * dispatches on the view id.
 */
package com.zalviren.jjr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalviren.jjr.R;

/**
 * Asks how to share a house: as a poster picture or as the house page. The dialog closes on any
 * choice, then tells OnShareListener.
 */
public class ShareTypeDiaglog extends Dialog implements View.OnClickListener {

	private OnShareListener onShareListener;

	public ShareTypeDiaglog(Context context) {
		super(context, R.style.ShareDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_type);
		findViewById(R.id.tv_share_pic).setOnClickListener(this);
		findViewById(R.id.tv_share_house).setOnClickListener(this);
		findViewById(R.id.tv_share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Without a listener, any choice only closes the dialog.
		if (onShareListener == null) {
			return;
		}
		// The cancel id has no case, so it only dismisses.
		switch (v.getId()) {
			case R.id.tv_share_pic:
				onShareListener.onSharePic();
				break;
			case R.id.tv_share_house:
				onShareListener.onShareHouse();
				break;
		}
	}

	public void setOnShareListener(OnShareListener onShareListener) {
		this.onShareListener = onShareListener;
	}

	public interface OnShareListener {
		void onSharePic();

		void onShareHouse();
	}
}
