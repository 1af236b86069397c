/*
 * Shows a dialog with a single wheel of bank names fetched from the server and reports the picked
 * name on confirm. onCreate sends the list request through HttpManager. Its reply arrives in
 * onNext and fills blanks, the same list the wheel adapter reads for its count and texts.
 * Scrolling the wheel updates the selected index and enlarges the centred text, and confirming
 * passes blanks.get(index) to the registered listener.
 */
package com.zalviren.jjr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.zalviren.jjr.widget.wheel.views.OnWheelScrollListener;
import com.zalviren.jjr.widget.wheel.views.WheelView;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlankListDiaglog extends Dialog implements View.OnClickListener,HttpOnNextListener{

	private TextView dialog_ok;
	private TextView dialog_concel;
	private String blank;
	
	// 自定义布局文件中控件对象定义
	private WheelView wvBlanks;
	private TextAdapter blanksAdapter;
	private Context context;
	/**
	 * Text sizes for the centred item and for the others, given to the adapter and reused by
	 * setTextviewSize.
	 */
	private int maxsize = 16;
	private int minsize = 14;
	private List<String> blanks;
	private OnItemChooseListener onItemChooseListener;
	/**
	 * Wheel position of the current choice; it stays 0 until a scroll finishes, so confirming
	 * without scrolling picks the first bank.
	 */
	private int index = 0;

	public  BlankListDiaglog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		this.blanks = new ArrayList<>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_myclients);
		// The request is sent before the views are bound; its reply only ever appends to blanks.
		getBlankList();

		wvBlanks = (WheelView) findViewById(R.id.wv_purpose);
		dialog_concel = (TextView) findViewById(R.id.dialog_concel);
		dialog_ok = (TextView) findViewById(R.id.dialog_ok);
		dialog_ok.setOnClickListener(this);
		dialog_concel.setOnClickListener(this);


		blanksAdapter = new TextAdapter(context, 0,
				maxsize, minsize);

		wvBlanks.setVisibleItems(5);
		wvBlanks.setViewAdapter(blanksAdapter);
		wvBlanks.setCurrentItem(0);
		wvBlanks.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				index = wheel.getCurrentItem();
					String currentText = (String) blanksAdapter
							.getItemText(wheel.getCurrentItem());
					setTextviewSize(currentText, blanksAdapter);
					blank = currentText;
			}
		});
	}
	// 确认时回调选中的银行，任何点击都关闭对话框
	@Override
	public void onClick(View v) {
		if (v == dialog_ok) {
			// The bound check keeps an empty or short list from being indexed: confirming before
			// the reply arrives leaves index 0 with size 0 and skips the callback, and the dialog
			// closes either way.
			if (onItemChooseListener != null&&index<blanks.size()) {
				if (onItemChooseListener != null) {
					onItemChooseListener.onClick(blanks.get(index));
				}
			}
		}
		dismiss();
	}

	@Override
	public void onNext(String resulte, String mothead) {
		try {
			JSONObject obj = new JSONObject(resulte);
			// The reply is an object keyed by 1-based position strings, so with three entries the
			// loop reads keys "1", "2" and "3" in order; a missing key throws JSONException and
			// leaves only the names read before it in the list.
			for (int i=1;i<=obj.length();i++){
				blanks.add(obj.getString(i+""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(ApiException e) {

	}
	/**
	 * 滚轮Adapter
	 */
	private class TextAdapter extends AbstractWheelTextAdapter {

		protected TextAdapter(Context context, int currentItem, int maxsize,
				int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize,
					minsize);
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return blanks.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return (index < blanks.size()) ? "" + blanks.get(index) : "";
		}
	}

	// 选择一项
	public interface OnItemChooseListener {
		public void onClick( String blank);
	}

	public void setOnItemChooseListener(
			OnItemChooseListener onItemChooseListener) {
		this.onItemChooseListener = onItemChooseListener;
	}

	/**
	 * 改变字体大小
	 * 
	 * @param curriteItemText
	 * @param adapter
	 */
	public void setTextviewSize(String curriteItemText, TextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			// Matching is by text, so duplicate names all get the large size.
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxsize);
			} else {
				textvew.setTextSize(minsize);
			}
		}
	}

	private void getBlankList(){
		Map<String,Object> map = new HashMap<>();
		HttpPost httpPost = new HttpPost("getBlankList", "https://api.broker.example:2017/jjr-action/Jjr/Index/banklist.php",map);
		// The context must be an RxBaseActivity, or this cast throws ClassCastException.
		HttpManager manager = new HttpManager(this, (RxBaseActivity) context);
		manager.doHttpDeal(httpPost);
	}
}
