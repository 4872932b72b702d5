/*
 * Holds one class the user can pick when sending a notice: its id, its display name and a select
 * flag. The flag is false until setSelect is called.
 */
package com.braralor.at.model;

/**
 * 发通知时可选的一个班级
 */
public class SelectClass {

    private String classId;
    private String className;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
