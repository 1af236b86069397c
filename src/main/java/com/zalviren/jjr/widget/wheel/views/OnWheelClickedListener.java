package com.zalviren.jjr.widget.wheel.views;

/**
 * itemIndex is the position of the tapped item among the wheel's items.
 */
public interface OnWheelClickedListener {
	/**
	 * 点击滚轮时调用
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
