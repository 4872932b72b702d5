/*
 * Declares getce, a static method taking a Context, whose body is empty.
 */
package com.braralor.at.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class WindowInsetsUtil {
    @SuppressLint("ObsoleteSdkInt")
    public static void getce(Context context) {
    }
}
