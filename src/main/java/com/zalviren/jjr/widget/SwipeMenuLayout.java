/*
 * Lays out a row whose content fills the view and whose other children sit side by side just past
 * its right edge, then reveals them by scrolling the view itself horizontally between 0 and the
 * total menu width. Touches pass to the children until onInterceptTouchEvent sees a horizontal
 * drag or a tap on an open row. onTouchEvent then drags the scroll and, on release, chooses open
 * or closed from the fling speed or the distance. Animated moves go through a Scroller stepped by
 * a Runnable posted on each animation frame. A static field shared by all instances tracks the
 * open row.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a swipe menu. The first child is the row content and fills the width; the other
 * children (e.g. a delete button) sit beyond the right edge. Swiping left slides them in,
 * swiping right or tapping the content while open slides them out. Only one row is open at a
 * time: opening one closes the previous. quickClose() shuts the menu without animation.
 */
public class SwipeMenuLayout extends ViewGroup {

	private static final int ANIM_MILLIS = 200;
	/** The open row, closed when another one starts to open. */
	private static SwipeMenuLayout openMenu;

	private final int touchSlop;
	private final int minFlingVelocity;
	private final Scroller scroller;
	/**
	 * Obtained on the first event that reaches onTouchEvent and recycled on release or cancel.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * Sum of the measured widths of all visible menu children; this is the largest allowed scroll
	 * offset.
	 */
	private int menuWidth;
	private float downX;
	private float downY;
	private float lastX;
	private boolean swiping;
	/**
	 * Set on ACTION_DOWN when the touch lands on the visible content of an open row; the release
	 * then closes the menu instead of letting the content handle the tap.
	 */
	private boolean tapToClose;

	/**
	 * Advances the scroller once per frame and reposts itself until the scroller finishes;
	 * scrollTo clamps each position.
	 */
	private final Runnable animation = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				if (!scroller.isFinished()) {
					ViewCompat.postOnAnimation(SwipeMenuLayout.this, this);
				}
			}
		}
	};

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		scroller = new Scroller(context);
	}

	// ---------------------------------------------------------------- open / close

	public boolean isMenuOpen() {
		// Any positive offset counts, so a partly dragged row is open.
		return getScrollX() > 0;
	}

	/** Closes the menu at once. */
	public void quickClose() {
		// A running slide is cancelled first; otherwise its next frame would scroll the row back
		// out.
		removeCallbacks(animation);
		scroller.forceFinished(true);
		scrollTo(0, 0);
		if (openMenu == this) {
			openMenu = null;
		}
	}

	public void smoothClose() {
		smoothScrollTo(0);
		if (openMenu == this) {
			openMenu = null;
		}
	}

	public void smoothExpand() {
		// The previous row closes instantly, unlike the animated close started on touch-down.
		if (openMenu != null && openMenu != this) {
			openMenu.quickClose();
		}
		openMenu = this;
		smoothScrollTo(menuWidth);
	}

	private void smoothScrollTo(int x) {
		// Stopping the current slide makes the new one start from where the row actually is.
		removeCallbacks(animation);
		scroller.forceFinished(true);
		int start = getScrollX();
		// When the row is already there, nothing is posted and no frame runs.
		if (start == x) {
			return;
		}
		// Moving from 40 to a 200 px menu gives dx 160 over 200 ms.
		scroller.startScroll(start, 0, x - start, 0, ANIM_MILLIS);
		ViewCompat.postOnAnimation(this, animation);
	}

	@Override
	public void scrollTo(int x, int y) {
		// Keeps the offset within 0..menuWidth and ignores y; drags, the animation and layout all
		// scroll through this clamp.
		super.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
	}

	// ---------------------------------------------------------------- layout

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		if (count == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		View content = getChildAt(0);
		// The content is measured with the parent's specs, and the row's size comes from the
		// content alone; the menu adds no width.
		measureChild(content, widthMeasureSpec, heightMeasureSpec);
		int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int contentHeight = content.getMeasuredHeight();
		int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int innerHeight = height - getPaddingTop() - getPaddingBottom();
		menuWidth = 0;
		for (int i = 1; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = child.getLayoutParams();
			// A positive layout width is used exactly; match_parent and wrap_content are negative
			// constants, so they let the child take its natural width.
			int childWidthSpec = lp.width > 0
					? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// Menu items are forced to the content's inner height so they line up with the row.
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
			menuWidth += child.getMeasuredWidth();
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int top = getPaddingTop();
		int left = getPaddingLeft();
		View content = getChildAt(0);
		content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
		// Menu children start at the row's own width, just outside the visible area; a scroll of
		// menuWidth brings the last one's right edge to the view's right edge.
		int x = r - l;
		for (int i = 1; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// If the menu became narrower, the offset is pulled back so no blank space shows.
		if (getScrollX() > menuWidth) {
			scrollTo(menuWidth, 0);
		}
	}

	// ---------------------------------------------------------------- touch

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				swiping = false;
				// A new touch stops any slide in progress, so the finger takes over from the
				// current offset.
				removeCallbacks(animation);
				scroller.forceFinished(true);
				if (openMenu != null && openMenu != this) {
					openMenu.smoothClose();
				}
				// A tap on the content of an open row only closes it.
				tapToClose = isMenuOpen() && ev.getX() < getWidth() - getScrollX();
				// Returning true here sends the rest of the gesture to onTouchEvent, so the
				// content never receives the tap.
				return tapToClose;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				// Uses the same test as onTouchEvent, beyond the slop and more horizontal than
				// vertical; intercepting sends the children ACTION_CANCEL.
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					startSwipe(ev);
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	private void startSwipe(MotionEvent ev) {
		swiping = true;
		// The drag is measured from this point, so the slop distance already travelled is not
		// applied to the scroll.
		lastX = ev.getX();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				// Reached when no child took the down event; claiming it keeps later events of the
				// gesture coming here.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!swiping) {
					float dx = ev.getX() - downX;
					if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
						startSwipe(ev);
					}
				}
				if (swiping) {
					// A finger moving left (lastX greater than the current x) increases the offset
					// and reveals the menu.
					scrollTo(getScrollX() + (int) (lastX - ev.getX()), 0);
					lastX = ev.getX();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Velocity is in pixels per second; a negative value means the finger moved left.
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				if (swiping) {
					swiping = false;
					// A fling faster than four times the system minimum overrides the position: a
					// leftward fling opens and a rightward one closes.
					if (velocity < -minFlingVelocity * 4) {
						smoothExpand();
					} else if (velocity > minFlingVelocity * 4) {
						smoothClose();
					} else if (getScrollX() > menuWidth / 2) {
						smoothExpand();
					} else {
						smoothClose();
					}
				} else if (tapToClose) {
					smoothClose();
				}
				tapToClose = false;
				return true;
			default:
				return true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Recycled rows come back closed.
		quickClose();
		super.onDetachedFromWindow();
	}
}
