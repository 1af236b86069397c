/*
 * Adds a tap-to-clear icon to an EditText through the right compound drawable slot. The icon's
 * visibility is recomputed on every text change and focus change, from focus plus non-empty text.
 * onTouchEvent treats an ACTION_UP inside the icon's width at the right edge as a tap on it. The
 * same TextWatcher that toggles the icon forwards each change to the optional listener.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and
 * holds text; tapping it empties the field. OnTextChangedListener hears every text change,
 * including programmatic setText.
 */
public class ClearEditText extends EditText {

	/** Told of every change of the text, with the arguments of TextWatcher.onTextChanged. */
	public interface OnTextChangedListener {
		void onTextChanged(CharSequence s, int start, int before, int count);
	}

	private Drawable clearDrawable;
	private OnTextChangedListener onTextChangedListener;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// A right drawable given in the layout is used as the clear icon.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			// Without a right drawable in the layout, the platform delete icon is used.
			clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_delete);
		}
		if (clearDrawable != null) {
			// The icon is capped at 20dp per side; a side with no intrinsic size gets the full
			// 20dp.
			int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
					getResources().getDisplayMetrics());
			int w = clearDrawable.getIntrinsicWidth() > 0 ? Math.min(clearDrawable.getIntrinsicWidth(), max) : max;
			int h = clearDrawable.getIntrinsicHeight() > 0 ? Math.min(clearDrawable.getIntrinsicHeight(), max) : max;
			// Bounds must be set because setCompoundDrawables uses the drawables' bounds as given.
			clearDrawable.setBounds(0, 0, w, h);
		}
		// Starts hidden, which also removes a right drawable from the layout until the field has
		// focus and text.
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// setText("") from the icon tap lands here too and hides the icon.
				setClearIconVisible(isFocused() && s.length() > 0);
				if (onTextChangedListener != null) {
					onTextChangedListener.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setOnTextChanged(OnTextChangedListener listener) {
		this.onTextChangedListener = listener;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// clearDrawable is null only when neither the layout nor the platform supplied an icon.
		if (clearDrawable != null) {
			setClearIconVisible(focused && length() > 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// Only the horizontal position is checked: a release anywhere in the icon's column, at
			// any height, clears the field.
			int right = getWidth() - getPaddingRight();
			// Uses the icon's bounds width, without the compound drawable padding.
			int left = right - getCompoundDrawables()[2].getBounds().width();
			if (event.getX() >= left && event.getX() <= right) {
				setText("");
				// Returning true keeps this ACTION_UP from the EditText's own handling.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/** Shows or hides the clear icon, keeping the other compound drawables. */
	protected void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = visible ? clearDrawable : null;
		// An unchanged state is skipped, so a keystroke that does not toggle the icon does not
		// reset the drawables.
		if (drawables[2] != right) {
			setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
		}
	}
}
