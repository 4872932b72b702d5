/*
 * Represents one class a teacher teaches. It holds a Long key, the owning user id, the class id,
 * the grade and class names and a numeric grade. The full constructor fills every field at once,
 * while the empty one leaves them for the setters. toString joins the two names for display.
 */
package com.braralor.at.model;

/**
 * 教师任教的一个班级，存于本地表 CLASSES_INFO（见 ClassesInfoDao）
 */
public class ClassesInfo {

    /**
     * A boxed Long, so unlike grade it can hold null, for example after the empty constructor.
     */
    private Long id;
    private String userId;
    private String classId;
    private String gradeName;
    private String className;
    private int grade;

    public ClassesInfo(Long id, String userId, String classId, String gradeName, String className, int grade) {
        this.id = id;
        this.userId = userId;
        this.classId = classId;
        this.gradeName = gradeName;
        this.className = className;
        this.grade = grade;
    }

    public ClassesInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGradeName() {
        return this.gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * 下拉列表显示的名称：年级名 + 班级名（没有年级名时只有班级名）
     */
    @Override
    public String toString() {
        // Example: gradeName "Grade 7" and className "Class 2" give "Grade 7Class 2" with no
        // separator; both null give an empty string.
        return (gradeName == null ? "" : gradeName) + (className == null ? "" : className);
    }
}
