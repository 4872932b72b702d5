/*
 * Wraps one already-marked task. Its DataBean reuses the QuestionForMarking.DataBean.ListBean
 * type, so any change to that type changes what this response holds too.
 */
package com.braralor.at.model;

/**
 * 二评/抽查：按序号取一份已评的任务
 */
public class FinishedTask {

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
         * Like data, stays null until set.
         */
        private QuestionForMarking.DataBean.ListBean taskInfo;

        public QuestionForMarking.DataBean.ListBean getTaskInfo() {
            return taskInfo;
        }

        public void setTaskInfo(QuestionForMarking.DataBean.ListBean taskInfo) {
            this.taskInfo = taskInfo;
        }
    }
}
