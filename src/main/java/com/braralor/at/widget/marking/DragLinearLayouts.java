/*
 * Lets the user drag this layout anywhere on screen while keeping it inside a bounding box. The
 * box is the real display size, or sizes stored in app config, minus dp margins from XML
 * attributes and the notch size reported by NotchScreenManager. onInterceptTouchEvent records the
 * down point and takes over once a move passes a 5px threshold. onTouchEvent then shifts the view
 * by the finger delta and clamps it to the box. Every shift is also summed into mDx/mDy, which
 * onLayout re-applies so a relayout does not snap the view back.
 */
package com.braralor.at.widget.marking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;

import java.lang.reflect.Method;

public class DragLinearLayouts extends LinearLayout {

    private float mLastTouchX = 0f;// 上一次按下的X位置
    private float mLastTouchY = 0f;// 上一次按下的Y位置
    private float mMoveX = 0f;// 移动时的X位置
    private float mMoveY = 0f;// 移动时的Y位置
    private float mTop;
    private float mLeft;
    private float mRight;
    private float mBottom;
    /**
     * Running pixel offset from the laid-out position. It must change by exactly what is passed to
     * offsetLeftAndRight/offsetTopAndBottom, or onLayout restores a different spot.
     */
    private int mDx;
    private int mDy;
    private boolean isLeft = true;
    boolean moveRight = false;
    boolean moveLeft = false;

    /**
     * Full display size in pixels, oriented for the orientation at construction time.
     */
    int rawWidth;
    int rawHeight;
    /**
     * Right and bottom drag limits in pixels, written only by getWh; they are 0 until getWh runs.
     */
    private int screenHeight;
    private int screenWidth;
    private int notchheight = 0;

    private int notchWith = 0;
    /**
     * Margins in dp read from XML; getWh converts them to pixels and subtracts them from the raw
     * size.
     */
    private float defaultLeftRight;
    private float defaultTopBottm;

    public DragLinearLayouts(Context context) {
        super(context);
        // This path skips the notch query, so the bounds use the raw size with notch sizes still 0
        // and the margins unset.
        getScreenRealH(context);
        getWh();
    }

    public DragLinearLayouts(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayouts(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 and 1 are the first two attributes of the DragMoveLayout styleable, both
        // defaulting to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DragMoveLayout, defStyleAttr, 0);
        defaultLeftRight = ta.getFloat(0, 0);

        defaultTopBottm = ta.getFloat(1, 0);
        ta.recycle();


        boolean isLandscape = CheckUtils.isLandscape(context);
        getScreenRealH(context);
        // The cast needs an Activity context; any other Context throws ClassCastException. Bounds
        // are computed only inside this callback, so screenWidth and screenHeight stay 0 until it
        // runs.
        NotchScreenManager.getInstance().getNotchInfo((Activity) context, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // In landscape only the notch's width counts, in portrait only its bottom
                    // edge. With several notch rects, the last one wins.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        if (isLandscape) {
                            notchWith = rect.width();
                        } else
                            notchheight = rect.bottom;
                    }
                    getWh();
                } else {
                    getWh();
                }
            }
        });

    }


    /**
     * Example: rawWidth 1080, a margin converting to 60px and no notch give screenWidth 1020, the
     * largest getRight() a drag may reach.
     */
    void getWh() {
        screenWidth = rawWidth - DensityUtils.dip2px(defaultLeftRight) - notchWith;
        screenHeight = rawHeight - DensityUtils.dip2px(defaultTopBottm) - notchheight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void getScreenRealH(Context context) {
        boolean landscape = CheckUtils.isLandscape(context);
        String screenHeight = App.getInstance().getConfig("screenHeight");
        String screenWidth = App.getInstance().getConfig("screenWidth");
        // Only screenHeight is checked for emptiness. The stored values are swapped in landscape
        // so that rawWidth gets the stored height.
        if (!CheckUtils.isEmpty(screenHeight)) {
            rawWidth = landscape ? DecimalUtil.changeInt(screenHeight) : DecimalUtil.changeInt(screenWidth);

            rawHeight = (landscape ? DecimalUtil.changeInt(screenWidth) : DecimalUtil.changeInt(screenHeight));
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // getRealMetrics includes the system bars and is public from API 17. Older releases
            // try it by reflection and fall back to getMetrics, which leaves out the system decor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(outMetrics);
                rawHeight = outMetrics.heightPixels;
                rawWidth = outMetrics.widthPixels;
            } else {
                Method mGetRawH = null;
                try {
                    Class<?> c = Class.forName("android.view.Display");
                    mGetRawH = c.getMethod("getRealMetrics", DisplayMetrics.class);
                    mGetRawH.invoke(display, outMetrics);
                    rawHeight = outMetrics.heightPixels;
                    rawWidth = outMetrics.widthPixels;
                } catch (Exception e) {
                    display.getMetrics(outMetrics);
                    rawHeight = outMetrics.heightPixels;
                    rawWidth = outMetrics.widthPixels;
                }

            }

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveX = event.getX();
                mMoveY = event.getY();
                boolean b = true;
                // Both axes must move at least 5px before the gesture is taken from the children,
                // so a move of dx 12 and dy 3 is not intercepted.
                if (Math.abs(mMoveX - mLastTouchX) < 5) {
//             小于5则是属于一般的误操作，说明还属于点击事件，不拦截
                    b = false;
                }
                if (Math.abs(mMoveY - mLastTouchY) < 5) {
                    b = false;
                }
                return b;
        }
        // DOWN and all other actions return false, so the children still receive the press.
        return false;
    }

    private void logError(String msg) {
        Log.e("Layout", msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                moveRight = false;
                moveLeft = false;
                float mX = event.getX();
                float mY = event.getY();
                // getX/getY are relative to this view, which moves with the finger, so the
                // distance from the down point serves as a per-event delta.
                float dx = mX - mLastTouchX;
                float dy = mY - mLastTouchY;
                mLeft = getLeft() + dx;
                mTop = getTop() + dy;
                mRight = getRight() + dx;
                mBottom = getBottom() + dy;
                //左右到顶
                if (mLeft < 0) {
                    moveLeft = true;
                    mLeft = 0;
                    mRight = mLeft + getWidth();
                }


                if (mRight > screenWidth) {
                    moveRight = true;
                    mRight = screenWidth;
                    mLeft = mRight - getWidth();
                }
                //上下到顶
                if (mTop < 0) {
                    mTop = 0;
                    mBottom = mTop + getHeight();
                }
                if (mBottom > screenHeight) {
                    mBottom = screenHeight;
                    mTop = mBottom - getHeight();
                }
                // Deltas are truncated to int, so fractional motion is dropped on each event.
                mDx += (int) dx;
                mDy += (int) dy;


                offsetLeftAndRight((int) dx);
                offsetTopAndBottom((int) dy);
                // The view is clamped after moving: any edge pushed past the box is shifted back
                // by the overshoot, and the shift is added to the running total. For example,
                // screenWidth 1020 and getRight() 1050 shift the view by -30.
                if (getLeft() < 0) {
                    mDx += -(getLeft());
                    offsetLeftAndRight(-(getLeft()));
                }
                if (getRight() > screenWidth) {
                    mDx += (screenWidth) - getRight();
                    offsetLeftAndRight((screenWidth) - getRight());
                }
                if (getTop() < 0) {
                    mDy += -(getTop());
                    offsetTopAndBottom(-(getTop()));
                }

                if (getBottom() > screenHeight) {
                    mDy += screenHeight - getBottom();
                    offsetTopAndBottom(screenHeight - getBottom());
                }

        }
        // Returning true for every action, DOWN included, keeps this view the target for the rest
        // of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // super.onLayout puts the view back at its laid-out position; re-applying the summed
        // offsets restores the dragged position.
        offsetTopAndBottom(mDy);
        offsetLeftAndRight(mDx);

    }

}
