/*
 * Models the home-screen project list reply: status fields around a DataBean that carries an
 * unfinished-task flag and a list of ProjectsBean. HomeBean also holds a Tag string and a pos int,
 * which are set through its only constructor or their setters and are independent of the reply
 * fields. ProjectsBean is Parcelable, so a project, including its attached AuthSubjectListBean
 * list, can travel between Android components. Its equality is defined by projectId, so lists and
 * hash sets treat entries with the same id as one project.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页项目列表界面
 */
public class HomeBean {

    private int code;
    private DataBean data;
    private String message;
    private Object result;
    private List<?> errors;
    private String Tag;
    private int pos;

    /**
     * With this as the only constructor, a HomeBean cannot be built without arguments; the reply
     * fields start at 0 or null.
     */
    public HomeBean(String tag, int pos) {
        Tag = tag;
        this.pos = pos;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public List<?> getErrors() {
        return errors;
    }

    public void setErrors(List<?> errors) {
        this.errors = errors;
    }

    public static class DataBean {

        private boolean hasUnFinishedTask;

        public boolean isHasUnFinishedTask() {
            return hasUnFinishedTask;
        }

        public void setHasUnFinishedTask(boolean hasUnFinishedTask) {
            this.hasUnFinishedTask = hasUnFinishedTask;
        }

        /**
         * No default list is created, so this is null until a list is set.
         */
        private List<ProjectsBean> projects;

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public static class ProjectsBean implements Parcelable {
            private String examEndDate;
            private String examStartDate;
            private boolean reportStatus;
            private String projectName;
            private String projectId;
            /**
             * Starts null and is filled only through its setter or when the bean is unparceled.
             */
            private ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> mAllAuthSubjectData = null;

            public ProjectsBean() {
            }

            protected ProjectsBean(Parcel in) {
                this.examEndDate = in.readString();
                this.examStartDate = in.readString();
                // The boolean travels as a byte: writeToParcel writes 1 for true and 0 for false,
                // and any nonzero byte reads back as true.
                this.reportStatus = in.readByte() != 0;
                this.projectName = in.readString();
                this.projectId = in.readString();
                // The list is read last, matching writeToParcel, and AuthSubjectListBean.CREATOR
                // rebuilds each element.
                this.mAllAuthSubjectData = in.createTypedArrayList(PermissionManageBean.DataBean.AuthSubjectListBean.CREATOR);
            }

            public ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> getmAllAuthSubjectData() {
                return mAllAuthSubjectData;
            }

            public void setmAllAuthSubjectData(List<PermissionManageBean.DataBean.AuthSubjectListBean> mAllAuthSubjectData) {
                // The cast accepts only an ArrayList or null; any other List implementation throws
                // ClassCastException here.
                this.mAllAuthSubjectData = (ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean>) mAllAuthSubjectData;
            }

            public String getExamEndDate() {
                // Each "-" becomes "/" on read while the stored string stays as set;
                // getExamStartDate applies the same conversion.
                return CheckUtils.isEmptyString(examEndDate).replace("-", "/");
            }

            public void setExamEndDate(String examEndDate) {
                this.examEndDate = examEndDate;
            }

            public String getExamStartDate() {
                return CheckUtils.isEmptyString(examStartDate).replace("-", "/");
            }

            public void setExamStartDate(String examStartDate) {
                this.examStartDate = examStartDate;
            }

            public boolean isReportStatus() {
                return reportStatus;
            }

            public void setReportStatus(boolean reportStatus) {
                this.reportStatus = reportStatus;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof ProjectsBean)) {
                    return false;
                }
                ProjectsBean bean = (ProjectsBean)obj;
                // Two projects are equal when both ids are null or the ids are equal strings.
                // Dates, name, status and subjects are ignored, so List.contains or remove match
                // by id alone.
                return this.projectId == null ? bean.projectId == null : this.projectId.equals(bean.projectId);
            }

            @Override
            public int hashCode() {
                // Hashes the one field that equals compares, so equal beans fall in the same
                // HashSet or HashMap bucket; a null id hashes to 0.
                return projectId == null ? 0 : projectId.hashCode();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order must match the Parcel constructor: the two dates, the flag
                // byte, name, id, then the typed list.
                dest.writeString(this.examEndDate);
                dest.writeString(this.examStartDate);
                dest.writeByte(this.reportStatus ? (byte) 1 : (byte) 0);
                dest.writeString(this.projectName);
                dest.writeString(this.projectId);
                dest.writeTypedList(this.mAllAuthSubjectData);
            }

            public static final Creator<ProjectsBean> CREATOR = new Creator<ProjectsBean>() {
                @Override
                public ProjectsBean createFromParcel(Parcel source) {
                    return new ProjectsBean(source);
                }

                @Override
                public ProjectsBean[] newArray(int size) {
                    return new ProjectsBean[size];
                }
            };
        }
    }
}
