package com.braralor.at.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText with the same clear icon as ClearEditText; used for the password fields.
 */
public class ClearsEditText extends ClearEditText {

    public ClearsEditText(Context context) {
        super(context);
    }

    public ClearsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
