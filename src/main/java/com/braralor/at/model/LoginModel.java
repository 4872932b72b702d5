/*
 * Holds the result of a login. After the code and message, a DataBean carries the teacher's and
 * school's ids and names, the subject, the role, the token and the list of the teacher's classes.
 * Each ClassesBean has the same four fields (class id, class name, grade name, grade) that
 * ClassesInfo holds besides its key and user id. A ClassesBean therefore maps onto a ClassesInfo
 * field for field, apart from those two. Every field except grade is a reference and stays null
 * until set.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 登录 / 重新登录的返回，也以 JSON 存在配置 loginInfo 里
 */
public class LoginModel {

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

        private String teacherId;
        private String teacherName;
        private String schoolId;
        private String schoolName;
        private String subjectName;
        /**
         * Free text; nothing here limits it to a fixed set of values.
         */
        private String role;
        /**
         * Held as a plain String along with the other fields, so anything that keeps this object
         * also keeps the token.
         */
        private String token;
        /**
         * Null when unset rather than an empty list, so loops over it need a null check.
         */
        private List<ClassesBean> classes;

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

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }

        public static class ClassesBean {

            private String classId;
            private String className;
            private String gradeName;
            /**
             * An int that reads 0 when unset; gradeName is a separate String, and nothing here
             * keeps the two in step.
             */
            private int grade;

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

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }
        }
    }
}
