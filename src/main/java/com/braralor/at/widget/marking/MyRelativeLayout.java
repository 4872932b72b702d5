/*
 * Gives a RelativeLayout the same tap-only touch handling. dispatchTouchEvent drops every MOVE
 * before it reaches this layout or its children. onTouchEvent passes DOWN and CANCEL to the normal
 * handling and turns a release more than 5 px from the press into a CANCEL. Log output uses its
 * own tag.
 */
package com.braralor.at.widget.marking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    /**
     * Raw screen coordinates. startDownX and startDownY hold the press point that the release
     * distance is measured from.
     */
    private int relativeMoveX, relativeMoveY;
    private boolean isIntercept = false;
    private int startDownX;
    private int startDownY;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false here, before super, is what keeps MOVE from reaching onTouchEvent or any
        // child.
        if(ev.getAction()==MotionEvent.ACTION_MOVE){
            logMessage("移动2222");
            //update new position
            relativeMoveX = (int) ev.getRawX();
            relativeMoveY = (int) ev.getRawY();
            return false;
        }else
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            logMessage("移动");
            return false;
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Whether the normal handling accepted the press becomes the return value for this
            // action.
            isIntercept = super.onTouchEvent(event);
            relativeMoveX = (int) event.getRawX();
            startDownX=relativeMoveX;
            relativeMoveY = (int) event.getRawY();
            startDownY=relativeMoveY;
            logMessage("按下");
        } else if (action == MotionEvent.ACTION_UP) {
            int distanceMovedX = Math.abs((int) event.getRawX() - startDownX);
            int distanceMovedY = Math.abs((int) event.getRawY() - startDownY);
            logMessage(distanceMovedX+"   "+distanceMovedY);

            // A larger movement returns false and hands super a CANCEL instead, so no click fires.
            if (5 >= distanceMovedX && 5 >= distanceMovedY) {
                isIntercept=super.onTouchEvent(event);
            } else {
                // A copy is altered so the caller's event stays untouched; it is recycled once
                // super has used it.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                isIntercept=false;
            }
            logMessage("抬起");
        } else if (action == MotionEvent.ACTION_CANCEL) {
            isIntercept=super.onTouchEvent(event);
        }
        // For other actions, this returns the value left by the previous DOWN, UP or CANCEL.
        return isIntercept;
    }


    private void logMessage(String s) {
        Log.e("IMAGE_VIEW", s);
    }
}
