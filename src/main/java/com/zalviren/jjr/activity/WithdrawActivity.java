/*
 * Collects a withdrawal request from four inputs: account number, bank name, deposit bank and
 * amount. Each input sets a boolean flag when it is filled, canPress combines the four flags, and
 * the submit button is restyled on every change. A scanned picture is compressed, Base64-encoded
 * and posted, and the reply fills the account field. Replies arrive in onNext keyed by request
 * name. A successful withdrawal broadcasts the amount over RxBus and then closes the screen.
 */
package com.zalviren.jjr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.RxBusBean;
import com.zalviren.jjr.utils.Base64Utils;
import com.zalviren.jjr.utils.DialogUtils;
import com.zalviren.jjr.utils.ImageCompress;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.utils.PhotoUtils;
import com.zalviren.jjr.widget.ClearEditText;
import com.zalviren.jjr.widget.dialog.BlankListDiaglog;
import com.zalviren.jjr.widget.dialog.ShowSheetDiaglog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPostYHK;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawActivity extends RxBaseActivity {
	/**
	 * Read from the launching intent. It fills the formatted hint text and is what the
	 * withdraw-all link copies into the amount field. It is null when the extra is absent.
	 */
	private String Withdrawalscommission;
	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_mid)
	TextView tvMid;
	@Bind(R.id.ed_account)
	ClearEditText edAccount;
	@Bind(R.id.iv_scan_code)
	ImageView ivScanCode;
	@Bind(R.id.tv_bank)
	TextView tvBank;
	@Bind(R.id.ll_bank)
	AutoLinearLayout llBank;
	@Bind(R.id.ed_withdraw)
	ClearEditText edWithdraw;
	@Bind(R.id.ed_open_account)
	ClearEditText edOpenAccount;
	@Bind(R.id.tv_withdraw_all)
	TextView tvWithdrawAll;
	@Bind(R.id.tv_withdraw)
	TextView tvWithdraw;
	@Bind(R.id.btn_complete)
	Button btnComplete;
	private String imagePath = "";
	/**
	 * All four flags start false, so canPress stays false until every input has been supplied.
	 * okBlankName is set only by the bank dialog and is never reset.
	 */
	private boolean okBlankNum = false;
	private boolean okBlankName = false;
	private boolean okOpen = false;
	private boolean okMoney = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_withdraw;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		Withdrawalscommission = getIntent().getStringExtra("Withdrawalscommission");
		if (!TextUtils.isEmpty(Withdrawalscommission)) {
			String withdraw = getResources().getString(R.string.withdraw);
			withdraw = String.format(withdraw, Withdrawalscommission);
			tvWithdraw.setText(withdraw);
		}
		edWithdraw.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				String text = charSequence.toString();
				// keep at most two decimal places
				if (text.contains(".")) {
					// Cuts anything past the point plus two digits. For 12.345 the point is at
					// index 2, and 2 + 3 = 5 is less than the length 6, so the text becomes 12.34
					// and the cursor moves to its end. The text 12.34 itself is left alone.
					int index = text.indexOf(".");
					if (index + 3 < text.length()) {
						text = text.substring(0, index + 3);
						edWithdraw.setText(text);
						edWithdraw.setSelection(text.length());
					}
				}
				okMoney = !TextUtils.isEmpty(text);
				changeButtonStyle(btnComplete, canPress());
			}
		});
		edOpenAccount.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				okOpen = !TextUtils.isEmpty(charSequence.toString());
				changeButtonStyle(btnComplete, canPress());
			}
		});

		edAccount.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				okBlankNum = !TextUtils.isEmpty(charSequence.toString());
				changeButtonStyle(btnComplete, canPress());
			}
		});
	}

	private boolean canPress() {
		return okBlankName && okBlankNum && okMoney && okOpen;
	}

	@Override
	public void initToolBar() {
		tvMid.setText("提现");
	}

	@Override
	public void onNext(String resulte, String mothead) {
		// The second argument names the request the reply belongs to, matching the first argument
		// given to HttpPostYHK or HttpPost. Any other name is ignored.
		switch (mothead) {
			case "YHKCard":
				edAccount.setText(JSONUtils.parseYHKCard(resulte));
				break;
			case "withdrawApplication":
				// The amount is read before finish, so listeners of updateWithdraw receive the
				// value that was submitted.
				RxBusBean<String> rxBusBean = new RxBusBean<>("withdraw", "updateWithdraw", edWithdraw.getText().toString().trim());
				RxBus.getInstance().post(rxBusBean);
				finish();
				break;
		}
	}

	@OnClick({R.id.btn_complete, R.id.iv_scan_code, R.id.ll_bank, R.id.tv_withdraw_all, R.id.iv_left})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_complete:
				// Submits only when all four flags are set; otherwise the click does nothing.
				if (canPress()) {
					withdrawApplication();
				}
				break;
			case R.id.iv_scan_code:
				ShowSheetDiaglog diaglog = new ShowSheetDiaglog(this);
				diaglog.show();
				DialogUtils.getBottom(diaglog);
				break;
			case R.id.ll_bank:
				BlankListDiaglog dialog = new BlankListDiaglog(this);
				dialog.setOnItemChooseListener(new BlankListDiaglog.OnItemChooseListener() {
					@Override
					public void onClick(String blank) {
						tvBank.setText(blank);
						// Choosing any bank marks the bank name as supplied and re-evaluates the
						// button.
						okBlankName = true;
						changeButtonStyle(btnComplete, canPress());
					}
				});
				dialog.show();
				DialogUtils.getBottom(dialog);
				break;
			case R.id.tv_withdraw_all:
				edWithdraw.setText(Withdrawalscommission);
				break;
			case R.id.iv_left:
				finish();
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. One request code takes the picture from the
		// returned intent, the other from PhotoUtils' camera state, and both paths end in
		// compressBitmapAndORC.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 10201:
					imagePath = PhotoUtils.getPhotoImagePath(data);
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
					compressBitmapAndORC(bitmap);
					break;
				case 10202:
					imagePath = PhotoUtils.getCameraImagePath();
					compressBitmapAndORC(PhotoUtils.getCameraPhoto());
					break;
			}
		}
	}

	/**
	 * 压缩图片并且进行OCR识别
	 */
	private void compressBitmapAndORC(Bitmap bitmap) {
		// A picture that could not be read (no bitmap) is ignored.
		if (bitmap == null)
			return;
		Bitmap newBitmap = ImageCompress.comp(bitmap);
		// The source bitmap is recycled once the compressed one exists. Only the compressed bitmap
		// is encoded, and its reply reaches onNext as YHKCard.
		bitmap.recycle();
		String pic64 = Base64Utils.bitmapToBase64(newBitmap);
		HttpPostYHK httpPostYHK = new HttpPostYHK("YHKCard", pic64);
		manager.doHttpDeal(httpPostYHK);
	}

	/**
	 * 申请提现
	 */
	private void withdrawApplication() {
		Map<String, Object> map = new HashMap<>();
		map.put("depositbank", edOpenAccount.getText().toString().trim());
		map.put("account", edAccount.getText().toString().trim());
		// Each value is trimmed field text, and accountname takes the bank chosen in the dialog.
		// The reply returns to onNext as withdrawApplication.
		map.put("accountname", tvBank.getText().toString().trim());
		map.put("amount", edWithdraw.getText().toString().trim());
		HttpPost post = new HttpPost("withdrawApplication", "https://api.example:2017/jjr-action/Jjr/My/withdrawapplication.php", map);
		manager.doHttpDeal(post);
	}
}
