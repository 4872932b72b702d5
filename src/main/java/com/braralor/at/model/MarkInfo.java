/*
 * Carries the doodle remarks left on a task at its last marking and can pass between Android
 * components as a Parcelable. writeToParcel writes the list, and the Parcel constructor reads it
 * back with TeacherRemarks.CREATOR. Both sides must therefore handle the same single field in the
 * same order.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一份任务上次评阅的信息：老师留下的涂鸦评语
 */
public class MarkInfo implements Parcelable {

    private List<TeacherRemarks> teacherRemark;

    public MarkInfo() {
    }

    protected MarkInfo(Parcel in) {
        // A null list written by writeTypedList reads back as null here, and the getter then turns
        // it into an empty list.
        this.teacherRemark = in.createTypedArrayList(TeacherRemarks.CREATOR);
    }

    /**
     * 没有评语时返回一个新的空列表（不保存到字段）
     */
    public List<TeacherRemarks> getTeacherRemark() {
        return teacherRemark == null ? new ArrayList<>() : teacherRemark;
    }

    public void setTeacherRemark(List<TeacherRemarks> teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.teacherRemark);
    }

    public static final Creator<MarkInfo> CREATOR = new Creator<MarkInfo>() {
        @Override
        public MarkInfo createFromParcel(Parcel source) {
            return new MarkInfo(source);
        }

        @Override
        public MarkInfo[] newArray(int size) {
            return new MarkInfo[size];
        }
    };
}
