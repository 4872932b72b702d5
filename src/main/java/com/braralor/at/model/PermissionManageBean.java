/*
 * Describes which reports a teacher may view in one project. Next to the code and message, data
 * holds two lists: per-class subject grants and the project's subject list. The subject entries
 * implement Parcelable, so they can be put into an Intent or Bundle and rebuilt on the other side.
 * Every field is a plain value with no checks, so callers handle null lists themselves.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 教师在一个项目里查看报告的权限：有权限的班级及其科目，和项目的科目列表
 */
public class PermissionManageBean {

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

        /**
         * One entry per class the teacher may view. It stays null until set, so check it before
         * iterating.
         */
        private List<AuthClazzListBean> authClazzList;
        /**
         * The project's subjects. Parcelable entries let this list, or single items from it, be
         * passed between Android components.
         */
        private List<AuthSubjectListBean> authSubjectList;

        public List<AuthClazzListBean> getAuthClazzList() {
            return authClazzList;
        }

        public void setAuthClazzList(List<AuthClazzListBean> authClazzList) {
            this.authClazzList = authClazzList;
        }

        public List<AuthSubjectListBean> getAuthSubjectList() {
            return authSubjectList;
        }

        public void setAuthSubjectList(List<AuthSubjectListBean> authSubjectList) {
            this.authSubjectList = authSubjectList;
        }

        /**
         * 一个班级可看的科目 id；只有一个 "*" 表示全部科目
         */
        public static class AuthClazzListBean {

            private String classId;
            /**
             * Test for the wildcard before treating entries as ids. A list holding only "*" stands
             * for every subject, so filtering subjects by literal id would match none of them.
             */
            private List<String> subjectIds;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public List<String> getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(List<String> subjectIds) {
                this.subjectIds = subjectIds;
            }
        }

        /**
         * 一个科目。authSubjectIds 是这一项包含的科目 id（逗号分隔），只有“全部”那一项会填
         */
        public static class AuthSubjectListBean implements Parcelable {

            private String subjectName;
            private String subjectId;
            /**
             * Comma-separated ids, so split on "," to get each one; for example "3,5,7" yields
             * three ids. Entries that are not the all-subjects item leave it unset.
             */
            private String authSubjectIds;

            /**
             * Builds an entry from all three fields at once. This class declares no no-argument
             * constructor.
             */
            public AuthSubjectListBean(String subjectName, String subjectId, String authSubjectIds) {
                this.subjectName = subjectName;
                this.subjectId = subjectId;
                this.authSubjectIds = authSubjectIds;
            }

            /**
             * Reads the three strings in the same order writeToParcel writes them: subjectName,
             * subjectId, authSubjectIds. Changing the order on only one side would silently swap
             * field values when the entry is rebuilt.
             */
            protected AuthSubjectListBean(Parcel in) {
                this.subjectName = in.readString();
                this.subjectId = in.readString();
                this.authSubjectIds = in.readString();
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getAuthSubjectIds() {
                return authSubjectIds;
            }

            public void setAuthSubjectIds(String authSubjectIds) {
                this.authSubjectIds = authSubjectIds;
            }

            @Override
            public int describeContents() {
                // Zero because the entry writes no file descriptors into the Parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.subjectName);
                dest.writeString(this.subjectId);
                dest.writeString(this.authSubjectIds);
            }

            /**
             * Required by Parcelable. Android finds this static field by name to rebuild single
             * entries and arrays of them from a Parcel.
             */
            public static final Creator<AuthSubjectListBean> CREATOR = new Creator<AuthSubjectListBean>() {
                @Override
                public AuthSubjectListBean createFromParcel(Parcel source) {
                    return new AuthSubjectListBean(source);
                }

                @Override
                public AuthSubjectListBean[] newArray(int size) {
                    return new AuthSubjectListBean[size];
                }
            };
        }
    }
}
