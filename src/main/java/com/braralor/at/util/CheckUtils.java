/*
 * Checks that accept null for strings, collections, maps and arrays, plus small checks on screen
 * orientation, the saved landscape setting and merged question numbers.
 */
package com.braralor.at.util;

import android.content.Context;
import android.content.res.Configuration;

import com.braralor.at.application.App;

import java.util.Collection;
import java.util.Map;

public class CheckUtils {

    public static boolean isEmpty(CharSequence s) {
        // True only for length 0: a string of spaces is not empty, so callers trim first when that
        // matters.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * The string itself, or "" for null.
     */
    public static String isEmptyString(String s) {
        return s == null ? "" : s;
    }

    public static boolean isLandscape(Context context) {
        // Reads the current configuration of the given context, so the result is the orientation
        // at the moment of the call.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True unless the marking screens were last switched to portrait (config "screenState" "1").
     */
    public static boolean isGoLandscape() {
        // An unset key defaults to "0", so landscape is the default.
        return !"1".equals(App.getInstance().getConfig("screenState", "0"));
    }

    /**
     * True for a merged question group such as "3,4".
     */
    public static boolean isMoreSubject(String questionNo) {
        // Null or empty gives false. "5" splits into one part and is a single question, "3,4" into
        // two; "3," also gives false because split drops trailing empty parts.
        return !isEmpty(questionNo) && questionNo.split(",").length > 1;
    }
}
