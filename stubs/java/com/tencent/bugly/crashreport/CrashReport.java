/*
 * Plain stand-in for the Bugly crash-report service (the served SDK installs its own crash handler,
 * reads /proc and logcat and ends the process, which the host here can't take): init only records
 * the app id it was given.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
