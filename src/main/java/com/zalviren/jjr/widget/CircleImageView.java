/*
 * Draws the image as a circle by painting it through a BitmapShader instead of letting ImageView
 * draw it. onDraw rebuilds the shader only when the drawable or the content size changes, keeping
 * the last drawable, size and bitmap in the shader fields. The setImage overrides reset the cached
 * drawable so that the next draw rebuilds. When no bitmap can be made, the view falls back to
 * ImageView's normal drawing.
 */
package com.zalviren.jjr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image center-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private Drawable shaderDrawable;
	private Bitmap shaderBitmap;
	private int shaderWidth;
	private int shaderHeight;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		// Compared by reference: a different drawable, or a new content size after a padding or
		// layout change, triggers a rebuild.
		if (drawable != shaderDrawable || width != shaderWidth || height != shaderHeight) {
			setupShader(drawable, width, height);
		}
		if (shaderBitmap == null) {
			super.onDraw(canvas);
			return;
		}
		// A 200 by 120 content area gives a radius of 60, drawn around the center of the padded
		// area.
		float radius = Math.min(width, height) / 2f;
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, bitmapPaint);
	}

	private void setupShader(Drawable drawable, int width, int height) {
		shaderDrawable = drawable;
		shaderWidth = width;
		shaderHeight = height;
		shaderBitmap = toBitmap(drawable, width, height);
		if (shaderBitmap == null) {
			bitmapPaint.setShader(null);
			return;
		}
		BitmapShader shader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		int bw = shaderBitmap.getWidth();
		int bh = shaderBitmap.getHeight();
		// The larger ratio center-crops: a 100 by 50 bitmap in a 200 by 200 area gets scale 4 and
		// becomes 400 by 200, and the translation below shifts it left by 100 so its middle shows.
		float scale = Math.max(width / (float) bw, height / (float) bh);
		shaderMatrix.reset();
		shaderMatrix.setScale(scale, scale);
		// Shader coordinates are view coordinates, so the padding offset is added here.
		shaderMatrix.postTranslate(getPaddingLeft() + (width - bw * scale) / 2f,
				getPaddingTop() + (height - bh * scale) / 2f);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
	}

	private static Bitmap toBitmap(Drawable drawable, int width, int height) {
		// A BitmapDrawable's own bitmap is used directly, at its native size.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size, such as plain colors, are drawn into a bitmap of the
		// content size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		try {
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Rect bounds = drawable.copyBounds();
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			// Restoring the bounds leaves the drawable as ImageView set it up.
			drawable.setBounds(bounds);
			return bitmap;
		} catch (OutOfMemoryError e) {
			// On out of memory no bitmap is made, and onDraw falls back to ImageView's drawing.
			return null;
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Clearing the cached drawable forces setupShader on the next draw, even when the same
		// drawable object comes back with new content.
		shaderDrawable = null;
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		shaderDrawable = null;
		invalidate();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		shaderDrawable = null;
		invalidate();
	}
}
