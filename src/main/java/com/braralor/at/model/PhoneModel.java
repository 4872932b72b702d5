/*
 * Holds the reply to a parent-phone lookup for one student. Next to the code and message, data
 * carries the student's name and a list of contacts, and each contact pairs a relation label with
 * a phone number. Check data and the list for null before reading contacts.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 学生的家长联系电话
 */
public class PhoneModel {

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

        private String studentName;
        /**
         * One entry per contact, kept in the order received. A student may have several.
         */
        private List<StudentPhonesBean> studentPhones;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public List<StudentPhonesBean> getStudentPhones() {
            return studentPhones;
        }

        public void setStudentPhones(List<StudentPhonesBean> studentPhones) {
            this.studentPhones = studentPhones;
        }

        public static class StudentPhonesBean {

            /**
             * 与学生的关系，如“父亲”
             */
            private String relation;
            /**
             * Kept as a String, so leading zeros and symbols such as + survive instead of being
             * lost to numeric parsing.
             */
            private String phone;

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
