/*
 * Carries one teacher annotation on a question image: the question number, image URL and index,
 * page and position values, and two bitmaps for the annotation image and a handwriting overlay. It
 * is Parcelable so it can travel between Android components. Only questionNo, imageIndex and url
 * cross a parcel; every other field comes back at its default of 0 or null.
 */
package com.braralor.at.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class TeacherRemarks implements Parcelable{
    private String questionNo;

    private int topHeight;

    private int pageIndex;

    private int coordinateX;

    private int coordinateY;

    private int imageIndex;

    private String url;

    /**
     * Not written to the parcel, so a parceled copy loses it and it has to be set again.
     */
    private Bitmap painScaledBitmap;//添加手写笔迹图片


    public int getTopHeight() {
        return topHeight;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public int getCoordinateY() {
        return coordinateY;
    }

    public void setCoordinateY(int coordinateY) {
        this.coordinateY = coordinateY;
    }

    public int getCoordinateX() {
        return coordinateX;
    }

    public void setCoordinateX(int coordinateX) {
        this.coordinateX = coordinateX;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getPainScaledBitmap() {
        return painScaledBitmap;
    }

    public void setPainScaledBitmap(Bitmap painScaledBitmap) {
        this.painScaledBitmap = painScaledBitmap;
    }

    public Bitmap getResource() {
        return resource;
    }

    public void setResource(Bitmap resource) {
        this.resource = resource;
    }

    /**
     * Declared after its accessors, which Java allows; like the other bitmap, it is left out of
     * parcelling.
     */
    private Bitmap resource;//批注的图片

    /**
     * Sets only the three parcelled fields; topHeight, pageIndex and both coordinates start at 0,
     * and both bitmaps start at null, until set.
     */
    public TeacherRemarks(String questionNo, String url, int imageIndex) {
        this.questionNo = questionNo;
        this.url = url;
        this.imageIndex = imageIndex;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is string, int, string. It must match the read order in
        // readFromParcel and in the Parcel constructor, or values are read into the wrong fields.
        dest.writeString(this.questionNo);
        dest.writeInt(this.imageIndex);
        dest.writeString(this.url);
    }

    /**
     * Refills an existing instance in place; fields not read here keep whatever they held before
     * the call.
     */
    public void readFromParcel(Parcel source) {
        this.questionNo = source.readString();
        this.imageIndex = source.readInt();
        this.url = source.readString();
    }

    protected TeacherRemarks(Parcel in) {
        this.questionNo = in.readString();
        this.imageIndex = in.readInt();
        this.url = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<TeacherRemarks> CREATOR = new Creator<TeacherRemarks>() {
        @Override
        public TeacherRemarks createFromParcel(Parcel source) {
            return new TeacherRemarks(source);
        }

        @Override
        public TeacherRemarks[] newArray(int size) {
            return new TeacherRemarks[size];
        }
    };
}
