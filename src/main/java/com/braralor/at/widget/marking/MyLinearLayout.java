/*
 * Lets the user drag this layout around the screen while keeping it inside a fixed rectangle.
 * onInterceptTouchEvent records the press and decides on each move whether to take the gesture
 * from the children. onTouchEvent then shifts the view by the finger's raw-coordinate delta,
 * clamps it and stores the new top-left. onLayout reapplies that stored position after every
 * layout pass, so a relayout does not move the view back.
 */
package com.braralor.at.widget.marking;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.braralor.at.util.DensityUtils;

public class MyLinearLayout extends LinearLayout {

    /**
     * Static, so the first instance computes the bounds and every later instance of this class
     * shares them; -1 means not yet computed.
     */
    private static int mScreenWidth = -1;
    private static int mScreenHeight = -1;
    private float defaultLeft;
    private float defaultRight;
    private float defaultTop;
    private int relativeMoveX, relativeMoveY;
    private int leftss;
    private boolean isIntercept = false;

    private int startDownX;
    private int startDownY;
    private int tops;
    /**
     * -10000 marks that no drag has happened yet, so onLayout leaves the laid-out position alone
     * until the first MOVE.
     */
    private int lefts = -10000;

    private float mLastTouchX = 0f;
    private float mLastTouchY = 0f;

    private float mMoveX = 0f;
    private float mMoveY = 0f;
    public MyLinearLayout(Context context) {
        super(context);
        setScreenHW(context);
    }

    public MyLinearLayout( Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setScreenHW(context);
    }

    public MyLinearLayout( Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScreenHW(context);
    }
    /**
     * Only the first call does work. The width limit is the screen width less 106.5 dp, and the
     * height limit is the screen height less the status bar.
     */
    private void setScreenHW(Context context) {
        if (mScreenHeight < 0) {
            Point size = Utils.getScreenSize(context);
            mScreenWidth = size.x - DensityUtils.dip2px(106.5f);
            mScreenHeight = size.y - Utils.getStatusBarHeight(context);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: laid out at top 0 with tops 300, the view is shifted down by 300 to where it
        // was last dragged.
        super.onLayout(changed, left, top, right, bottom);
        if (lefts!=-10000){
            offsetTopAndBottom(tops - top);
            offsetLeftAndRight(lefts - left);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        logMessage("onMeasure=");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            isIntercept = false;
            relativeMoveX = (int) event.getRawX();
            startDownX = relativeMoveX;
            relativeMoveY = (int) event.getRawY();
            startDownY = relativeMoveY;
        } else if (action == MotionEvent.ACTION_MOVE) {
            //获取到距离差
            int dx = (int) event.getRawX() - relativeMoveX;
            int dy = (int) event.getRawY() - relativeMoveY;
            int left = getLeft() + dx;
            int top = getTop() + dy;
            int right = getRight() + dx;
            int bottom = getBottom() + dy;
            if (left < 0) {
                left = 0;
                right = left + getWidth();
            }
            // These checks run after the left and top ones, so they win when the view is larger
            // than the range. Example: mScreenWidth 1000, width 200, left moved to 850 gives right
            // 1050, clamped to right 1000 and left 800.
            if (right > mScreenWidth) {
                right = mScreenWidth;
                left = right - getWidth();
            }
            if (top < 0) {
                top = 0;
                bottom = top + getHeight();
            }
            if (bottom > mScreenHeight) {
                bottom = mScreenHeight;
                top = bottom - getHeight();
            }
            lefts =left;
            tops =top;

            offsetLeftAndRight(left - getLeft());
            offsetTopAndBottom(top - getTop());

            //update new position
            relativeMoveX = (int) event.getRawX();
            relativeMoveY = (int) event.getRawY();
            isIntercept = true;

        }
        if (action == MotionEvent.ACTION_MOVE) {
            logMessage("dispatch22移动");
        } else if (action == MotionEvent.ACTION_DOWN) {
            logMessage("dispatch22按下");
        } else if (action == MotionEvent.ACTION_UP) {
            logMessage("dispatch22抬起");
        }
        // Returning true for every action keeps this view as the target for the rest of the
        // gesture.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (action & MotionEvent.ACTION_MASK) {
            // The press is never intercepted, so children get it. After a later intercept,
            // onTouchEvent measures its moves from the origin recorded here.
            case MotionEvent.ACTION_DOWN:
                relativeMoveX = (int) ev.getRawX();
                startDownX = relativeMoveX;
                relativeMoveY = (int) ev.getRawY();
                startDownY = relativeMoveY;
                return false;
            case MotionEvent.ACTION_MOVE:
                int distanceMovedX = Math.abs(x - startDownX);
                int distanceMovedY = Math.abs(y - startDownY);
                mMoveX = ev.getX();
                mMoveY = ev.getY();
                // Intercepts only while the displacement from the press is at most 5 px on both
                // axes. Example: press at (100, 100), then a move to (103, 104) returns true and a
                // move to (110, 100) returns false.
                return 5 >= distanceMovedX && 5 >= distanceMovedY;
        }
        return false;
    }

    private void logMessage(String s) {
        Log.e("Layout", s);
    }
}
