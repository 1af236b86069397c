/*
 * Builds one TextView per string, each with its own framed background and a click listener that
 * reports the list index. onMeasure and onLayout apply the same wrapping rule: a tag goes on the
 * current row if it fits after the spacing, otherwise it starts a new row, and each row is as tall
 * as its tallest tag. Measuring sums the row heights and finds the widest row, and layout then
 * places the children on those rows. Each call to setTags or setTagsByPosition replaces every
 * child.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Shows tags as small framed TextViews laid out left to right in rows that wrap at the view's
 * width. Tapping a tag calls OnTagClickListener.onTagClick with its position in the list given.
 * setTagsByPosition also marks tags as chosen (highlighted) by position.
 */
public class TagCloudView extends ViewGroup {

	public interface OnTagClickListener {
		void onTagClick(int position);
	}

	private static final int COLOR_TEXT = 0xFF666666;
	private static final int COLOR_FRAME = 0xFFCCCCCC;
	private static final int COLOR_CHOSEN = 0xFF247AFD;
	private static final int COLOR_CHOSEN_FILL = 0x1A247AFD;

	private OnTagClickListener onTagClickListener;
	/**
	 * Gap in px between tags in a row and between rows: 8 dp, truncated.
	 */
	private final int spacing;

	public TagCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = dp(8);
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		this.onTagClickListener = onTagClickListener;
	}

	/** Shows these tags, none chosen. */
	public void setTags(List<String> tags) {
		setTagsByPosition(null, tags);
	}

	/** Shows these tags; a tag is chosen when chosen maps its position to true. */
	public void setTagsByPosition(Map<Integer, Boolean> chosen, List<String> tags) {
		// The old tags are removed first, so null tags leave the view empty.
		removeAllViews();
		if (tags == null) {
			return;
		}
		for (int i = 0; i < tags.size(); i++) {
			// Keys are the boxed index; a missing key or a null value counts as not chosen.
			Boolean c = chosen == null ? null : chosen.get(i);
			addView(createTag(i, tags.get(i), c != null && c));
		}
	}

	private TextView createTag(final int position, String text, boolean chosen) {
		TextView tag = new TextView(getContext());
		tag.setText(text);
		tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tag.setMaxLines(1);
		tag.setGravity(Gravity.CENTER);
		tag.setPadding(dp(12), dp(5), dp(12), dp(5));
		tag.setSelected(chosen);
		tag.setTextColor(chosen ? COLOR_CHOSEN : COLOR_TEXT);
		GradientDrawable frame = new GradientDrawable();
		frame.setCornerRadius(dp(14));
		// The stroke is at least 1 px, because dp(1) truncates to 0 on densities below 1.
		frame.setStroke(Math.max(1, dp(1)), chosen ? COLOR_CHOSEN : COLOR_FRAME);
		frame.setColor(chosen ? COLOR_CHOSEN_FILL : 0x00000000);
		ViewCompat.setBackground(tag, frame);
		tag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onTagClickListener != null) {
					// position is captured when each tag is created, so it stays the tag's index
					// in the list passed to the last set call.
					onTagClickListener.onTagClick(position);
				}
			}
		});
		return tag;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, all tags stay on one row.
		int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.max(0, maxLine), MeasureSpec.AT_MOST);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int lineWidth = 0;
		int lineHeight = 0;
		int totalHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// A tag never wraps when it is first in its row, so a tag wider than the row is still
			// placed. With maxLine 300, spacing 16 and widths 120, 120 and 100, the rows come to
			// 256 and 100.
			if (lineWidth > 0 && lineWidth + spacing + w > maxLine) {
				totalHeight += lineHeight + spacing;
				widest = Math.max(widest, lineWidth);
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += (lineWidth > 0 ? spacing : 0) + w;
			lineHeight = Math.max(lineHeight, h);
		}
		// The last row is added after the loop; with no visible tags, the height is just the
		// padding.
		totalHeight += lineHeight;
		widest = Math.max(widest, lineWidth);

		// An exact width is taken as given; otherwise the width is the widest row plus padding,
		// limited by an AT_MOST size.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: widest + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Follows the same rule as onMeasure: x already includes the spacing after the
			// previous tag, so x + w > maxRight matches lineWidth + spacing + w > maxLine.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + spacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
