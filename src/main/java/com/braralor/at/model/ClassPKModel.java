/*
 * Wraps one class-versus-class comparison result. The code and message describe the outcome, and
 * the nested DataBean holds one class's figures for a subject. Averages and the top score are kept
 * as Strings, so they keep whatever text form they were given. The rank and the three grade counts
 * are ints. The data field stays null until it is set, so callers must check it before reading any
 * figure.
 */
package com.braralor.at.model;

/**
 * 班级PK：一个班某科的成绩概况
 */
public class ClassPKModel {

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
         * Kept as text, not a number, so a caller that compares or computes with it must parse it
         * first.
         */
        private String subjectAverage;
        private String maxScore;
        /**
         * Reads 0 when it was never set, the same default as the three count fields below.
         */
        private int rank;
        private int excellent;
        private int good;
        private int pass;
        /**
         * The objective and subjective averages are Strings like subjectAverage, so either may
         * hold any text.
         */
        private String objectiveAverage;
        private String subjectiveAverage;

        public String getSubjectAverage() {
            return subjectAverage;
        }

        public void setSubjectAverage(String subjectAverage) {
            this.subjectAverage = subjectAverage;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getExcellent() {
            return excellent;
        }

        public void setExcellent(int excellent) {
            this.excellent = excellent;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }

        public String getObjectiveAverage() {
            return objectiveAverage;
        }

        public void setObjectiveAverage(String objectiveAverage) {
            this.objectiveAverage = objectiveAverage;
        }

        public String getSubjectiveAverage() {
            return subjectiveAverage;
        }

        public void setSubjectiveAverage(String subjectiveAverage) {
            this.subjectiveAverage = subjectiveAverage;
        }
    }
}
