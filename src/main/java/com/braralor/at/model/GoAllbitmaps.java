/*
 * Carries one bitmap together with its index, tag, question number, url and several width and
 * height values, and passes them through a Parcel. writeToParcel and the Parcel constructor use
 * the same field order, and that order must stay in step whenever a field is added or moved.
 */
package com.braralor.at.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取所有的Bitmap
 */

public class GoAllbitmaps implements Parcelable {
    /**
     * Parceled with writeParcelable, so the bitmap's own content travels in the Parcel with the
     * other fields. A null bitmap comes back as null.
     */
    private Bitmap mBitmap;
    private int index;
    private int tag;
    private String questionNo;
    private String url;
    private int with;
    private int height;
    private int aboveHeight;
    private int topHeight;
    private int allwith;

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public int getTopHeight() {
        return topHeight;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public int getAllwith() {
        return allwith;
    }

    public void setAllwith(int allwith) {
        this.allwith = allwith;
    }

    public int getAboveHeight() {
        return aboveHeight;
    }

    public void setAboveHeight(int aboveHeight) {
        this.aboveHeight = aboveHeight;
    }

    public int getWith() {
        return with;
    }

    public void setWith(int with) {
        this.with = with;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // The bitmap and the other fields carry no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the format that the Parcel constructor reads. Swapping two int
        // writes would silently swap those values on the other side, because they share a type.
        dest.writeParcelable(this.mBitmap, flags);
        dest.writeInt(this.index);
        dest.writeInt(this.tag);
        dest.writeString(this.questionNo);
        dest.writeString(this.url);
        dest.writeInt(this.with);
        dest.writeInt(this.height);
        dest.writeInt(this.aboveHeight);
        dest.writeInt(this.topHeight);
        dest.writeInt(this.allwith);
    }

    public GoAllbitmaps() {
    }

    protected GoAllbitmaps(Parcel in) {
        // Uses Bitmap's class loader so Parcel can rebuild the bitmap.
        this.mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.index = in.readInt();
        this.tag = in.readInt();
        this.questionNo = in.readString();
        this.url = in.readString();
        this.with = in.readInt();
        this.height = in.readInt();
        this.aboveHeight = in.readInt();
        this.topHeight = in.readInt();
        this.allwith = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<GoAllbitmaps> CREATOR = new Parcelable.Creator<GoAllbitmaps>() {
        @Override
        public GoAllbitmaps createFromParcel(Parcel source) {
            return new GoAllbitmaps(source);
        }

        @Override
        public GoAllbitmaps[] newArray(int size) {
            return new GoAllbitmaps[size];
        }
    };
}
