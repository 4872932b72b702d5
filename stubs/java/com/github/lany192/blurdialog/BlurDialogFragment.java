// Stand-in for BlurDialog (com.github.lany192.blurdialog), which no registry serves: a support
// DialogFragment that, while shown, lays a blurred snapshot of the activity behind the dialog
// (leaving the action bar sharp unless isActionBarBlurred) and dims it if isDimmingEnable.
package com.github.lany192.blurdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BlurDialogFragment extends DialogFragment {

    /**
     * These are fixed in this stub. The library lets a subclass choose the down-scale factor and
     * blur radius, with these values as the defaults.
     */
    private static final int DOWN_SCALE_FACTOR = 4;
    private static final int BLUR_RADIUS = 8;

    private ImageView mBlurredView;

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            if (isDimmingEnable()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        if (mBlurredView == null) {
            addBlurredView();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlurredView();
    }

    private void addBlurredView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (!(decorView instanceof ViewGroup) || decorView.getWidth() == 0 || decorView.getHeight() == 0) {
            return;
        }
        int top = 0;
        if (!isActionBarBlurred() && activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null && actionBar.isShowing()) {
                top = actionBar.getHeight();
            }
        }
        int width = decorView.getWidth();
        int height = decorView.getHeight() - top;
        if (height <= 0) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(Math.max(1, width / DOWN_SCALE_FACTOR), Math.max(1, height / DOWN_SCALE_FACTOR), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        canvas.scale(1f / DOWN_SCALE_FACTOR, 1f / DOWN_SCALE_FACTOR);
        canvas.translate(0, -top);
        decorView.draw(canvas);
        // This stub blurs synchronously on the main thread with a plain box blur. The library
        // computes the blur in a background task, using RenderScript or its own fast blur.
        blur(snapshot, BLUR_RADIUS / DOWN_SCALE_FACTOR + 1);

        mBlurredView = new ImageView(activity);
        mBlurredView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBlurredView.setImageBitmap(snapshot);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.topMargin = top;
        ((ViewGroup) decorView).addView(mBlurredView, params);
    }

    private void removeBlurredView() {
        if (mBlurredView != null && mBlurredView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBlurredView.getParent()).removeView(mBlurredView);
        }
        mBlurredView = null;
    }

    /** Box blur, one horizontal and one vertical pass. */
    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[pixels.length];
        boxPass(pixels, out, w, h, radius, 1, w);
        boxPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each line of `length` pixels (step apart) over the radius; `lines` lines start `lineStep` apart. */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
