/*
 * Holds one address-book entry: a student's id, name and class plus a sort key, each a plain
 * String that is stored with no checks.
 */
package com.braralor.at.model;

/**
 * 通讯录中的一个学生；sortLetters 由客户端按姓名拼音填写
 */
public class AddressBookModel {

    private String studentId;
    private String studentName;
    private String className;
    /**
     * Stays null until a caller sets it, because nothing in this class derives it from the name.
     */
    private String sortLetters;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
