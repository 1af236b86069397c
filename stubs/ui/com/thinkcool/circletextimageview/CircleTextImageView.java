/*
 * Stand-in for the CircleTextImageView library (com.thinkcool, not served by any registry), written
 * from the app's calls: setText(first character of a name) and setFillColorResource(R.color.*)
 * (AddGroupActivity, ChooseCustomerActivity, CustomerFragment, CustomerDetailActivity,
 * ApplyKanFangActivity). An ImageView drawn as a circle filled with the fill colour, with any image
 * set on it (e.g. setImageResource elsewhere) clipped to the circle and the text centred in white.
 */
package com.thinkcool.circletextimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleTextImageView extends ImageView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private String text;

    /**
     * Only the attrs constructor exists, and attrs goes only to ImageView, so the real library's
     * XML attributes for fill colour, border and text are not read; the fill starts transparent
     * and the text is always white.
     */
    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setFillColorResource(int colorRes) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (getDrawable() != null) {
            canvas.save();
            clip.reset();
            clip.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        }
        if (!TextUtils.isEmpty(text)) {
            textPaint.setTextSize(radius * 0.9f);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
