package com.braralor.at.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and the top padding of its content, so callers can
 * scroll to a spot measured from the top of the content.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Top padding of the scrolled content; 0 when there is no content yet.
     */
    public int childGetPaddingTop() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAt(0).getPaddingTop();
    }

    public int getCurrentScrollY() {
        return getScrollY();
    }
}
