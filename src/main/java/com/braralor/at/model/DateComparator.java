/*
 * Orders bitmaps by ascending width, returning -1, 0 or 1; height and other properties are
 * ignored.
 */
package com.braralor.at.model;

import android.graphics.Bitmap;

import java.util.Comparator;

public class DateComparator implements Comparator<Bitmap> {
    @Override
    public int compare(Bitmap lhs, Bitmap rhs) {
        return lhs.getWidth() < rhs.getWidth() ? -1 : (lhs.getWidth() == rhs.getWidth() ? 0 : 1);
    }
}
