/*
 * Carries the teachers assigned to mark one question. Teacher entries are Parcelable and compare
 * by teacherId alone. Because of that, list lookups such as indexOf or contains find a teacher by
 * id whatever name is stored.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一道题的阅卷老师列表
 */
public class QueryByQuestion {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public static class TeacherListBean implements Parcelable {

            private String teacherId;
            /**
             * Not part of equality. Two entries with the same id but different names are equal.
             */
            private String teacherName;

            public TeacherListBean() {
            }

            /**
             * Reads teacherId and then teacherName, the same order writeToParcel writes them. Keep
             * both sides in step when adding a field.
             */
            protected TeacherListBean(Parcel in) {
                this.teacherId = in.readString();
                this.teacherName = in.readString();
            }

            public String getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            /**
             * teacherId 相同即相等，列表用 indexOf 按老师 id 查找
             */
            @Override
            public boolean equals(Object obj) {
                // Fast path when an entry is compared with itself.
                if (this == obj) return true;
                // instanceof is false for null, so equals(null) returns false without a separate
                // check.
                if (!(obj instanceof TeacherListBean)) return false;
                TeacherListBean other = (TeacherListBean) obj;
                // Two null ids count as equal. For example, an entry ("t1","A") equals ("t1","B")
                // but not ("t2","A").
                return teacherId == null ? other.teacherId == null : teacherId.equals(other.teacherId);
            }

            @Override
            public int hashCode() {
                // Hashes the same single field that equals uses, so equal entries share a hash and
                // behave correctly as HashMap keys or HashSet members. A null id hashes to 0.
                return teacherId == null ? 0 : teacherId.hashCode();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.teacherId);
                dest.writeString(this.teacherName);
            }

            public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
                @Override
                public TeacherListBean createFromParcel(Parcel source) {
                    return new TeacherListBean(source);
                }

                @Override
                public TeacherListBean[] newArray(int size) {
                    return new TeacherListBean[size];
                }
            };
        }
    }
}
