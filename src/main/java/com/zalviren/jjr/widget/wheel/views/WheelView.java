/*
 * Draws the adapter's item views directly onto its own canvas rather than adding them as children:
 * every frame it measures and lays out the rows around currentItem and shifts them by
 * scrollingOffset. Touches go through a GestureDetector. Drags call doScroll directly, while
 * flings, animated setCurrentItem and the final snap run through the Scroller and the animation
 * Runnable, which feeds each frame's pixel change to doScroll. doScroll keeps the offset under one
 * item height by moving currentItem, and justify then animates the remaining offset to a whole
 * row. isScrollingPerformed pairs each start notification with exactly one end notification.
 */
package com.zalviren.jjr.widget.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalviren.jjr.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker over a WheelViewAdapter. It shows visibleItems rows with the current item in
 * the middle between two lines. Dragging or flinging moves the items; when the motion stops the
 * wheel settles on the nearest item. OnWheelScrollListeners hear the start and the end of each
 * scroll (setCurrentItem without animation does not scroll).
 * The item count is read from the adapter on every draw and scroll, so items added later
 * still appear.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int SCROLL_DURATION = 300;
	private static final int LINE_COLOR = 0xFFD8D8D8;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private boolean cyclic = false;

	/**
	 * Row height in pixels. 0 means not known yet; onDraw and scroll compute it before they use
	 * it.
	 */
	private int itemHeight = 0;
	/**
	 * Stays false while the height came from the empty item (no items yet), so onDraw measures
	 * again once items exist.
	 */
	private boolean itemHeightFromItem = false;
	/** Pixels the items are moved down from the rest position of currentItem. */
	private int scrollingOffset = 0;

	/**
	 * Item views cached by index and handed back to the adapter as convertView; cleared only by
	 * invalidateItems.
	 */
	private final SparseArray<View> itemViews = new SparseArray<>();
	private View emptyView;
	/**
	 * Only passed to the adapter as the parent argument; the shown code never adds views to it or
	 * lays it out.
	 */
	private final LinearLayout itemsParent;

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * The last Scroller Y that was read. Every animated scroll starts at 0, so the difference on
	 * each frame is that frame's pixel step.
	 */
	private int lastScrollY;
	private boolean isScrollingPerformed = false;
	/**
	 * True while the Scroller is running a move that already lands on a row (scroll or justify),
	 * so the Runnable ends the scroll instead of justifying again.
	 */
	private boolean justifying = false;

	private final Paint linePaint = new Paint();

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

	/**
	 * On each frame applies the Scroller's Y change and reposts itself until the Scroller is done.
	 */
	private final Runnable animation = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				int delta = y - lastScrollY;
				lastScrollY = y;
				if (delta != 0) {
					doScroll(delta);
				}
				if (!scroller.isFinished()) {
					ViewCompat.postOnAnimation(WheelView.this, this);
					return;
				}
			}
			// Once the Scroller is done, a fling gets a snap to the nearest row, while a scroll or
			// snap that has just landed ends here.
			if (!justifying) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsParent = new LinearLayout(context);
		itemsParent.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down is what makes GestureDetector go on to report the scroll
				// and fling events that follow.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getItemsCount() == 0) {
					// Nothing to scroll, so no scroll is reported either.
					return false;
				}
				startScrolling();
				// distanceY is the old position minus the new one, so a finger moving down gives a
				// positive delta and moves the items down, towards earlier items.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (getItemsCount() == 0) {
					return false;
				}
				startScrolling();
				lastScrollY = 0;
				justifying = false;
				// The wide bounds mean the Scroller's deceleration ends the fling, not a bound;
				// doScroll does the clamping at the ends of a wheel that does not cycle.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				ViewCompat.postOnAnimation(WheelView.this, animation);
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(LINE_COLOR);
		// Keeps the lines at least 1 px wide on low-density screens.
		linePaint.setStrokeWidth(Math.max(1f, dp(1)));
	}

	// ---------------------------------------------------------------- setup

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Stopping first reports the end of any running scroll before the old views are dropped;
		// emptyView came from the old adapter, so it is discarded too.
		stopScrolling();
		scrollingOffset = 0;
		emptyView = null;
		invalidateItems();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		// At least one row is always shown.
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes index the current item. Animated, the wheel scrolls there (scroll listeners are told);
	 * otherwise it jumps. Indexes out of range wrap on a cyclic wheel and are clamped otherwise.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			stopScrolling();
			scrollingOffset = 0;
			currentItem = 0;
			invalidate();
			return;
		}
		if (cyclic) {
			// Example: with count 10, index -1 becomes 9 and index 12 becomes 2.
			index = mod(index, count);
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		if (animated) {
			// On a cyclic wheel, takes the shorter way round. Example: count 10, moving from 8 to
			// 1 gives -7 steps, the alternative is 3, so the wheel scrolls 3 items forward through
			// 9 and 0.
			int steps = index - currentItem;
			if (cyclic) {
				int alt = steps > 0 ? steps - count : steps + count;
				if (Math.abs(alt) < Math.abs(steps)) {
					steps = alt;
				}
			}
			scroll(steps, SCROLL_DURATION);
			return;
		}
		stopScrolling();
		scrollingOffset = 0;
		currentItem = index;
		invalidate();
	}

	/** Scrolls by itemsToScroll items (positive: towards later items) in time ms. */
	public void scroll(int itemsToScroll, int time) {
		// Covers a call made before the first measure.
		if (itemHeight == 0) {
			itemHeight = computeItemHeight();
		}
		// Adds the current offset so the wheel lands exactly on a row. Example: itemHeight 100,
		// offset 30, two items: distance 230. doScroll takes the offset to -200, which becomes two
		// steps to later items with the offset back at 0.
		int distance = itemsToScroll * itemHeight + scrollingOffset;
		stopScrolling();
		// The end of any earlier scroll is reported before the new start is reported.
		startScrolling();
		lastScrollY = 0;
		justifying = true;
		// Negated because a positive itemsToScroll moves the items up.
		scroller.startScroll(0, 0, 0, -distance, time);
		ViewCompat.postOnAnimation(this, animation);
	}

	public void stopScrolling() {
		removeCallbacks(animation);
		scroller.forceFinished(true);
		justifying = false;
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			notifyScrollingListenersAboutEnd();
		}
	}

	// ---------------------------------------------------------------- listeners

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyScrollingListenersAboutStart() {
		// Iterating over a copy lets a listener add listeners while it is being notified without a
		// ConcurrentModificationException.
		for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}

	// ---------------------------------------------------------------- scrolling

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			notifyScrollingListenersAboutStart();
		}
	}

	private void finishScrolling() {
		justifying = false;
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			notifyScrollingListenersAboutEnd();
		}
		invalidate();
	}

	/** Moves the items down by delta pixels, turning whole items into changes of currentItem. */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || itemHeight == 0) {
			scrollingOffset = 0;
			invalidate();
			return;
		}
		scrollingOffset += delta;
		// Integer division truncates towards zero, so whole items go into currentItem and less
		// than one item height is left in the offset. Example: itemHeight 100, currentItem 5,
		// offset 250 gives 2 steps, pos 3 and an offset of 50.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (cyclic) {
			pos = mod(pos, count);
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			// Negative: this is the number of steps from currentItem to the last item, moving
			// towards later items.
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		scrollingOffset -= steps * itemHeight;
		if (!cyclic) {
			// Past either end the wheel follows only up to one item, then springs back.
			if (pos == 0 && scrollingOffset > itemHeight) {
				scrollingOffset = itemHeight;
			}
			// At the last item the items can be pulled up by at most one item height.
			if (pos == count - 1 && scrollingOffset < -itemHeight) {
				scrollingOffset = -itemHeight;
			}
		}
		currentItem = pos;
		invalidate();
	}

	/** Settles on the nearest item after a drag or fling. */
	private void justify() {
		int count = getItemsCount();
		int offset = scrollingOffset;
		int target = 0;
		// Beyond half an item the wheel snaps to the neighbouring row, and doScroll moves
		// currentItem once the offset reaches a full item. Example: itemHeight 100, offset 60
		// gives a target of 100 and a distance of 40.
		if (count > 0 && itemHeight > 0 && Math.abs(offset) > itemHeight / 2) {
			boolean canGoEarlier = cyclic || currentItem > 0;
			boolean canGoLater = cyclic || currentItem < count - 1;
			// At an end with no neighbour the target stays 0, so the wheel springs back to the
			// current row.
			if (offset > 0 && canGoEarlier) {
				target = itemHeight;
			} else if (offset < 0 && canGoLater) {
				target = -itemHeight;
			}
		}
		int distance = target - offset;
		// Already on a row, or nothing to show: the scroll ends at once.
		if (distance == 0 || count == 0) {
			scrollingOffset = 0;
			finishScrolling();
			return;
		}
		lastScrollY = 0;
		justifying = true;
		scroller.forceFinished(true);
		scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
		ViewCompat.postOnAnimation(this, animation);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// A finger going down stops any running animation or fling so it can take over from
			// the current offset.
			removeCallbacks(animation);
			scroller.forceFinished(true);
			justifying = false;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag until the finger
				// lifts.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		gestureDetector.onTouchEvent(event);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			// A fling keeps the scroller running and settles by itself.
			if (scroller.isFinished() && (isScrollingPerformed || scrollingOffset != 0)) {
				// A drag that has ended, or a tap while some offset remains, snaps to a row and
				// then ends the scroll.
				justify();
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(animation);
		scroller.forceFinished(true);
		super.onDetachedFromWindow();
	}

	// ---------------------------------------------------------------- items

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void invalidateItems() {
		// Cached views belong to the previous adapter, and the row height must be measured again.
		itemViews.clear();
		itemHeight = 0;
		itemHeightFromItem = false;
		int count = getItemsCount();
		if (count == 0) {
			currentItem = 0;
			scrollingOffset = 0;
		} else if (currentItem >= count) {
			// Brings currentItem back into range: it wraps on a cyclic wheel and is clamped to the
			// last item otherwise.
			currentItem = cyclic ? mod(currentItem, count) : count - 1;
		}
		requestLayout();
		invalidate();
	}

	private View getItemView(int index, int width) {
		int count = getItemsCount();
		View view;
		// On a cyclic wheel any index maps to a real item, so rows past either end show the items
		// from the other end.
		if (count > 0 && cyclic) {
			index = mod(index, count);
		}
		if (count > 0 && index >= 0 && index < count) {
			View cached = itemViews.get(index);
			view = viewAdapter.getItem(index, cached, itemsParent);
			if (view != null && view != cached) {
				itemViews.put(index, view);
			}
		} else {
			view = null;
		}
		// Every blank row shares one emptyView. Each row is measured, laid out and drawn before
		// the next row asks for it, so one view can serve them all.
		if (view == null && viewAdapter != null) {
			emptyView = viewAdapter.getEmptyItem(emptyView, itemsParent);
			view = emptyView;
		}
		if (view != null) {
			measureItem(view, width);
		}
		return view;
	}

	private void measureItem(View view, int width) {
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// A width of 0, which maxItemWidth passes, lets the item take its natural width.
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// With an unspecified height, the item reports the height it needs.
		view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	private int computeItemHeight() {
		return computeItemHeightFor(getWidth() - getPaddingLeft() - getPaddingRight());
	}

	// ---------------------------------------------------------------- layout and drawing

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// Without an exact width, the wheel uses the widest item, which means building and
			// measuring every item view.
			width = Math.max(getSuggestedMinimumWidth(), maxItemWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		// The row height is measured at the width the view will actually have.
		itemHeight = computeItemHeightFor(width - getPaddingLeft() - getPaddingRight());
		// Example: 5 visible rows of 100 px plus 10 px of top and bottom padding asks for 520 px.
		int height = resolveSize(Math.max(getSuggestedMinimumHeight(),
				itemHeight * visibleItems + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/** Height of one row: the measured current item (or the empty item while there are none). */
	private int computeItemHeightFor(int width) {
		int height = 0;
		itemHeightFromItem = false;
		if (viewAdapter != null) {
			View view;
			if (getItemsCount() > 0) {
				view = getItemView(currentItem, width);
				itemHeightFromItem = true;
			} else {
				view = getItemView(-1, width);
			}
			if (view != null) {
				height = view.getMeasuredHeight();
			}
		}
		// Rows are never shorter than 36dp.
		return Math.max(height, (int) dp(36));
	}

	private int maxItemWidth() {
		int count = getItemsCount();
		int max = 0;
		for (int i = 0; i < count; i++) {
			View view = getItemView(i, 0);
			if (view != null) {
				max = Math.max(max, view.getMeasuredWidth());
			}
		}
		return max + getPaddingLeft() + getPaddingRight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		// Measures again when the height is unknown, or when it came from the empty item and items
		// have arrived since; a changed height requests a new layout so the view's size follows.
		if (itemHeight == 0 || (count > 0 && !itemHeightFromItem)) {
			int old = itemHeight;
			itemHeight = computeItemHeight();
			if (old != itemHeight) {
				requestLayout();
			}
		}
		if (count > 0 && currentItem >= count && !cyclic) {
			currentItem = count - 1;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		// Two extra rows on each side, so rows sliding in during a scroll are already drawn.
		// Example: 5 visible items gives i from -4 to 4.
		int half = visibleItems / 2 + 2;
		canvas.save();
		// Rows drawn beyond the view's edges are cut off at its bounds.
		canvas.clipRect(0, 0, getWidth(), getHeight());
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (count > 0 && !cyclic && (index < 0 || index >= count)) {
				continue;
			}
			if (count == 0) {
				continue;
			}
			View view = getItemView(index, width);
			if (view == null) {
				continue;
			}
			view.layout(0, 0, width, itemHeight);
			// Example: height 500 with no padding and itemHeight 100 gives center 250, so row 0
			// starts at 200 and row 1 at 300; an offset of 30 moves every row down 30 px.
			int top = center - itemHeight / 2 + i * itemHeight + scrollingOffset;
			canvas.save();
			canvas.translate(getPaddingLeft(), top);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
		// The two lines frame the middle row and stay still while the items move.
		float lineTop = center - itemHeight / 2f;
		float lineBottom = center + itemHeight / 2f;
		canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
		canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private static int mod(int value, int count) {
		// Java's % keeps the sign of value, so a negative remainder is lifted into range. Example:
		// mod(-1, 10) gives 9. count must be positive, and the callers check this first.
		int r = value % count;
		return r < 0 ? r + count : r;
	}
}
