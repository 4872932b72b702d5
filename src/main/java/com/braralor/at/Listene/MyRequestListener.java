package com.braralor.at.Listene;

/**
 * Told when a marked page image is shown; bili and bilh are the horizontal and vertical scale
 * from the source image to the shown one.
 */
public interface MyRequestListener {
    void loadImage(double bili, double bilh, int iswhat);
}
