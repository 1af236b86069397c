/*
 * Builds the item views a wheel asks for. getItem creates a view for an index, or reuses the one
 * passed in, and fills its TextView with getItemText. getEmptyItem supplies the blank row.
 * Creating a view goes through getView and finding its text through getTextView; both choose their
 * path by whether the resource id is 0. The textViews list gains each distinct TextView it sees
 * and is never cleared.
 */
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

/**
 * Wheel adapter whose items are texts. Subclasses give the count (getItemsCount) and the text of
 * each item (getItemText). Item views are inflated from itemResource (or plain TextViews when it
 * is 0) and the text goes into the TextView itemTextResource (or the item view itself when it is
 * 0); the empty item past either end is a blank TextView. A new item view gets maxsize when it is
 * the current item, else minsize. Every TextView created is kept in getTestViews(), so callers can
 * restyle them after a scroll. The items are never announced as changed, so no data-set observers
 * are kept.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** Item resource 0: items are plain TextViews built in code. */
	private static final int TEXT_VIEW_ITEM_RESOURCE = 0;

	/**
	 * Opaque grey, applied only by configureTextView.
	 */
	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResource;
	protected int itemTextResource;
	/**
	 * Compared with the index only when an item view is first created, to pick maxsize or minsize.
	 */
	protected int currentItem;
	protected int maxsize;
	protected int minsize;

	/**
	 * Grows once per distinct TextView, because contains skips repeats. contains is a linear scan,
	 * so each getItem call costs time proportional to the list's length.
	 */
	private final ArrayList<View> textViews = new ArrayList<>();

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

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/** The TextViews this adapter has created so far. */
	public ArrayList<View> getTestViews() {
		return textViews;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index gives null; WheelView then draws its empty item in that row.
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
			// A null text is shown as an empty string.
			textView.setText(text == null ? "" : text);
			if (!textViews.contains(textView)) {
				textViews.add(textView);
			}
			if (created) {
				// Later sizes are left to the caller (getTestViews), so a redraw keeps them.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentItem ? maxsize : minsize);
				// Only TextViews built in code get the default style; inflated layouts keep their
				// own look.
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
			// The empty item is always a TextView built in code, whatever itemResource is.
			convertView = getView(TEXT_VIEW_ITEM_RESOURCE, parent);
		}
		// A reused view that is not a TextView is handed back unchanged.
		if (convertView instanceof TextView) {
			configureTextView((TextView) convertView);
			((TextView) convertView).setText("");
		}
		return convertView;
	}

	/** Style for TextViews built in code. */
	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setLines(1);
		// The 8dp top and bottom padding is part of the row height that WheelView measures.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				context.getResources().getDisplayMetrics());
		view.setPadding(0, pad, 0, pad);
		view.setBackgroundColor(Color.TRANSPARENT);
	}

	private TextView getTextView(View view, int textResource) {
		// With textResource 0 the item view itself must be a TextView; otherwise this returns null
		// and getItem leaves the view's text unset.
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
		// attachToRoot is false: the parent only supplies layout params, and the caller places the
		// view.
		return inflater.inflate(resource, parent, false);
	}

	/** Not kept: the items are never announced as changed. */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
