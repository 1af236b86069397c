package com.zalviren.jjr.widget.wheel.views;

/**
 * Brackets one scroll: started is called when it begins, finished when it ends.
 */
public interface OnWheelScrollListener {
	/**
	 *滚轮开始滚动时调用
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Scrolling ends
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
