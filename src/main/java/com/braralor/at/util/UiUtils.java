/*
 * Converts density-independent pixels to pixels.
 */
package com.braralor.at.util;

import android.content.Context;

public class UiUtils {

    public static int dipToPx(Context context, int dp) {
        // The +0.5 rounds to the nearest pixel, for example 3 dp at density 2.75 gives 8.75, which
        // becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
