/*
 * Three matrices share the drawing. baseMatrix fits the drawable into the padded view and is
 * rebuilt whenever the bitmap or the view size changes. zoomMatrix gathers the user's pinches and
 * pans, and drawMatrix applies base first, then zoom, and goes to setImageMatrix. Every touch
 * passes through both gesture detectors: scaling changes zoom, scrolling translates, and taps are
 * mapped back through the inverse of drawMatrix. applyMatrix clamps the translation after every
 * change.
 */
package com.braralor.at.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView with pinch zoom (1x to 4x) and drag while zoomed. The image is fitted into the view
 * and centred. A single tap is reported through OnBitClick in the bitmap's own pixel coordinates.
 */
public class ZoomView extends AppCompatImageView {
    /**
     * Upper bound for zoom; the lower bound of 1 is written inline in onScale.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Mirrors the scale held in zoomMatrix, which only ever receives postScale and postTranslate;
     * the clamps read it, and resetMatrix resets it with that matrix.
     */
    private float zoom = 1f;
    /**
     * Kept for its pixel size, which can differ from the drawable's intrinsic size.
     */
    private Bitmap bitmap;
    private OnBitClick onBitClick;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomView(Context context) {
        super(context);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Only MATRIX makes ImageView use setImageMatrix; the other scale types compute their own
        // matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: at zoom 3.5 a factor of 1.5 asks for 5.25, which is clamped to 4, so
                // the factor becomes 4/3.5 ≈ 1.143 and the matrix lands exactly at 4.
                float target = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
                factor = target / zoom;
                zoom = target;
                // Scaling about the focus point keeps the image point between the fingers still.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without true here, GestureDetector ignores the rest of the gesture, so no scroll
                // or tap would arrive.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to make the image follow the finger; at zoom 1 nothing pans.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                reportTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnBitClick(OnBitClick onBitClick) {
        this.onBitClick = onBitClick;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // Runs after super so getDrawable returns the new drawable; if the view has no size yet,
        // base stays identity until onSizeChanged.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image and also drops any zoom back to 1.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, or with two or more fingers down, the parent is told not to intercept,
            // so pans and pinches are not taken from this view; at zoom 1 a one-finger gesture
            // stays open to the parent.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private void resetMatrix() {
        zoom = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // Example: a 1000x800 view and a 2000x1000 drawable give min(0.5, 0.8) = 0.5, an image
            // of 1000x500, and a shift of (0, 150) to centre it vertically.
            float scale = Math.min(viewWidth / dw, viewHeight / dh);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed image covering the view: no gap may open at any edge while panning.
     */
    private void applyMatrix() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        float tx = values[Matrix.MTRANS_X];
        float ty = values[Matrix.MTRANS_Y];
        // At zoom z the view rectangle spans viewWidth*z, so tx must lie between viewWidth*(1-z)
        // and 0 to keep both edges covered; width 1000 at zoom 2 allows -1000..0, and at zoom 1
        // the range shrinks to 0.
        float minX = viewWidth * (1 - zoom);
        float minY = viewHeight * (1 - zoom);
        zoomMatrix.postTranslate(Math.max(minX, Math.min(0, tx)) - tx, Math.max(minY, Math.min(0, ty)) - ty);
        // Base comes first so that zoom and pan act in view coordinates after fitting.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private void reportTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (onBitClick == null || drawable == null || bitmap == null || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix inverse = new Matrix();
        if (!drawMatrix.invert(inverse)) {
            return;
        }
        // The image matrix works inside the padding, so the touch point is moved into that space
        // before it is inverted.
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        // The inverted point is in drawable units; a 400 px bitmap whose drawable is 200 wide
        // scales by 2. Points outside the image give values below 0 or past the bitmap's size.
        float toBitmapX = bitmap.getWidth() / (float) drawable.getIntrinsicWidth();
        float toBitmapY = bitmap.getHeight() / (float) drawable.getIntrinsicHeight();
        onBitClick.onBitClick(point[0] * toBitmapX, point[1] * toBitmapY);
    }

    public interface OnBitClick {
        void onBitClick(float x, float y);
    }
}
