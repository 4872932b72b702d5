/*
 * init picks the clear icon and sets its size. It then hides the icon and adds a text watcher. The
 * watcher and onFocusChanged both call setClearIconVisible, so the icon shows only with focus and
 * text. onTouchEvent clears the text when a lifted touch falls within the icon's horizontal span.
 */
package com.braralor.at.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and holds
 * text; tapping it empties the field. A drawableRight set in the layout is used as the icon.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Kept separately because the right drawable slot is emptied whenever the icon is hidden.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables (left, top, right, bottom) is the right one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses the bounds it is given, so they must be set; for example, a
        // 42px text size gives a 50px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, even when the layout set a drawableRight.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // clearDrawable is null until init has run.
        if (clearDrawable != null) {
            setClearIconVisible(focused && length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap is checked only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit zone is the icon's width to the left of the right padding; for example,
            // width 600, padding 20 and icon 50 give x from 530 to 580. The vertical position is
            // not checked.
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Emptying the text triggers the watcher, which hides the icon.
                setText("");
            }
        }
        // The event still goes to super, so normal cursor and focus handling continue.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three drawables are kept, and the bounds set in init are used.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
