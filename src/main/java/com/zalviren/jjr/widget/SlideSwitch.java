/*
 * Draws a two-state switch and animates its thumb between the two ends. onTouchEvent resolves each
 * gesture: a horizontal move past the touch slop calls setState with the swipe's direction, and
 * anything else goes through performClick, which flips the state. setState only records the target
 * and invalidates. onDraw then moves position towards that target a little each frame and reposts
 * itself until they meet, so the slide runs entirely in the draw pass. lastFrame links consecutive
 * frames and is reset to 0 whenever a new slide starts.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it, a horizontal
 * swipe sets it (right = on). Each change of state, by the user or by setState, calls
 * SlideListener.open() or close(); so does every setState call, even with the current state.
 */
public class SlideSwitch extends View {

	public interface SlideListener {
		void open();

		void close();
	}

	/**
	 * Track colors at position 0 and 1; onDraw blends between them, so the track color follows the
	 * thumb during a slide.
	 */
	private static final int COLOR_ON = 0xFF247AFD;
	private static final int COLOR_OFF = 0xFFDDDDDD;
	private static final int COLOR_THUMB = 0xFFFFFFFF;
	/**
	 * Time for a full end-to-end slide; each frame advances position by elapsed/150, so a 16 ms
	 * frame moves it about 0.107.
	 */
	private static final long SLIDE_MILLIS = 150;

	private boolean isOpen = false;
	/** Drawn thumb position, 0 = off .. 1 = on; moves towards the state while drawing. */
	private float position = 0f;
	/**
	 * Uptime of the previous drawn frame; 0 means the current slide has no frame yet, so its first
	 * frame measures no elapsed time.
	 */
	private long lastFrame;
	private SlideListener slideListener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * Distance a finger must travel before a release counts as a swipe instead of a tap.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	public void setSlideListener(SlideListener slideListener) {
		this.slideListener = slideListener;
	}

	/** Sets the state; the listener is told on every call. */
	public void setState(boolean open) {
		isOpen = open;
		// Resetting lastFrame makes the first frame of the new slide take the minimum step instead
		// of a jump based on the time since the previous slide ended.
		lastFrame = 0;
		if (!ViewCompat.isAttachedToWindow(this)) {
			// Not on screen yet: no slide, show the state at once.
			position = open ? 1f : 0f;
		}
		// onDraw picks up the new target; while the view is attached this starts the
		// frame-by-frame slide.
		invalidate();
		if (slideListener != null) {
			if (open) {
				slideListener.open();
			} else {
				slideListener.close();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 50 by 28 dp plus padding and lets the parent's spec override that; at density 2
		// with no padding the request is 100 by 56 px.
		int w = resolveSize((int) dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int h = resolveSize((int) dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				if (getParent() != null) {
					// Stops scrolling parents from taking over the gesture, so a horizontal swipe
					// inside a list still reaches this view.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				// Only the start and end points are compared and intermediate moves are ignored,
				// so the thumb does not follow the finger.
				float dx = event.getX() - downX;
				// A swipe needs more than touchSlop of horizontal travel and more horizontal than
				// vertical travel; dx 30 with dy 40 is treated as a tap and toggles.
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
					// The state comes from the direction, so swiping right on an already open
					// switch keeps it open but still calls the listener.
					setState(dx > 0);
				} else {
					// A tap goes through performClick, so a tap and a programmatic click toggle
					// the same way.
					performClick();
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				// A cancelled gesture changes nothing; it only releases the parent.
				return true;
			default:
				return true;
		}
	}

	@Override
	public boolean performClick() {
		setState(!isOpen);
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float target = isOpen ? 1f : 0f;
		long now = SystemClock.uptimeMillis();
		// Timing also restarts while the view is hidden, so a slide that waited off screen does
		// not leap when it appears.
		if (lastFrame == 0 || !isShown()) {
			lastFrame = now;
		}
		float step = (now - lastFrame) / (float) SLIDE_MILLIS;
		lastFrame = now;
		if (position < target) {
			// Each frame moves at least 0.05, so the slide finishes even when no time has passed;
			// any overshoot is clamped to the target.
			position = Math.min(target, position + Math.max(step, 0.05f));
		} else if (position > target) {
			position = Math.max(target, position - Math.max(step, 0.05f));
		}

		float left = getPaddingLeft();
		float top = getPaddingTop();
		float right = getWidth() - getPaddingRight();
		float bottom = getHeight() - getPaddingBottom();
		float height = bottom - top;
		float radius = height / 2f;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(blend(COLOR_OFF, COLOR_ON, position));
		rect.set(left, top, right, bottom);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// Gap between the track edge and the thumb edge: 8% of the height, never below 1 px. A
		// height of 56 gives 4.48 and a thumb radius of 23.52.
		float inset = Math.max(1f, height * 0.08f);
		float thumbRadius = radius - inset;
		// The thumb center travels from left+radius to right-radius; with width 100, height 56 and
		// position 0.5 it is 28 + 44*0.5 = 50.
		float cx = left + radius + (right - left - 2 * radius) * position;
		paint.setColor(COLOR_THUMB);
		canvas.drawCircle(cx, top + radius, thumbRadius, paint);

		// Frames keep being requested until the thumb reaches the target; after that, drawing
		// stops until the next invalidate.
		if (position != target) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * Interpolates each ARGB channel linearly and truncates; red going from 0xDD to 0x24 at f 0.5
	 * gives 221 + (36-221)*0.5 = 128.5, stored as 128.
	 */
	private static int blend(int from, int to, float f) {
		int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * f);
		int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f);
		int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f);
		int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * f);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
