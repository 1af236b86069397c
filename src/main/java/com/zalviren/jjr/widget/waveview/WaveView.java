/*
 * Draws two filled sine waves across the view's width and keeps them moving by asking for another
 * frame after every draw. onDraw turns the time since the first frame into a phase within one
 * PERIOD_MILLIS cycle and calls drawWave twice, back wave first so the front wave is painted over
 * it. Both calls reuse the same Path and Paint, resetting the path and setting the colour each
 * time. onMeasure asks for 24dp of height unless the parent fixes the height.
 */
package com.zalviren.jjr.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Decorative water surface: two translucent white sine waves drifting sideways, filled down to
 * the bottom of the view. The motion runs while the view is drawn on screen.
 */
public class WaveView extends View {

	/**
	 * Both colours are white; the front wave has more alpha than the back wave, so the back wave
	 * shows fainter behind it.
	 */
	private static final int FRONT_COLOR = 0x66FFFFFF;
	private static final int BACK_COLOR = 0x33FFFFFF;
	/** Time for a wave to drift one wavelength. */
	private static final long PERIOD_MILLIS = 3000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	/**
	 * -1 means no frame has been drawn yet; the first onDraw stores that frame's time, so the
	 * phase starts at 0.
	 */
	private long startTime = -1;

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 24dp is only the wanted height: resolveSize keeps an EXACTLY height and caps the result
		// at an AT_MOST bound.
		int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(defaultHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime < 0) {
			startTime = now;
		}
		// Example: 4500 ms after the first frame, 4500 % 3000 = 1500, so the phase is π, half a
		// wavelength along. The modulo keeps the float argument small however long the view runs.
		float phase = (float) (2 * Math.PI * ((now - startTime) % PERIOD_MILLIS) / PERIOD_MILLIS);
		float amplitude = height / 4f;
		float baseline = height / 2f;

		// The negated phase makes the back wave drift the opposite way, and the extra π/2 shifts
		// it a quarter wavelength so its crests sit apart from the front wave's.
		drawWave(canvas, width, height, baseline, amplitude, -phase + (float) Math.PI / 2, BACK_COLOR);
		drawWave(canvas, width, height, baseline, amplitude, phase, FRONT_COLOR);

		// Requests the next frame, so the motion continues for as long as the view keeps being
		// drawn.
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private void drawWave(Canvas canvas, int width, int height, float baseline, float amplitude,
						  float phase, int color) {
		path.reset();
		// Starting at the bottom-left corner and ending at the bottom-right corner means the
		// closed path fills everything below the curve.
		path.moveTo(0, height);
		// Scales x so that exactly one sine period spans the width.
		float k = (float) (2 * Math.PI / width);
		// Gives about 120 segments whatever the width, and never less than 1 px so the loop
		// advances on narrow views. Example: width 1080 gives a step of 9.
		int step = Math.max(1, width / 120);
		for (int x = 0; x <= width; x += step) {
			path.lineTo(x, baseline + amplitude * (float) Math.sin(k * x + phase));
		}
		// Adds the exact right edge, which the loop misses when the width is not a multiple of
		// step.
		path.lineTo(width, baseline + amplitude * (float) Math.sin(k * width + phase));
		path.lineTo(width, height);
		path.close();
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}
}
