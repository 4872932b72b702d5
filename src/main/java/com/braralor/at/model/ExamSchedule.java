/*
 * Describes one stage of the exam flow by name with two flags; both booleans read false until set,
 * so a new stage counts as neither reached nor current.
 */
package com.braralor.at.model;

/**
 * 考试流程中的一个阶段
 */
public class ExamSchedule {

    private String name;
    /**
     * 已经走到（或走过）这个阶段
     */
    private boolean select;
    /**
     * 当前所处的阶段
     */
    private boolean current;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
