/*
 * init reads the colour, drops the standard radio drawable and sets a 32 dp minimum size. onDraw
 * paints only the dot and, when checked, the ring. setChecked invalidates, so the ring follows
 * check changes made by the group.
 */
package com.braralor.at.widget.marking;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Pen colour choice inside an IMGColorGroup, drawn as a dot of its colour with a ring of the same
 * colour around it while checked. The colour comes from the layout's android:color attribute
 * (black if absent).
 */
public class IMGColorRadio extends AppCompatRadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;

    public IMGColorRadio(Context context) {
        super(context);
        init(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IMGColorRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The single-entry attribute array makes index 0 android:color; recycle returns the
            // TypedArray for reuse.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
            color = a.getColor(0, Color.BLACK);
            a.recycle();
        }
        // Removes the standard radio circle; onDraw does not call super, so only its own circles
        // are drawn.
        setButtonDrawable(null);
        // 32 dp in pixels, e.g. 96 at density 3.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 96 px view gives radius 48, a 28.8 px dot and a 40.8 px ring drawn 2 dp wide.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius * 0.6f, paint);
        if (isChecked()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawCircle(cx, cy, radius * 0.85f, paint);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // onDraw depends on the checked state, so the view is redrawn on every change.
        invalidate();
    }
}
