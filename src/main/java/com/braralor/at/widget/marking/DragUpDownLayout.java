/*
 * Lets the user slide this layout along one axis only, vertically in landscape and horizontally in
 * portrait, inside a box made from the display size minus a fixed 106.3 dp strip and any notch.
 * getwith fixes the orientation, reads the raw size and asks NotchScreenManager for notch info,
 * whose callback sets the bounds through getWh. Touch handling, reventBorder and setVisibility all
 * move the view with offsetLeftAndRight/offsetTopAndBottom and add the same amount to mDx/mDy,
 * which onLayout re-applies after each layout pass. setVisibility and isVisibility use the second
 * child's size to push the layout off the far edge or bring it back.
 */
package com.braralor.at.widget.marking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import com.braralor.at.application.App;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.LogUtil;

import java.lang.reflect.Method;

public class DragUpDownLayout extends LinearLayout {

    private float mLastTouchX = 0f;// 上一次按下的X位置
    private float mLastTouchY = 0f;// 上一次按下的Y位置
    private float mMoveX = 0f;// 移动时的X位置
    private float mMoveY = 0f;// 移动时的Y位置

    private float mTop;
    private float mLeft;
    private float mRight;
    private float mBottom;
    /**
     * Running pixel offsets from the laid-out position. Each offset call must add the same amount
     * here, or onLayout will restore a different spot.
     */
    private int mDx;
    private int mDy;
    private boolean isLeft = true;
    boolean moveRight = false;
    boolean moveLeft = false;
    /**
     * Written only in getwith, which the constructors call, so later orientation changes do not
     * update it.
     */
    private boolean isLandscape;
    int rawWidth;
    int rawHeight;
    /**
     * Drag limits in pixels, written by getWh from the notch callback and by setWithAndHeight;
     * whichever runs last wins.
     */
    private int screenHeight;
    private int screenWidth;
    private int notchheight = 0;
    private int notchWith = 0;


    public DragUpDownLayout(Context context) {
        super(context);
        getwith(context);
    }

    public DragUpDownLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        getwith(context);
    }

    public DragUpDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getwith(context);
    }

    /**
     * Portrait example: rawHeight 2340, a strip converting to 319px and a notch bottom of 80 give
     * screenHeight 1941. Width stays rawWidth minus notchWith, which is 0 in portrait.
     */
    void getWh() {
        int offetPixleHeight = 0;
        int offetPixleWidth = 0;

        if (isLandscape) {
            offetPixleHeight = DensityUtils.dip2px(106.3f);
        } else
            offetPixleWidth = DensityUtils.dip2px(106.3f);

        screenWidth = rawWidth - offetPixleHeight - notchWith;
        screenHeight = rawHeight - offetPixleWidth - notchheight;
        Log.e("haha", "get+screenWidth=" + screenWidth);

        Log.e("haha", "get+screenHeight=" + screenHeight);


    }

    public void getwith(Context context) {
        // Orientation must be set before getScreenRealH, which uses it to swap the configured
        // sizes.
        isLandscape = CheckUtils.isLandscape(context);
        getScreenRealH(context);

        // Needs an Activity context. With several notch rects the last one sets the value: in
        // landscape only its width is used, in portrait only its bottom edge.
        NotchScreenManager.getInstance().getNotchInfo((Activity) context, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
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

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void getScreenRealH(Context context) {

        String screenHeight = App.getInstance().getConfig("screenHeight");
        String screenWidth = App.getInstance().getConfig("screenWidth");
        // When a configured screenHeight exists, both stored values are used and swapped in
        // landscape so that rawWidth gets the stored height.
        if (!CheckUtils.isEmpty(screenHeight)) {
            rawWidth = isLandscape ? DecimalUtil.changeInt(screenHeight) : DecimalUtil.changeInt(screenWidth);
            rawHeight = (isLandscape ? DecimalUtil.changeInt(screenWidth) : DecimalUtil.changeInt(screenHeight));
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // On API 17+ the height comes from getRealMetrics, which includes the system bars,
            // while the width comes from DensityUtils.getScreenW(). Older releases try
            // getRealMetrics by reflection and fall back to getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(outMetrics);
                rawHeight = outMetrics.heightPixels;
                rawWidth = DensityUtils.getScreenW();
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

    /**
     * Pulls the view back inside the box on the drag axis only, shifting it by the overshoot and
     * recording the shift so that onLayout keeps the result.
     */
    public void reventBorder() {
        if (isLandscape) {
            //如果顶点小于0
            LogUtil.e("getTop()=" + getTop() + "getBottom()=" + getBottom() + "screenHeight=" + screenHeight);
            if (getTop() < 0) {
                mDy += -(getTop());
                offsetTopAndBottom(-(getTop()));
            }

            if (getBottom() > screenHeight) {
                mDy += screenHeight - getBottom();
                offsetTopAndBottom(screenHeight - getBottom());
            }
        } else {
            if (getLeft() < 0) {
                mDx += -(getLeft());
                offsetLeftAndRight(-(getLeft()));
            }

            //        right
            if (getRight() > screenWidth) {
                mDx += (screenWidth) - getRight();
                offsetLeftAndRight((screenWidth) - getRight());
            }
        }

    }

    /**
     * Overrides the bounds from getWh; a notch callback that runs afterwards recomputes and
     * replaces them.
     */
    public void setWithAndHeight(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }


    // 在贴边显示与移出屏幕（按第二个子View的尺寸）之间切换
    public boolean setVisibility() {
        int child1Width = getChildAt(0).getWidth();
        // The hidden amount is the second child's width in landscape and its height in portrait;
        // getChildAt(1) must exist.
        int child2Width = isLandscape ? getChildAt(1).getWidth() : getChildAt(1).getHeight();
        if (isLandscape) {
            LogUtil.e("getRight()=" + getRight() + "screenWidth=" + screenWidth+"child2Width="+child2Width);
            // Landscape trace with screenWidth 2000 and child2Width 300: getRight() 2000 moves to
            // 2300 and the call returns false. On the next call scur is 300, not below 300, so the
            // view snaps back to 2000 and the call returns true.
            int scur = Math.abs(getRight() - screenWidth);
            if (getRight() <= screenWidth || scur < child2Width) {
                int n = screenWidth + child2Width;
                mDx += n - getRight();
                offsetLeftAndRight(n - getRight());
                return false;
            }
            mDx += screenWidth - getRight();
            offsetLeftAndRight(screenWidth - getRight());
            return true;
        } else {
            // Portrait toggles on the bottom edge alone. When getBottom() <= screenHeight it
            // pushes the bottom to screenHeight plus the child's height and returns false;
            // otherwise it snaps back and returns true.
            if (getBottom() <= screenHeight) {
                int n = screenHeight + child2Width;
                mDy += n - getBottom();
                offsetTopAndBottom(n - getBottom());
                return false;
            } else {
                mDy += screenHeight - getBottom();
                offsetTopAndBottom(screenHeight - getBottom());
                return true;
            }
        }

    }

    /**
     * Returns false while the second child's size is 0, such as before layout. Otherwise it
     * returns true while the far edge on the toggle axis is within the box.
     */
    public boolean isVisibility() {
        int child2Width = isLandscape ? getChildAt(1).getWidth() : getChildAt(1).getHeight();
        if (child2Width == 0) {
            return false;
        }
        if (isLandscape) {
            LogUtil.e("getRight()=" + getRight() + "screenWidth=" + screenWidth+"child2Width="+child2Width);
            if (getRight() > screenWidth) {
                return false;
            } else
                return true;
        } else {
            if (getBottom() > screenHeight) {
                return false;
            } else
                return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                // DOWN returns false, so the children still get the press; only the touch point is
                // kept.
                return false;
            case MotionEvent.ACTION_MOVE:
                mMoveX = event.getX();
                mMoveY = event.getY();
                boolean b = true;
                // Only the drag axis must move 5px: horizontal in portrait, vertical in landscape.
                if (!isLandscape && Math.abs(mMoveX - mLastTouchX) < 5) {
//             小于5则是属于一般的误操作，说明还属于点击事件，不拦截
                    b = false;
                }
                if (isLandscape && Math.abs(mMoveY - mLastTouchY) < 5) {
                    b = false;
                }
                return b;
            default:
                return false;
        }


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
                // Coordinates are relative to this view, which moves with the finger, so the
                // distance from the down point acts as the delta since the last shift.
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
                // Only the drag-axis delta is recorded and applied, truncated to int; motion on
                // the other axis is ignored.
                if (this.isLandscape) {
                    mDy += (int) dy;

                } else {
                    mDx += (int) dx;
                }

                // 横屏只能上下移动，竖屏只能左右移动
                if (this.isLandscape) {
                    offsetTopAndBottom((int) dy);
                } else {
                    offsetLeftAndRight((int) dx);

                }


                // All four edges are clamped, not only the drag axis. So in landscape, a view that
                // setVisibility pushed past screenWidth is pulled back to that edge by the first
                // move.
                if (getLeft() < 0) {
                    mDx += -(getLeft());
                    offsetLeftAndRight(-(getLeft()));
                }

                //right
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

                // Consuming every action, DOWN included, keeps the rest of the gesture coming to
                // this view.
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-applies the summed offsets after super.onLayout resets the position, so both dragged
        // and hidden positions survive a relayout.
        offsetTopAndBottom(mDy);
        offsetLeftAndRight(mDx);
    }

}
