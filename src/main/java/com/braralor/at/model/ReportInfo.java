/*
 * Uses one shape for two replies: data has two lists of the same entry type, projects and
 * listExamSubject. Entries are Parcelable and carry a selection flag, so a list handed between
 * screens keeps which item is checked. Both lists stay null until set.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 教师有权限的考试项目（projects），或一个班级的考试科目（listExamSubject）
 */
public class ReportInfo {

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
         * Null until set. Check it before iterating, as with listExamSubject.
         */
        private List<ListExamSubjectBean> projects;
        private List<ListExamSubjectBean> listExamSubject;

        public List<ListExamSubjectBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ListExamSubjectBean> projects) {
            this.projects = projects;
        }

        public List<ListExamSubjectBean> getListExamSubject() {
            return listExamSubject;
        }

        public void setListExamSubject(List<ListExamSubjectBean> listExamSubject) {
            this.listExamSubject = listExamSubject;
        }

        /**
         * 一场考试（及科目）。check 只在客户端用，标记切换考试列表里选中的一项
         */
        public static class ListExamSubjectBean implements Parcelable {

            private String projectId;
            private String projectName;
            private String subjectId;
            /**
             * Defaults to false. Nothing in this class keeps only one entry checked, so the caller
             * clears the others when selecting one.
             */
            private boolean check;

            public ListExamSubjectBean() {
            }

            /**
             * Reads the fields in the order writeToParcel writes them, with check last as one
             * byte.
             */
            protected ListExamSubjectBean(Parcel in) {
                this.projectId = in.readString();
                this.projectName = in.readString();
                this.subjectId = in.readString();
                // Any non-zero byte means true, matching the 1 or 0 written below.
                this.check = in.readByte() != 0;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.projectId);
                dest.writeString(this.projectName);
                dest.writeString(this.subjectId);
                // The flag goes out as one byte: 1 for true and 0 for false.
                dest.writeByte(this.check ? (byte) 1 : (byte) 0);
            }

            /**
             * Android finds this static field by name to rebuild single entries and arrays of them
             * from a Parcel.
             */
            public static final Creator<ListExamSubjectBean> CREATOR = new Creator<ListExamSubjectBean>() {
                @Override
                public ListExamSubjectBean createFromParcel(Parcel source) {
                    return new ListExamSubjectBean(source);
                }

                @Override
                public ListExamSubjectBean[] newArray(int size) {
                    return new ListExamSubjectBean[size];
                }
            };
        }
    }
}
