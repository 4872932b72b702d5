/*
 * Holds a string value with negative and check flags. A trailing ".0" is removed when the value is
 * read, and equality and hashing use that trimmed value, so collections treat "5" and "5.0" as the
 * same entry. The bean is Parcelable and carries the raw value and the negative flag.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braralor.at.util.CheckUtils;

public class KeyboardBean implements Comparable<KeyboardBean> ,Parcelable{
    private String value;
    private boolean isNegative;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isNegative() {
        return isNegative;
    }

    public void setNegative(boolean negative) {
        isNegative = negative;
    }

    public KeyboardBean(String value) {
        this.value = value;
    }

    public KeyboardBean() {
    }

    /**
     * Removes a trailing ".0", so "5.0" reads as "5". equals compares this normalized form, which makes "5.0"
     * and "5" equal.
     */
    public String getValue() {
        return CheckUtils.isEmptyString(value).replaceAll("\\.0$", "");
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof KeyboardBean) {
            KeyboardBean data = (KeyboardBean) obj;
            if (this.getValue().equals(data.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same trimmed value that equals compares, so beans that are equal fall in the
        // same hash bucket.
        return getValue().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw value is written rather than getValue(), so the trimming runs again after
        // unparceling. isNegative follows as a 1/0 byte, and the Parcel constructor reads both in
        // the same order.
        dest.writeString(this.value);
        dest.writeByte(this.isNegative ? (byte) 1 : (byte) 0);
    }

    protected KeyboardBean(Parcel in) {
        this.value = in.readString();
        this.isNegative = in.readByte() != 0;
    }

    public static final Parcelable.Creator<KeyboardBean> CREATOR = new Parcelable.Creator<KeyboardBean>() {
        @Override
        public KeyboardBean createFromParcel(Parcel source) {
            return new KeyboardBean(source);
        }

        @Override
        public KeyboardBean[] newArray(int size) {
            return new KeyboardBean[size];
        }
    };

    @Override
    public int compareTo(@NonNull KeyboardBean o) {
        return 0;
    }
}
