/*
 * Plain stand-in for the Umeng analytics service's MobclickAgent (the served SDK's classes fail
 * Robolectric's bytecode verification): it records the calls in memory and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    /** The events and page calls made, e.g. "onEvent:tongxunlu". */
    public static final List<String> CALLS = new ArrayList<>();

    public static void onResume(Context context) {
        CALLS.add("onResume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        CALLS.add("onPause:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        CALLS.add("onEvent:" + eventId);
    }
}
