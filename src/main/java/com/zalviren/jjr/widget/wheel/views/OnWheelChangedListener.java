package com.zalviren.jjr.widget.wheel.views;

/**
 * Called with the previous and the new current item each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {
	/**
	 * 滚轮改变侦听器将通过滚动轮告知
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
