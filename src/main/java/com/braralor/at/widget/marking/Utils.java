/*
 * Screen-size and status-bar helpers whose results are cached in static fields shared across the
 * process.
 */
package com.braralor.at.widget.marking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class Utils {
    private static int statusBarHeight;
    private static final Point screenSize = new Point();

    /**
     * Returns the same shared Point on every call. The Point is replaced only when the display
     * reports a positive area that exceeds the stored size in width or height. A null context just
     * returns what is stored, which is (0, 0) before any successful call.
     */
    public static Point getScreenSize(Context context) {
        if (context == null) {
            return screenSize;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Display dis = wm.getDefaultDisplay();
            if (dis != null) {
                dis.getMetrics(dm);
                int w = dm.widthPixels;
                int h = dm.heightPixels;
                if ((w * h) > 0 && (w > screenSize.x || h > screenSize.y)) {
                    screenSize.set(w, h);
                }
            }
        }
        return screenSize;
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // The height is cached, and a result of zero or less is retried on the next call. It first
        // takes the top of the window's visible frame, which needs the context to be an Activity.
        // It then falls back to the system status_bar_height dimension read by reflection; a
        // failure there is printed and leaves the value unset.
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            ((Activity)context).getWindow().getDecorView().
                    getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            // 通过反射方式
            if (statusBarHeight <= 0) {
                try {
                    @SuppressLint("PrivateApi") Class c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();

                    int resourceId = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return statusBarHeight;
    }
}
