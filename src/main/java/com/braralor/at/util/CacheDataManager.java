/*
 * Walks the internal and external cache directories recursively, either adding up their file sizes
 * into a readable string or deleting everything inside them. The two top folders themselves are
 * kept. A null or missing directory counts as size 0 and is skipped when clearing, which covers
 * getExternalCacheDir returning null when external storage is unavailable.
 */
package com.braralor.at.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read; such a folder adds nothing to
        // the size.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder's contents are deleted first because File.delete removes only empty
                // directories.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Under 1 KB gives "0K"; otherwise KB, MB or GB to 2 places, e.g. "1.50MB".
     */
    private static String getFormatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 1,572,864 bytes is 1536
        // KB, then 1.5, printed as "1.50MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // new BigDecimal(double) takes the exact binary value, which is then rounded HALF_UP to 2
        // places.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
