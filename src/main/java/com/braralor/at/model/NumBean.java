/*
 * Carries one score value with its coordinates, delete position, percentages and picture index,
 * and can move between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eight fields in the same order, so both must change together.
 * CREATOR is what the platform calls to rebuild an instance. getScore trims its text only on the
 * way out.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class NumBean implements Parcelable {
    private String score;
    private double x;
    private double y;
    private int deleteX;
    private int deleteY;
    private int picIndex;
    private float percentX;//x轴百分比
    private float percentY;//y轴百分比

    /**
     * Removes a trailing ".0" from the stored text, so "8.0" comes back as "8". The field itself, and
     * what goes into the parcel, keep the raw value.
     */
    public String getScore() {
        // Throws NullPointerException if score was never set or was read back as null. Only a "."
        // followed by one final "0" is removed: "10.0" becomes "10", while "8.00" and "8.50" stay
        // unchanged.
        return score.replaceAll("\\.0$", "");
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public float getPercentY() {
        return percentY;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
        Log.i("MainActivity", "picIndex: " + picIndex);
    }

    public float getPercentX() {
        return percentX;
    }

    public void setPercentX(float percentX) {
        this.percentX = percentX;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
        Log.i("MainActivity", "picIndex: " + picIndex);
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getDeleteX() {
        return deleteX;
    }

    public void setDeleteX(int deleteX) {
        this.deleteX = deleteX;
    }

    public int getDeleteY() {
        return deleteY;
    }

    public void setDeleteY(int deleteY) {
        this.deleteY = deleteY;
    }

    public NumBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format: it must match the reads in
        // NumBean(Parcel) one for one, or every later field is read from the wrong position.
        dest.writeString(this.score);
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
        dest.writeInt(this.deleteX);
        dest.writeInt(this.deleteY);
        dest.writeInt(this.picIndex);
        dest.writeFloat(this.percentX);
        dest.writeFloat(this.percentY);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a null score written out
     * comes back as null.
     */
    protected NumBean(Parcel in) {
        this.score = in.readString();
        this.x = in.readDouble();
        this.y = in.readDouble();
        this.deleteX = in.readInt();
        this.deleteY = in.readInt();
        this.picIndex = in.readInt();
        this.percentX = in.readFloat();
        this.percentY = in.readFloat();
    }

    /**
     * The platform finds this field by its exact name and uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<NumBean> CREATOR = new Parcelable.Creator<NumBean>() {
        @Override
        public NumBean createFromParcel(Parcel source) {
            return new NumBean(source);
        }

        @Override
        public NumBean[] newArray(int size) {
            return new NumBean[size];
        }
    };
}
