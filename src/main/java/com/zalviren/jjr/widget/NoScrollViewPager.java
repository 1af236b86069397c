package com.zalviren.jjr.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages do not follow finger swipes (by default); pages change only through
 * setCurrentItem. setScrollable(true) turns swiping back on.
 */
public class NoScrollViewPager extends ViewPager {

	private boolean scrollable = false;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollable && super.onTouchEvent(ev);
	}

	/** Without swiping, a page change jumps instead of sliding across the pages between. */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, scrollable);
	}
}
