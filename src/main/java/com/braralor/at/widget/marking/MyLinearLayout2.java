/*
 * Keeps a two-child layout against the right limit mScreenWidth while the user drags it up and
 * down, and can slide it so only the first child stays inside that limit. dispatchTouchEvent moves
 * the view with layout() during MOVE. On UP it writes the final bounds into RelativeLayout margins
 * so later layout passes keep them. Every event still goes on to super, so the children receive
 * it. All position math reads the first two children, so at least two must exist.
 */
package com.braralor.at.widget.marking;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braralor.at.util.DensityUtils;

public class MyLinearLayout2 extends LinearLayout {

    /**
     * Shared by all instances and filled once by the first constructor call; the width limit here
     * is the screen width less 106 dp.
     */
    private static int mScreenWidth = -1;
    private static int mScreenHeight = -1;
    private float defaultLeft;
    private float defaultRight;
    private float defaultTop;
    private int relativeMoveX, relativeMoveY;

    private int startDownX;
    private int startDownY;
    private boolean isIntercept = false;

    public MyLinearLayout2(Context context) {
        super(context);
        setScreenHW(context);
    }

    public MyLinearLayout2(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScreenHW(context);
    }

    public MyLinearLayout2(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setScreenHW(Context context) {
        if (mScreenHeight < 0) {
            Point size = Utils.getScreenSize(context);
            mScreenWidth = size.x - DensityUtils.dip2px(106.0f);
            mScreenHeight = size.y - Utils.getStatusBarHeight(context);
        }
    }

    /**
     * Toggles between two placements. Example with mScreenWidth 1000, child widths 60 and 200 and
     * a view width of 260: if not already at left 740, it is laid out at 740..1000. Otherwise it
     * goes to 940..1200, leaving only the first child inside the limit.
     */
    public void setVisibility() {
        int top = getTop();
        int bottom = getBottom();
        int width1 = getChildAt(0).getWidth();
        int width2 = getChildAt(1).getWidth();
        if (getLeft() != mScreenWidth - (width1 + width2)) {
            layout(mScreenWidth - (width1 + width2), top, mScreenWidth, bottom);
        } else {
            layout(mScreenWidth - getWidth() + width2, top, mScreenWidth + width2, bottom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {//ACTION_DOWN的时候记录手指按下的位置
            isIntercept = false;
            relativeMoveX = (int) ev.getRawX();
            startDownX = relativeMoveX;
            relativeMoveY = (int) ev.getRawY();
            startDownY = relativeMoveY;
        } else if (action == MotionEvent.ACTION_MOVE) {
            //获取到距离差
            int dy = (int) ev.getRawY() - relativeMoveY;
            //获取左上右下坐标
            int top = getTop() + dy;
            int bottom = getBottom() + dy;
            // Keeps the view between 0 and mScreenHeight; the bottom check runs second, so it wins
            // when the view is taller than that range.
            if (top < 0) {
                top = 0;
                bottom = top + getHeight();
            }
            if (bottom > mScreenHeight) {
                bottom = mScreenHeight;
                top = bottom - getHeight();
            }
            int width1 = getChildAt(0).getWidth();
            int width2 = getChildAt(1).getWidth();
            int left = getLeft();
            int right = left + width1 + width2;
            // Horizontal finger movement is ignored. Only a left edge further left than
            // mScreenWidth - getWidth() is snapped back, so a view that setVisibility slid past
            // the limit keeps its position while dragged.
            if (left < mScreenWidth - getWidth()) {
                left = mScreenWidth - getWidth();
                right = mScreenWidth;
            }
            layout(left, top, right, bottom);
            //update new position
            relativeMoveX = (int) ev.getRawX();
            relativeMoveY = (int) ev.getRawY();
            isIntercept = true;
        } else if (action == MotionEvent.ACTION_UP) {
            int distanceMovedX = Math.abs((int) ev.getRawX() - startDownX);
            int distanceMovedY = Math.abs((int) ev.getRawY() - startDownY);

            // A release within 5 px of the press on both axes counts as a tap and sets
            // isIntercept; any larger drag clears it.
            if (5 >= distanceMovedX && 5 >= distanceMovedY) {
                isIntercept = true;
            } else {
                isIntercept = false;
            }

            int width1 = getChildAt(0).getWidth();
            int width2 = getChildAt(1).getWidth();
            int left = getLeft();
            int right = left + width1 + width2;
            if (left < mScreenWidth - getWidth()) {
                left = mScreenWidth - getWidth();
                right = mScreenWidth;
            }
            // These params only fit a RelativeLayout parent. The right margin is the gap between
            // the right edge and the parent's right side, e.g. parent width 1080 and right 1000
            // give 80.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(left, getTop(), ((ViewGroup) getParent()).getWidth() - right, 0);
            setLayoutParams(params);
        }

        if (action == MotionEvent.ACTION_MOVE) {
            logMessage("dispatch移动");
        } else if (action == MotionEvent.ACTION_DOWN) {
            logMessage("dispatch按下");
        } else if (action == MotionEvent.ACTION_UP) {
            logMessage("dispatch抬起");
        }
        // Events always continue to super, so children get the whole gesture alongside the drag.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            logMessage("Intercept移动");
        } else if (action == MotionEvent.ACTION_DOWN) {
            logMessage("Intercept按下");
        } else if (action == MotionEvent.ACTION_UP) {
            logMessage("Intercept抬起");
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void logMessage(String s) {
        Log.e("Layout", s);
    }
}
