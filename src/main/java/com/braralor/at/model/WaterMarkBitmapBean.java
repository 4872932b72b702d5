/*
 * Pairs a drawn page bitmap with its image url so callers can tell which page and face it belongs
 * to. It only stores the two references and does no drawing itself.
 */
package com.braralor.at.model;

import android.graphics.Bitmap;

/**
 * 画好分数和批注的一页原卷图片；imgUrl 标明是正面（positive）还是反面（reverse）
 */
public class WaterMarkBitmapBean {

    private Bitmap bitmap;
    private String imgUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
