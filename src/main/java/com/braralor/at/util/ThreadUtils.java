/*
 * Runs tasks either on one shared background pool or on the main thread.
 */
package com.braralor.at.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    /**
     * The cached pool creates threads as needed, with no upper limit, and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnBackgroundThread(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is queued for later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
