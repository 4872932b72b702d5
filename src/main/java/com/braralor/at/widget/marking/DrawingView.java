/*
 * Shows a source image scaled to the view width, with an optional previously saved drawing layer
 * above it, and records finger strokes into a separate transparent layer that can be undone and
 * exported. setImageBitmap stores copies of its inputs and sets STATUS_INIT. The next onDraw calls
 * initBitmap, which scales them using the size captured in onLayout, wires the given SeekBar for
 * vertical scrolling and switches to STATUS_NONE; touches are refused until then. onTouchEvent
 * maps touch points into bitmap coordinates, draws into mDrawingBitmap and appends each finished
 * stroke to savePath, which undo replays. saveImage merges both layers, scales the result to the
 * original image width and writes a PNG.
 */
package com.braralor.at.widget.marking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.braralor.at.R;
import com.braralor.at.util.CheckUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * View that shows a source image and lets the user draw or erase strokes on top of it.
 **/
@SuppressWarnings("all")
public class DrawingView extends View {
    /**
     * STATUS_INIT means new inputs are waiting to be scaled on the next draw, and STATUS_NONE
     * means the canvases are ready for touch and save.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_NONE = 1;
    public static final int STATUS_RESET = 2;

    private static final String TAG = "aini";
    private float mProportion = 0.0f;

    private static final float TOUCH_TOLERANCE = 4f;// minimum movement before the path is extended
    private Path mPath;// current stroke
    private Paint mPaint;
    private float mX, mY;// last touch point
    private int mPaintBarPenColor;
    /**
     * Default stroke width in pixels; eraser strokes use this value plus 25.
     */
    private float mPaintBarPenSize = 10;
    private boolean mEraserMode;

    /**
     * Previous seek position after conversion in onProgressChanged, so the absolute progress can
     * be turned into a scroll delta.
     */
    private float lastY;
    private float slideLength;// vertical scroll offset, always <= 0

    private Bitmap mDrawingBitmap; // bitmap holding the strokes drawn in this session
    private Canvas mDrawingCanvas;
    private LinkedList<DrawPath> savePath; // strokes drawn in this session, used for undo

    private int currentStatus;
    private Bitmap sourceBitmap;// source image scaled to the view width
    private Bitmap oldSourceBitmap;// unscaled copy of the source image
    private Bitmap saveBitmap;
    private Bitmap scaledDrawingBitmap;// drawing scaled back to the original image width
    /**
     * Total horizontal margin: the image is scaled to the view width minus this value and drawn at
     * half of it from the left, splitting it evenly between the two sides.
     */
    private int bitmapMarginLeftRight;
    private boolean needCenter;// true when the image is shorter than the view and is centered vertically

    /**
     * Set in onDraw to the negative of the vertical centering offset and added to touch y, so
     * strokes land in bitmap coordinates.
     */
    private int bitmapMarginTop;
    private SeekBar seekBar;
    /**
     * Width of the image given to setImageBitmap; saveImage scales the drawing back to this width.
     */
    private int oldWidth;
    private int oldHeight;
    private int width;
    private int height;

    private Bitmap mOldDrawingBitmap;// copy of a previously saved drawing
    private Bitmap mResizeDrawingBitmap;// previously saved drawing scaled to the view width
    private Canvas mResizeDrawingCanvas;
    /**
     * Drawing passed to setImageBitmap; undo with no recorded strokes drops it together with the
     * displayed saved layer.
     */
    private Bitmap doodleDrawingBitmap;

    /**
     * Stroke begun by the latest ACTION_DOWN; ACTION_UP appends it to savePath.
     */
    private DrawPath mLastDrawPath;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        currentStatus = STATUS_INIT;
        savePath = new LinkedList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(mPaintBarPenSize);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);

        mPaintBarPenColor = getContext().getResources().getColor(R.color.red);
        mPaint.setColor(mPaintBarPenColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
        // width and height are taken only when the layout changes, and initBitmap scales against
        // them, so the image is prepared on the first draw after layout rather than in
        // setImageBitmap.
        if (changed) {
            width = getWidth();
            height = getHeight();
            Log.d(TAG, "onLayout getWidth: "+width+"getHeight:"+height);
        }
    }

    public Bitmap resizeBitmapToWidth(Bitmap src, int dstWidth) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // Height is scaled by the same ratio and truncated: a 1000x1500 bitmap resized to width
        // 500 becomes 500x750.
        return Bitmap.createScaledBitmap(src, dstWidth, (int) (srcHeight * (dstWidth / (float) srcWidth)), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scaling waits until a draw so that the laid-out width and height are known.
        if (currentStatus == STATUS_INIT) {
            initBitmap();
        }
        // If initBitmap found no pending source it returns early, and nothing is drawn.
        if (mDrawingBitmap == null || sourceBitmap == null) {
            return;
        }
        int left = bitmapMarginLeftRight / 2;
        // Images shorter than the view are centered vertically: with height 1000 and a 600 px
        // image, top is 200.
        int top = needCenter ? (height - this.sourceBitmap.getHeight()) / 2 : 0;
        // Layers are drawn source first, then the saved drawing, then this session's strokes, all
        // shifted by the same slideLength so they stay aligned while scrolling.
        canvas.drawBitmap(this.sourceBitmap, left, top + slideLength, null);
        if (mResizeDrawingBitmap != null) {
            canvas.drawBitmap(mResizeDrawingBitmap, left, top + slideLength, null);
        }
        canvas.drawBitmap(mDrawingBitmap, left, top + slideLength, null);
        // Storing the negated offset lets onTouchEvent subtract the centering from touch y by
        // adding this field.
        bitmapMarginTop = -top;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    // Scales the pending source image to the view and sets up the drawing canvases
    private void initBitmap() {
        if (oldSourceBitmap == null) {
            return;
        }
        // The unscaled copy is recycled and nulled right after scaling, so the next draw does not
        // scale it again.
        this.sourceBitmap = resizeBitmapToWidth(oldSourceBitmap, width - bitmapMarginLeftRight);
        oldSourceBitmap.recycle();
        oldSourceBitmap = null;
        mPath = new Path();
        // seekBar must already be set by setImageBitmap; the bar spans the scaled image height and
        // is shown only when the image is taller than the view.
        seekBar.setMax(sourceBitmap.getHeight());
        seekBar.setVisibility(sourceBitmap.getHeight() > height ? VISIBLE : GONE);
        needCenter = sourceBitmap.getHeight() < height;
        // the seek bar scrolls the image vertically
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is inverted, so raising it scrolls the content up: with a 2000 px image
                // in a 1000 px view, moving progress from 1000 to 1500 gives distance -500 and
                // slideLength -500, and it is clamped between 0 and -1000.
                float position = sourceBitmap.getHeight() - progress;
                float distance = position - lastY;
                lastY = position;

                slideLength += distance;
                if (slideLength >= 0) {
                    slideLength = 0;
                }
                if (slideLength <= (sourceBitmap.getHeight() - height) * -1) {
                    slideLength = (sourceBitmap.getHeight() - height) * -1;
                }
                postInvalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The stroke layer matches the scaled source in size and starts fully transparent, so
        // strokes are stored in scaled-image coordinates.
        mDrawingBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (!CheckUtils.isNull(mOldDrawingBitmap)) {
            // The saved drawing is scaled to the same width as the source so both layers line up
            // pixel for pixel.
            mResizeDrawingBitmap = resizeBitmapToWidth(mOldDrawingBitmap, width - bitmapMarginLeftRight);
            recycleBitmap(mOldDrawingBitmap);
            mOldDrawingBitmap = null;
            mResizeDrawingCanvas = new Canvas(mResizeDrawingBitmap);
        }
        mDrawingCanvas = new Canvas(mDrawingBitmap);

        currentStatus = STATUS_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (currentStatus == STATUS_INIT) {
            return false;
        }
        // Eraser strokes clear only pixels of mDrawingBitmap, so with no strokes recorded there is
        // nothing they can remove, even when a saved drawing layer is shown.
        if (CheckUtils.isEmpty(savePath) && mEraserMode) {// nothing to erase yet
            return false;
        }
        float x, y;
        if (mProportion != 0.0f) {
            x = event.getX() / mProportion;
            y = event.getY() / mProportion;
        } else {
            x = event.getX();
            y = event.getY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // undo leaves mPaint set to the last replayed stroke's colour and width, so the
                // chosen pen settings are restored before a new stroke.
                if (mLastDrawPath != null) {
                    mPaint.setColor(mPaintBarPenColor);
                    mPaint.setStrokeWidth(mPaintBarPenSize);
                }
                mPath = new Path();
                mPath.reset();
                // Touch points are shifted into bitmap coordinates: with a 40 px margin, a 200 px
                // centering offset and no scroll, touch (120, 500) maps to (100, 300).
                mPath.moveTo(x - bitmapMarginLeftRight / 2, y + Math.abs(slideLength) + bitmapMarginTop);

                mX = x;
                mY = y;

                // Eraser strokes are drawn 25 px wider with CLEAR, which makes the touched pixels
                // of the stroke layer transparent.
                mPaint.setStrokeWidth(mEraserMode ? mPaintBarPenSize + 25 : mPaintBarPenSize);
                mPaint.setXfermode(new PorterDuffXfermode(mEraserMode ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER));
                mDrawingCanvas.drawPath(mPath, mPaint);

                // The record keeps a reference to mPath, which keeps growing on later moves, so
                // undo replays the whole stroke.
                mLastDrawPath = new DrawPath(mPath, mPaint.getColor(), mPaint.getStrokeWidth(), mEraserMode);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                // Moves shorter than TOUCH_TOLERANCE on both axes are ignored; otherwise a
                // quadratic curve runs through the previous point to the midpoint, which smooths
                // the line.
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    mPath.quadTo(mX - bitmapMarginLeftRight / 2, mY + Math.abs(slideLength) + bitmapMarginTop, (x + mX) / 2 - bitmapMarginLeftRight / 2, (y + mY) / 2 + Math.abs(slideLength) + bitmapMarginTop);
                    mX = x;
                    mY = y;
                }
                // The whole path so far is drawn again on every move, onto the same persistent
                // layer.
                mDrawingCanvas.drawPath(mPath, mPaint);
                break;
            case MotionEvent.ACTION_UP:
                savePath.add(mLastDrawPath);
                mPath = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void setPenSize(float paintBarPenSize) {
        this.mPaintBarPenSize = paintBarPenSize;
        mPaint.setStrokeWidth(paintBarPenSize);
    }

    public void setBitmapMarginLeftRight(int bitmapMarginLeftRight) {
        this.bitmapMarginLeftRight = bitmapMarginLeftRight;
    }

    public void setPenColor(@ColorInt int paintBarPenColor) {
        this.mPaintBarPenColor = paintBarPenColor;
        mPaint.setColor(paintBarPenColor);
    }

    /**
     * All held bitmaps are recycled first, and the caller's bitmaps are copied, so the caller
     * keeps ownership of the bitmaps it passes; seekBar must not be null, because initBitmap uses
     * it.
     */
    public void setImageBitmap(Bitmap bitmap, Bitmap drawingBitmap, SeekBar seekBar) {
        this.seekBar = seekBar;
        currentStatus = STATUS_INIT;
        recycleBitmap();
        // These fields are nulled after recycling so that initBitmap and onDraw do not pick up
        // recycled bitmaps.
        mOldDrawingBitmap = null;
        mResizeDrawingBitmap = null;
        slideLength = 0;
        oldWidth = bitmap.getWidth();
        oldHeight = bitmap.getHeight();
        this.doodleDrawingBitmap = drawingBitmap;

        if (!CheckUtils.isNull(drawingBitmap)) {
            mOldDrawingBitmap = drawingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        oldSourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        savePath.clear();
        invalidate();
    }

    /**
     * With no recorded strokes, the first call drops the saved drawing layer. Otherwise the last
     * stroke is removed and the layer is cleared and rebuilt from the remaining strokes, in order,
     * with each stroke's own paint settings.
     */
    public void undo() {
        if (savePath == null || savePath.size() == 0) {
            if (doodleDrawingBitmap != null) {
                doodleDrawingBitmap = null;
                mResizeDrawingBitmap = null;
                invalidate();
            }
            return;
        }
        savePath.removeLast();
        mDrawingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        for (DrawPath dp : savePath) {
            mPaint.setColor(dp.getPaintColor());
            mPaint.setStrokeWidth(dp.getPaintWidth());
            mPaint.setXfermode(new PorterDuffXfermode(dp.isEraser() ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER));
            mDrawingCanvas.drawPath(dp.path, mPaint);
        }
        invalidate();
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Reports true when a saved layer is shown or at least one stroke was recorded.
     */
    public boolean isNeedSave() {
        return !CheckUtils.isNull(mResizeDrawingBitmap) || !CheckUtils.isEmpty(savePath);
    }

    /**
     * Reports true when only the saved layer is present and no new stroke was added.
     */
    public boolean isOriginalDrawingBitmap() {
        return !CheckUtils.isNull(mResizeDrawingBitmap) && CheckUtils.isEmpty(savePath);
    }

    @SuppressLint("WrongThread")
    public File saveImage(String directoryName, String filename) {
        // Before initBitmap has run there is no stroke layer, so nothing is written.
        if (currentStatus == STATUS_INIT) {
            return null;
        }

        if (saveBitmap != null) {
            saveBitmap.recycle();
        }
        if (scaledDrawingBitmap != null) {
            scaledDrawingBitmap.recycle();
        }
        // The saved layer is drawn first and the new strokes over it on a fresh bitmap, then
        // scaled back to oldWidth: a 1000 px wide layer from a 2000 px image is saved at 2000 px.
        if (mResizeDrawingBitmap != null) {
            saveBitmap = Bitmap.createBitmap(mResizeDrawingBitmap.getWidth(), mResizeDrawingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas overlappedCanvas = new Canvas(saveBitmap);
            overlappedCanvas.drawBitmap(mResizeDrawingBitmap, new Matrix(), null);
            overlappedCanvas.drawBitmap(mDrawingBitmap, new Matrix(), null);
            scaledDrawingBitmap = resizeBitmapToWidth(saveBitmap, oldWidth);
        } else {
            saveBitmap = mDrawingBitmap.copy(Bitmap.Config.ARGB_8888, true);
            scaledDrawingBitmap = resizeBitmapToWidth(saveBitmap, oldWidth);
        }
        FileOutputStream fileOutputStream = null;
        try {
            // ".png" is appended to the given name, and any existing file at that path is
            // overwritten.
            File imagePath = new File(directoryName, filename + ".png");
            fileOutputStream = new FileOutputStream(imagePath);
            if (scaledDrawingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                Log.d("DrawingView", "saveImage: " + imagePath.getAbsolutePath());
            } else {
                // A failed compress returns null; the finally block still closes the stream.
                return null;
            }
            return imagePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Leaving eraser mode resets the width, because eraser strokes widen the paint by 25.
     */
    public void setEraserMode(boolean eraseMode) {
        this.mEraserMode = eraseMode;
        if (eraseMode) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            mPaint.setStrokeWidth(mPaintBarPenSize);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap();

    }

    /**
     * Recycles every held bitmap without nulling the fields; setImageBitmap nulls the two drawing
     * layers itself afterwards.
     */
    private void recycleBitmap() {
        recycleBitmap(sourceBitmap);
        recycleBitmap(oldSourceBitmap);
        recycleBitmap(mOldDrawingBitmap);
        recycleBitmap(scaledDrawingBitmap);
        recycleBitmap(saveBitmap);
        recycleBitmap(mDrawingBitmap);
        recycleBitmap(mResizeDrawingBitmap);
    }

    /**
     * Snapshot of one stroke's path and paint settings, used by undo to redraw it.
     */
    private class DrawPath {
        Path path;
        int paintColor;
        float paintWidth;
        boolean isEraser;

        DrawPath(Path path, int paintColor, float paintWidth, boolean isEraser) {
            this.path = path;
            this.paintColor = paintColor;
            this.paintWidth = paintWidth;
            this.isEraser = isEraser;
        }

        int getPaintColor() {
            return paintColor;
        }

        float getPaintWidth() {
            return paintWidth;
        }

        boolean isEraser() {
            return isEraser;
        }
    }
}
