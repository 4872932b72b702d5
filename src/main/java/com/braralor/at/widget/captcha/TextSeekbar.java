package com.braralor.at.widget.captcha;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.braralor.at.R;

public class TextSeekbar extends AppCompatSeekBar {
    private Paint textPaint;
    public TextSeekbar(Context context) {
        super(context);
    }

    /**
     * XML inflation constructor; uses the default seekbar style attribute, so every
     * instance created from a layout gets it.
     */
    public TextSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
