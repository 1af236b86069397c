/*
 * Callback contract for item taps and long presses, passing the parent, tapped view, bound data
 * and position.
 */
package com.zalviren.jjr.utils.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T>{
	void onItemClick(ViewGroup parent, View view, T data, int position);

	boolean onItemLongClick(ViewGroup parent, View view, T data, int position);

}
