package com.zalviren.jjr.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. Subclasses give the count (getItemsCount) and the text of
 * each item (getItemText). Item views are inflated from itemResource (or plain TextViews when it
 * is 0) and the text goes into the TextView itemTextResource (or the item view itself when it is
 * 0). A new item view gets maxsize when it is the current item, else minsize. Every TextView created is
 * kept in getTestViews(), so callers can restyle them after a scroll.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** Item resource 0: items are plain TextViews built in code. */
	public static final int TEXT_VIEW_ITEM_RESOURCE = 0;

	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	public static final int DEFAULT_TEXT_SIZE = 16;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResource;
	protected int itemTextResource;
	protected int emptyItemResource;
	protected int currentItem;
	protected int maxsize = DEFAULT_TEXT_SIZE;
	protected int minsize = DEFAULT_TEXT_SIZE;
	private int textColor = DEFAULT_TEXT_COLOR;

	private final ArrayList<View> textViews = new ArrayList<>();
	private List<DataSetObserver> observers;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this(context, itemResource, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this(context, itemResource, itemTextResource, 0, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
									   int currentItem, int maxsize, int minsize) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.currentItem = currentItem;
		this.maxsize = maxsize;
		this.minsize = minsize;
	}

	/** Text of the item at index. */
	protected abstract CharSequence getItemText(int index);

	public int getItemResource() {
		return itemResource;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public int getItemTextResource() {
		return itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setEmptyItemResource(int emptyItemResource) {
		this.emptyItemResource = emptyItemResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/** The TextViews this adapter has created so far. */
	public ArrayList<View> getTestViews() {
		return textViews;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		boolean created = false;
		if (convertView == null) {
			convertView = getView(itemResource, parent);
			created = true;
		}
		TextView textView = getTextView(convertView, itemTextResource);
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
			if (!textViews.contains(textView)) {
				textViews.add(textView);
			}
			if (created) {
				// Later sizes are left to the caller (getTestViews), so a redraw keeps them.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxsize : minsize);
				if (itemResource == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView);
				}
			}
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getView(emptyItemResource, parent);
		}
		if (emptyItemResource == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
			configureTextView((TextView) convertView);
			((TextView) convertView).setText("");
		}
		return convertView;
	}

	/** Style for TextViews built in code. */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setLines(1);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				context.getResources().getDisplayMetrics());
		view.setPadding(0, pad, 0, pad);
		view.setBackgroundColor(Color.TRANSPARENT);
	}

	private TextView getTextView(View view, int textResource) {
		if (textResource == 0 && view instanceof TextView) {
			return (TextView) view;
		}
		if (textResource != 0) {
			View found = view.findViewById(textResource);
			if (found instanceof TextView) {
				return (TextView) found;
			}
		}
		return null;
	}

	private View getView(int resource, ViewGroup parent) {
		if (resource == TEXT_VIEW_ITEM_RESOURCE) {
			return new TextView(context);
		}
		return inflater.inflate(resource, parent, false);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new ArrayList<>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	/** Tells the registered wheels that the items changed. */
	protected void notifyDataChangedEvent() {
		if (observers != null) {
			for (DataSetObserver observer : new ArrayList<>(observers)) {
				observer.onChanged();
			}
		}
	}

	/** Tells the registered wheels that the items are no longer valid. */
	protected void notifyDataInvalidatedEvent() {
		if (observers != null) {
			for (DataSetObserver observer : new ArrayList<>(observers)) {
				observer.onInvalidated();
			}
		}
	}
}
