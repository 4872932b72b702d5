/*
 * Models a response listing teacher comments on student homework: an envelope, a data holder with
 * a list, and per entry the comment text, its creation date and the names of the students it was
 * given to. The holder stores only the list it is given; no page number or total is kept here.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 教师对学生作业的评语（分页）
 */
public class TeacherComment {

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

        private List<ListCommentBean> listComment;

        public List<ListCommentBean> getListComment() {
            return listComment;
        }

        public void setListComment(List<ListCommentBean> listComment) {
            this.listComment = listComment;
        }

        public static class ListCommentBean {

            /**
             * One comment can go to several students, so the names come as a list rather than a
             * single string.
             */
            private List<String> studentNames;
            private String content;
            /**
             * Creation date kept as a string; nothing here parses it.
             */
            private String createDate;

            public List<String> getStudentNames() {
                return studentNames;
            }

            public void setStudentNames(List<String> studentNames) {
                this.studentNames = studentNames;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
