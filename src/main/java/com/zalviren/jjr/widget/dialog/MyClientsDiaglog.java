/*
 * Loads every stored customer in onCreate and shows them on a WheelView through an inner adapter
 * that reads the same list. When a scroll stops, the current index is remembered and the item
 * showing the selected text is enlarged. Either button dismisses the dialog. OK first re-reads the
 * wheel's current item and hands that customer, or null when the index is out of range, to the
 * listener. The list is filled only in onCreate.
 */
package com.zalviren.jjr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.zalviren.jjr.widget.wheel.views.OnWheelScrollListener;
import com.zalviren.jjr.widget.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the broker's own customers (the local customer table). OK passes the selected customer
 * to OnItemChooseListener, or null when there is none.
 */
public class MyClientsDiaglog extends Dialog implements View.OnClickListener {

	private TextView dialog_ok;
	private TextView dialog_concel;
	private WheelView wvClients;
	private TextAdapter clientsAdapter;
	private Context context;
	/**
	 * Text sizes for the selected item and the other items; they are passed to the adapter and
	 * used by setTextviewSize.
	 */
	private int maxsize = 16;
	private int minsize = 14;
	private List<CustomerBean> customers = new ArrayList<>();
	private OnItemChooseListener onItemChooseListener;
	private int index = 0;

	/**
	 * The boolean is what both callers pass (false); its meaning is not given by them, so it is
	 * not used.
	 */
	public MyClientsDiaglog(Context context, boolean flag) {
		super(context, R.style.ShareDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_myclients);
		// Loaded on the calling thread before the wheel is built; the adapter counts and labels
		// items from this same field.
		customers = GreenDaoHelper.getDaoSession().getCustomerBeanDao().loadAll();

		wvClients = (WheelView) findViewById(R.id.wv_purpose);
		dialog_concel = (TextView) findViewById(R.id.dialog_concel);
		dialog_ok = (TextView) findViewById(R.id.dialog_ok);
		dialog_ok.setOnClickListener(this);
		dialog_concel.setOnClickListener(this);

		clientsAdapter = new TextAdapter(context, 0, maxsize, minsize);
		wvClients.setVisibleItems(5);
		wvClients.setViewAdapter(clientsAdapter);
		wvClients.setCurrentItem(0);
		wvClients.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				index = wheel.getCurrentItem();
				// getItemText returns an empty string for an out-of-range index, so an empty wheel
				// still gives a non-null string here.
				setTextviewSize((String) clientsAdapter.getItemText(index));
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == dialog_ok && onItemChooseListener != null) {
			// The wheel is read again here because index is only updated when a scroll finishes.
			index = wvClients.getCurrentItem();
			// The range check makes an empty customer table yield null instead of an exception.
			onItemChooseListener.onClick(index >= 0 && index < customers.size() ? customers.get(index) : null);
		}
		dismiss();
	}

	private class TextAdapter extends AbstractWheelTextAdapter {

		protected TextAdapter(Context context, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public int getItemsCount() {
			return customers.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			if (index < 0 || index >= customers.size()) {
				return "";
			}
			CustomerBean customer = customers.get(index);
			// Shows the name alone when there is no mobile number; otherwise the name, two spaces,
			// then the number.
			return TextUtils.isEmpty(customer.getMobile()) ? customer.getName()
					: customer.getName() + "  " + customer.getMobile();
		}
	}

	public interface OnItemChooseListener {
		void onClick(CustomerBean customer);
	}

	public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
		this.onItemChooseListener = onItemChooseListener;
	}

	/**
	 * The item showing the selection gets maxsize, the others minsize.
	 */
	private void setTextviewSize(String currentText) {
		for (View view : clientsAdapter.getTestViews()) {
			TextView textView = (TextView) view;
			// Items are compared by text, so several customers with the same label are all
			// enlarged.
			textView.setTextSize(currentText.equals(textView.getText().toString()) ? maxsize : minsize);
		}
	}
}
