/*
 * An image view that reports every move event as unhandled, while the base class still gets the
 * down, up and cancel events. dispatchTouchEvent returns false for ACTION_MOVE before onTouchEvent
 * runs. On release, onTouchEvent compares the raw position with the one saved at ACTION_DOWN. A
 * drag of more than 5 px on either axis is passed to the base class as ACTION_CANCEL instead of
 * the real up event.
 */
package com.braralor.at.widget.marking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyImageView extends AppCompatImageView {
    private int relativeMoveX, relativeMoveY;

    private int startDownX, startDownY;// raw position of the last ACTION_DOWN

    /**
     * Base-class result for the latest down, up or cancel, returned by onTouchEvent for those
     * events.
     */
    private boolean isIntercept = false;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // move events are not handled by this view
                logMessage("\u79fb\u52a82222");
                relativeMoveX = (int) ev.getRawX();
                relativeMoveY = (int) ev.getRawY();
                return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                logMessage("\u79fb\u52a8");
                return false;
            case MotionEvent.ACTION_DOWN:
                // Returning the base result for the down event decides whether the rest of the
                // gesture is delivered to this view at all.
                isIntercept = super.onTouchEvent(event);
                startDownX = relativeMoveX = (int) event.getRawX();
                startDownY = relativeMoveY = (int) event.getRawY();
                logMessage("\u6309\u4e0b");
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at raw (100, 200) and up at (104, 210) gives distances 4 and 10,
                // and 10 exceeds 5, so the gesture is cancelled.
                int xMoveDistance = Math.abs((int) event.getRawX() - startDownX);
                int yMoveDistance = Math.abs((int) event.getRawY() - startDownY);
                logMessage(xMoveDistance + "   " + yMoveDistance);
                // only treat the release as a click when the finger moved at most 5 px
                if (5 < xMoveDistance || 5 < yMoveDistance) {
                    // A copy is changed to ACTION_CANCEL so the original up event is left
                    // unaltered, and the copy is recycled after use.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    isIntercept = false;
                } else {
                    isIntercept = super.onTouchEvent(event);
                }
                logMessage("\u62ac\u8d77");
                break;
            case MotionEvent.ACTION_CANCEL:
                isIntercept = super.onTouchEvent(event);
                break;
        }
        // Returns the result stored for the down event or decided on release or cancel.
        return isIntercept;
    }

    private void logMessage(String message) {
        Log.e("IMAGE_VIEW", message);
    }
}
