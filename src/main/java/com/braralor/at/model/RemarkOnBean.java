/*
 * Holds a teacher's comment on a student together with its timestamp, wrapped in a code, message
 * and data reply.
 */
package com.braralor.at.model;

/**
 * 教师对学生的评语：查询和提交都返回它
 */
public class RemarkOnBean {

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

        private String evaluate;
        /**
         * Kept as text exactly as received. Nothing here parses it, so any display or comparison
         * must handle the format itself.
         */
        private String dataTime;

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getDataTime() {
            return dataTime;
        }

        public void setDataTime(String dataTime) {
            this.dataTime = dataTime;
        }
    }
}
