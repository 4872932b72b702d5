/*
 * Builds the slider and the result text in code. The SeekBar listener stamps the time when the
 * thumb is grabbed and runs check when it is released. check sorts the release into success,
 * failure or the final failure, updates failCount and the enabled state, and asks the listener for
 * a message. showResult then shows that message.
 */
package com.braralor.at.widget.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Slider check: the thumb must be dragged all the way to the right. Releasing it short of the end
 * counts as a failure and puts it back at the start; after MAX_FAILED_COUNT failures the slider is
 * locked. The listener is told the outcome and the text it returns is shown under the slider.
 */
public class Captcha extends LinearLayout {
    /**
     * On the third failed release, onMaxFailed is called instead of onFailed.
     */
    private static final int MAX_FAILED_COUNT = 3;
    /**
     * A release counts as a success only at this value.
     */
    private static final int MAX_PROGRESS = 100;

    private final TextSeekbar seekbar;
    private final TextView tvResult;
    private CaptchaListener captchaListener;
    /**
     * Only increases; nothing in this class lowers it or enables the slider again.
     */
    private int failCount;
    /**
     * elapsedRealtime is monotonic, so changes to the wall clock don't distort the drag time.
     */
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Captcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        seekbar = new TextSeekbar(context, null);
        seekbar.setMax(MAX_PROGRESS);
        seekbar.setProgress(0);
        addView(seekbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvResult = new TextView(context);
        tvResult.setText("向右拖动滑块完成验证");
        tvResult.setTextSize(14);
        tvResult.setTextColor(0xFF666666);
        tvResult.setGravity(Gravity.CENTER);
        LayoutParams resultParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 10 dp converted to pixels.
        resultParams.topMargin = (int) (10 * density);
        addView(tvResult, resultParams);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Checked only on release, so passing the end mid-drag counts only if the thumb is
                // let go there.
                check(seekBar.getProgress());
            }
        });
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    private void check(int progress) {
        if (progress >= MAX_PROGRESS) {
            seekbar.setEnabled(false);
            // Example: grabbed at 5000 ms and released at 6200 ms gives 1200.
            long time = SystemClock.elapsedRealtime() - startTime;
            showResult(captchaListener == null ? null : captchaListener.onAccess(time));
            return;
        }
        failCount++;
        seekbar.setProgress(0);
        // Trace: the first and second failures call onFailed(1) and onFailed(2); the third calls
        // onMaxFailed and disables the slider.
        if (failCount >= MAX_FAILED_COUNT) {
            seekbar.setEnabled(false);
            showResult(captchaListener == null ? null : captchaListener.onMaxFailed());
        } else {
            showResult(captchaListener == null ? null : captchaListener.onFailed(failCount));
        }
    }

    private void showResult(String text) {
        // A null result, including the case with no listener, leaves the current text as it is.
        if (text != null) {
            tvResult.setText(text);
        }
    }

    public interface CaptchaListener {
        /**
         * The slider reached the end; time is the drag duration in milliseconds.
         */
        String onAccess(long time);

        /**
         * failCount is the number of failures so far, 1 or 2 while MAX_FAILED_COUNT is 3.
         */
        String onFailed(int failCount);

        String onMaxFailed();
    }
}
