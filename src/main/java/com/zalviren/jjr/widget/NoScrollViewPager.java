/*
 * Turns off touch paging on a ViewPager: it neither intercepts nor consumes touches, so they reach
 * only the pages' own views, and setCurrentItem always switches without animation.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages never follow finger swipes; pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that no page takes are not handled here either.
		return false;
	}

	/** Without swiping, a page change jumps instead of sliding across the pages between. */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, false);
	}
}
