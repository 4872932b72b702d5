/*
 * Draws a rounded progress bar. setProgress clamps the value and redraws. onMeasure asks for a 6dp
 * track plus padding, and onDraw paints the full track first, then the covered part on top.
 */
package com.braralor.at.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar (0-100) whose covered part is filled with a left-to-right gradient of the
 * cover colours.
 */
public class CustomProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Two equal colours give a solid gradient; LinearGradient needs at least two colours, which is
     * why onDraw handles a single colour separately.
     */
    private int[] coverColors = {0xFF2979FF, 0xFF2979FF};
    private float progress;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(0xFFEEEEEE);
    }

    public void setProgress(float progress) {
        // Clamps to 0-100, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setCoverColors(int[] coverColors) {
        this.coverColors = coverColors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 6dp at density 3 is 18px, plus the top and bottom padding.
        int wanted = (int) (6 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        // The width is whatever size the parent's spec gives, and resolveSize fits the height to
        // an exact or at-most spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height makes both ends semicircles.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // No cover is drawn at zero progress or when the padding leaves no width.
        if (progress <= 0f || right <= left) {
            return;
        }
        // For example, left 10, right 310 and progress 40 give 10 + 300 × 0.4 = 130.
        float coverRight = left + (right - left) * progress / 100f;
        if (coverColors.length == 1) {
            coverPaint.setShader(null);
            coverPaint.setColor(coverColors[0]);
        } else {
            // The gradient spans only the covered part, so the whole colour range shows at any
            // progress; null positions space the colours evenly.
            coverPaint.setShader(new LinearGradient(left, 0, coverRight, 0, coverColors, null, Shader.TileMode.CLAMP));
        }
        // Reuses the one rect, so no new object is made per frame.
        rect.set(left, top, coverRight, bottom);
        canvas.drawRoundRect(rect, radius, radius, coverPaint);
    }
}
