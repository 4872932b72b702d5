/*
 * Holds one question's summary in a code, message and data reply. Data nests a single analysis
 * object rather than a list.
 */
package com.braralor.at.model;

/**
 * 一道题的总体分析：题号、满分、平均分
 */
public class QuerySingle {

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
         * Null if absent, so check it before reading the scores.
         */
        private AnalysisBean analysis;

        public AnalysisBean getAnalysis() {
            return analysis;
        }

        public void setAnalysis(AnalysisBean analysis) {
            this.analysis = analysis;
        }

        public static class AnalysisBean {

            private String questionNo;
            /**
             * Scores arrive as strings, so parse them, for example with Double.parseDouble, before
             * doing arithmetic. Expect a NumberFormatException on empty or non-numeric text. An
             * average of "6.5" against a full score of "10" gives a ratio of 0.65.
             */
            private String fullScore;
            private String avgScore;

            public String getQuestionNo() {
                return questionNo;
            }

            public void setQuestionNo(String questionNo) {
                this.questionNo = questionNo;
            }

            public String getFullScore() {
                return fullScore;
            }

            public void setFullScore(String fullScore) {
                this.fullScore = fullScore;
            }

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }
        }
    }
}
