/*
 * Converts between dp, sp and pixels and reports the screen size, using the application context's
 * display metrics everywhere except px2sp, which uses the context it is given.
 */
package com.braralor.at.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.braralor.at.application.App;

public class DensityUtils {

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenW() {
        return metrics().widthPixels;
    }

    public static int getScreenH() {
        return metrics().heightPixels;
    }
}
