/*
 * Stacks its children vertically, each exactly the container's size, and shows one at a time by
 * scrolling the container itself to page index times height. onInterceptTouchEvent watches moves
 * and takes the gesture only once the current child cannot scroll further in the drag direction.
 * onTouchEvent then follows the finger within one page either side and, on release, picks a page
 * and calls setCurrentPage, which slides there with a Scroller driven by the animation runnable.
 * currentPage, dragging and the down position are shared between these steps.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Vertical container of full-size pages (the house detail uses two: the details, then the
 * introduction). Each child is sized to the container and scrolls on its own (e.g. a
 * ScrollView). Dragging up once the current page is scrolled to its end pulls in the next page,
 * dragging down at the top of a page brings back the previous one; a release past a quarter of
 * the height (or a quick flick) changes the page, otherwise it springs back.
 */
public class ScrollViewContainer extends ViewGroup {

	/**
	 * Duration of the slide to a page, in milliseconds.
	 */
	private static final int ANIM_MILLIS = 300;

	private final int touchSlop;
	private final Scroller scroller;
	private int currentPage = 0;
	private float downX;
	private float downY;
	private float lastY;
	private long downTime;
	private boolean dragging;

	private final Runnable animation = new Runnable() {
		@Override
		public void run() {
			// Each frame scrolls to the Scroller's position and reposts itself until the slide
			// ends.
			if (scroller.computeScrollOffset()) {
				scrollTo(0, scroller.getCurrY());
				if (!scroller.isFinished()) {
					ViewCompat.postOnAnimation(ScrollViewContainer.this, this);
				}
			}
		}
	};

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	/** Shows the page at index (clamped), sliding there when animated. */
	public void setCurrentPage(int index, boolean animated) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		currentPage = Math.max(0, Math.min(count - 1, index));
		// With a height of 1000, page 1 sits at scroll offset 1000.
		int target = currentPage * getHeight();
		// Any running slide is stopped first, so two slides never drive the scroll at once.
		removeCallbacks(animation);
		scroller.forceFinished(true);
		if (animated && getScrollY() != target) {
			scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), ANIM_MILLIS);
			ViewCompat.postOnAnimation(this, animation);
		} else {
			scrollTo(0, target);
		}
	}

	// ---------------------------------------------------------------- layout

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The spec sizes are taken as is, so the container fills what its parent offers.
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are laid out one height apart; only the scroll offset decides which one is
			// visible.
			child.layout(0, top, r - l, top + height);
			top += height;
		}
		// Pins the scroll back to the current page after a size change, but not in mid-slide or
		// mid-drag.
		if (scroller.isFinished() && !dragging) {
			scrollTo(0, currentPage * height);
		}
	}

	// ---------------------------------------------------------------- touch

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = lastY = ev.getY();
				downTime = ev.getEventTime();
				dragging = false;
				if (!scroller.isFinished()) {
					// Catch the page in mid-slide.
					removeCallbacks(animation);
					scroller.forceFinished(true);
					// The gesture is taken at once, so the finger carries on from where the slide
					// stopped.
					dragging = true;
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				return startDragIfPageEnds(ev);
			default:
				return false;
		}
	}

	/** Starts a page drag when the move is vertical and the current page cannot scroll that way. */
	private boolean startDragIfPageEnds(MotionEvent ev) {
		float dy = ev.getY() - downY;
		// Moves within the touch slop, or more horizontal than vertical, are left to the child.
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
			return false;
		}
		View page = getChildAt(currentPage);
		if (page == null) {
			return false;
		}
		// A finger moving up (dy negative) asks for the next page, which is allowed only when a
		// next page exists and the child is at its bottom.
		boolean next = dy < 0 && currentPage < getChildCount() - 1 && !page.canScrollVertically(1);
		boolean previous = dy > 0 && currentPage > 0 && !page.canScrollVertically(-1);
		if (next || previous) {
			dragging = true;
			lastY = ev.getY();
			if (getParent() != null) {
				// Stops an enclosing parent from taking the gesture once the page drag has begun.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// When a mid-slide down was already intercepted, the values recorded then are
				// kept.
				if (!dragging) {
					downX = ev.getX();
					downY = lastY = ev.getY();
					downTime = ev.getEventTime();
				}
				// Claiming the down keeps later moves coming here when no child took them.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && !startDragIfPageEnds(ev)) {
					return true;
				}
				int height = getHeight();
				// The drag is limited to one page away: on page 1 of 3 with height 1000, the
				// scroll stays within 0 to 2000.
				int min = Math.max(0, (currentPage - 1) * height);
				int max = Math.min((getChildCount() - 1) * height, (currentPage + 1) * height);
				// A finger moving up by 30 pixels raises the scroll offset by 30.
				int y = getScrollY() + (int) (lastY - ev.getY());
				scrollTo(0, Math.max(min, Math.min(max, y)));
				lastY = ev.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					int h = Math.max(1, getHeight());
					// Distance dragged from the page's rest position; positive means toward the
					// next page.
					int moved = getScrollY() - currentPage * h;
					long millis = Math.max(1, ev.getEventTime() - downTime);
					// A flick lasts under 250 ms and moves beyond the touch slop.
					boolean quick = millis < 250 && Math.abs(moved) > touchSlop;
					int page = currentPage;
					// With height 1000, dragging 300 toward the next page (more than 250) changes
					// the page, while dragging 100 changes it only if it was a flick.
					if (moved > h / 4 || (quick && moved > 0)) {
						page = currentPage + 1;
					} else if (moved < -h / 4 || (quick && moved < 0)) {
						page = currentPage - 1;
					}
					// setCurrentPage clamps the index, and when the page is unchanged it slides
					// back to the current page.
					setCurrentPage(page, true);
				}
				return true;
			default:
				return true;
		}
	}
}
