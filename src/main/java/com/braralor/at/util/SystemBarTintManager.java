/*
 * The constructor places a plain tint view at the top of the activity's decor view, sized to the
 * status bar. It stays hidden until setStatusBarTintEnabled shows it, and setStatusBarTintColor
 * paints it. Icon colour is changed separately, by flipping one system UI flag on the decor view.
 */
package com.braralor.at.util;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints the area under a translucent status bar with a view of the chosen colour, and switches
 * the status bar icons between light and dark.
 */
public class SystemBarTintManager {

    /**
     * Created once per manager; every later call changes only this view.
     */
    private final View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        // The decor view is a FrameLayout, so top gravity pins the view under the status bar.
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        // Hidden until tinting is enabled.
        mStatusBarTintView.setVisibility(View.GONE);
        // Added as the last child, so it is drawn over the window content.
        decorView.addView(mStatusBarTintView);
    }

    private static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the dimension does not exist, which gives the view a height
        // of 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        mStatusBarTintView.setBackgroundColor(color);
    }

    /**
     * darkmode true gives dark status bar icons (Android 6 and later).
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and changes one bit, so the other system UI flags are kept.
            int flags = decorView.getSystemUiVisibility();
            if (darkmode) {
                // A light status bar flag makes the platform draw dark icons.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
