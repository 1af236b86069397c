package com.zalviren.jjr.widget.wheel.views;

/**
 * Text-based wheel source. getItem may return null, and getMaximumLength gives the longest item
 * length.
 */
public interface WheelAdapter {
	/**
	 *获取项目总数
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 *获取wheel项目
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);
	
	/**
	 *获取maximum length 代表最大字符串长度。
	 * @return the maximum length
	 */
	public int getMaximumLength();
}
