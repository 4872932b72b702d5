/*
 * Shows toasts from any thread by posting to the main thread when needed.
 */
package com.braralor.at.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.braralor.at.application.App;

public class ToastUtil {

    /**
     * Bound to the main looper, so posted toasts always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast; may be called from any thread.
     */
    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Uses the application context, so the toast does not hold on to an activity.
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
