/*
 * Turns this layout into a tap-only target: moves are dropped before they reach its own touch
 * handling or its children. A release counts only when it lands within 5 px of the press.
 * dispatchTouchEvent swallows each MOVE. onTouchEvent forwards DOWN and CANCEL to the normal
 * handling, forwards UP only after a short move and otherwise sends a CANCEL in its place, so no
 * click fires.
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

public class MyLinearLayout3 extends LinearLayout {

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

    public MyLinearLayout3( Context context) {
        super(context);
    }

    public MyLinearLayout3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyLinearLayout3( Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void setScreenHW(Context context) {
        if (mScreenHeight < 0) {
            Point size = Utils.getScreenSize(context);
            mScreenWidth = size.x - DensityUtils.dip2px(106.0f);
            mScreenHeight = size.y - Utils.getStatusBarHeight(context);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither the children nor onTouchEvent see
        // any MOVE; only the raw position is recorded.
        if(ev.getAction()==MotionEvent.ACTION_MOVE){
            logMessage("移动2222");
            //update new position
            relativeMoveX = (int) ev.getRawX();
            relativeMoveY = (int) ev.getRawY();
            return false;
        }else  {
            return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            logMessage("移动");
            return false;
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Whether the normal handling accepted the press becomes this method's result for it.
            isIntercept = super.onTouchEvent(event);
            relativeMoveX = (int) event.getRawX();
            startDownX = relativeMoveX;
            relativeMoveY = (int) event.getRawY();
            startDownY = relativeMoveY;
            logMessage("按下");
        } else if (action == MotionEvent.ACTION_UP) {
            int distanceMovedX = Math.abs((int) event.getRawX() - startDownX);
            int distanceMovedY = Math.abs((int) event.getRawY() - startDownY);
            logMessage(distanceMovedX + "   " + distanceMovedY);

            // Example: press at (100, 200) and release at (104, 203) give 4 and 3, so the UP is
            // forwarded; release at (110, 200) gives 10 and becomes a CANCEL.
            if (5 >= distanceMovedX && 5 >= distanceMovedY) {
                isIntercept = super.onTouchEvent(event);
            } else {
                // A copy is changed rather than the incoming event, which the caller still owns.
                // It is recycled back to the MotionEvent pool once super has seen it.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                isIntercept = false;
            }
            logMessage("抬起");
        } else if (action == MotionEvent.ACTION_CANCEL) {
            isIntercept = super.onTouchEvent(event);
        }
        // For other actions, this returns whatever the previous DOWN, UP or CANCEL left.
        return isIntercept;
    }


    private void logMessage(String s) {
        Log.e("Layout", s);
    }
}
