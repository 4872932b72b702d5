/*
 * Lets a wrapped view be dragged while still passing plain taps to it. onInterceptTouchEvent
 * watches each gesture before the child does, and once the finger has moved far enough it claims
 * the rest of the gesture. onTouchEvent then moves the view by raw-coordinate deltas through
 * moveBy, which keeps it inside its parent. Both handlers share the down point, the last point and
 * the dragging flag. Builder removes the view from any old parent, wraps it and adds the wrapper
 * on top of the activity's content.
 */
package com.braralor.at.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Floating view that the user can drag around the activity. Built with
 * {@code new Builder().setActivity(a).setView(v).build()}: the view is wrapped and placed on top
 * of the activity's content. A touch that moves farther than the touch slop drags the view
 * (kept inside the content area); shorter touches reach the wrapped view's own click listeners.
 */
public class SonnyJackDragView extends FrameLayout {
    /**
     * Distance in pixels, already scaled for screen density, that a touch must travel before it
     * counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw (screen) coordinates are used because the view itself moves during a drag, so its local
     * coordinates would shift under the finger.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    /**
     * Set by the intercept pass once the slop is passed; returning true there sends the rest of
     * the gesture to onTouchEvent and a cancel to the child.
     */
    private boolean dragging;

    public SonnyJackDragView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The intercept pass sees the down before any child, so the start point is
                // recorded here even when the child goes on to take the touch.
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is tested alone: with a slop of 8, a 10 px move to the right starts a
                // drag, while 5 px on both axes does not.
                if (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        // While this is false, events keep going to the child, so its click listeners still work.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; returning true keeps the rest of the
                // gesture here, and every later move drags, since this path has no slop test.
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The intercept pass never updates lastRaw on moves, so the first move here covers
                // the whole distance from the down point and the view catches up with the finger.
                moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the flag so the next gesture starts in click mode.
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Example: a parent 1080 wide and a view 200 wide give maxX 880, so a target of 900
        // becomes 880 and -20 becomes 0; the outer max(0) pins a view wider than its parent to 0.
        float maxX = Math.max(0, parent.getWidth() - getWidth());
        float maxY = Math.max(0, parent.getHeight() - getHeight());
        setX(Math.max(0, Math.min(maxX, getX() + dx)));
        setY(Math.max(0, Math.min(maxY, getY() + dy)));
    }

    /**
     * Both setters must be called before build, which dereferences the activity and the view.
     */
    public static class Builder {
        private Activity activity;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            SonnyJackDragView dragView = new SonnyJackDragView(activity);
            // A view can have only one parent, and addView throws if it still has one, so the view
            // is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            dragView.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The content FrameLayout holds the activity's layout; adding the wrapper last draws
            // it above that layout, starting at the top-left corner.
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(dragView, new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return dragView;
        }
    }
}
