/*
 * Lists the classes a teacher may view. The DataBean holds listAuthClazz, and each entry gives a
 * class's id, class name, grade name, subject and number of students. The list and every String
 * stay null until set and studentNum reads 0, so display code must cope with missing values.
 * Unlike ClassesInfo, an entry has a subject and a student count but no numeric grade, so the two
 * types do not map field for field.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 我的班级：教师有权限的班级
 */
public class MyClassModel {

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
         * The getter returns this same list, so edits made through it change this object.
         */
        private List<ListAuthClazzBean> listAuthClazz;

        public List<ListAuthClazzBean> getListAuthClazz() {
            return listAuthClazz;
        }

        public void setListAuthClazz(List<ListAuthClazzBean> listAuthClazz) {
            this.listAuthClazz = listAuthClazz;
        }

        public static class ListAuthClazzBean {

            private String classId;
            private String className;
            private String gradeName;
            private String subjectName;
            /**
             * The number of students in the class, 0 when unset.
             */
            private int studentNum;

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(int studentNum) {
                this.studentNum = studentNum;
            }
        }
    }
}
