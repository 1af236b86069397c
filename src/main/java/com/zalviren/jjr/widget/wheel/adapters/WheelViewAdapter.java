package com.zalviren.jjr.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views for a wheel. getEmptyItem gives the blank view used past either end of the
 * item list, and the observers are told when the data changes.
 */
public interface WheelViewAdapter {

	/**
	 * 获取项目数
	 *
	 * @return 项目数
	 */
	public int getItemsCount();

	/**
	 *获取给定项目的视图
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 *获取一个空白轮项目视图
	 *
	 * @param convertView 可重用的视图对象或null
	 * @param parent the parent view
	 * @return 在每个列表的末尾显示空项目时使用空项目视图
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个视图数据设置观察器 
	 *
	 * @param observer the observer to register
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 上一次注册的取消注册视图数据设置观察器 
	 *
	 * @param observer the observer to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
