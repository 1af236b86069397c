/*
 * Every button dismisses the sheet; then, by view id, the stored activity is handed to PhotoUtils
 * to start the camera or the album, and cancel only closes.
 */
package com.zalviren.jjr.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.zalviren.jjr.R;
import com.zalviren.jjr.utils.PhotoUtils;

/**
 * Photo source sheet: camera (result 10202) or album (result 10201). Both are started through the
 * host activity, so its onActivityResult receives them.
 */
public class ShowSheetDiaglog extends Dialog implements View.OnClickListener {

	private Activity activity;

	public ShowSheetDiaglog(Activity activity) {
		super(activity, R.style.ShareDialog);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_sheet);
		findViewById(R.id.tv_sheet_camera).setOnClickListener(this);
		findViewById(R.id.tv_sheet_album).setOnClickListener(this);
		findViewById(R.id.tv_sheet_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The sheet is dismissed before anything is launched, so it is already gone when the other
		// screen returns.
		dismiss();
		switch (v.getId()) {
			case R.id.tv_sheet_camera:
				PhotoUtils.openCamera(activity);
				break;
			case R.id.tv_sheet_album:
				PhotoUtils.openAlbum(activity);
				break;
		}
	}
}
