/*
 * Wraps the project's minimum marking workload in a code, message and data reply.
 */
package com.braralor.at.model;

/**
 * 项目阅卷信息：最小任务量（"non" 表示没有任务量要求）
 */
public class QueryProjectInfo {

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
         * A String, not a number, because it may hold a word marker instead of a count. Check for
         * that marker before parsing, since Integer.parseInt would throw NumberFormatException on
         * it.
         */
        private String minTaskRange;

        public String getMinTaskRange() {
            return minTaskRange;
        }

        public void setMinTaskRange(String minTaskRange) {
            this.minTaskRange = minTaskRange;
        }
    }
}
