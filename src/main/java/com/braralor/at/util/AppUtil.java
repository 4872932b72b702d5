/*
 * Version helpers: reads the installed version name and compares two dotted version strings number
 * by number.
 */
package com.braralor.at.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.braralor.at.application.App;

public class AppUtil {

    /**
     * The installed versionName, or "" when it cannot be read.
     */
    public static String getApkVersion() {
        Context context = App.getContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when latest is a higher dotted version than current, e.g. "2.1.10" over "2.1.9".
     */
    public static boolean isShouldUpdate(String current, String latest) {
        if (CheckUtils.isEmpty(latest)) {
            return false;
        }
        // A null current becomes "", which splits into a single empty part that counts as 0.
        String[] cur = CheckUtils.isEmptyString(current).split("\\.");
        String[] lat = latest.split("\\.");
        int length = Math.max(cur.length, lat.length);
        for (int i = 0; i < length; i++) {
            // Missing parts count as 0, and parts that are not numbers become 0 through
            // DecimalUtil, so "2.1" against "2.1.0" is equal and gives false. The first part that
            // differs decides, e.g. 10 beats 9 in "2.1.10" against "2.1.9".
            int c = i < cur.length ? DecimalUtil.changeInt(cur[i]) : 0;
            int l = i < lat.length ? DecimalUtil.changeInt(lat[i]) : 0;
            if (l != c) {
                return l > c;
            }
        }
        return false;
    }
}
