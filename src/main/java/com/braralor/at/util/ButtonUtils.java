package com.braralor.at.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: each check is true when it comes within the interval of the previous one.
 */
public class ButtonUtils {

    private static final int DEFAULT_INTERVAL = 1000;
    private static long lastClickTime;
    private static long lastTimeClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < DEFAULT_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastTimeClick(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastTimeClickTime != 0 && now - lastTimeClickTime < intervalMs;
        lastTimeClickTime = now;
        return fast;
    }
}
