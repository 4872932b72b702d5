/*
 * Carries the home-page figures for an exam project. Inside DataBean the average and the high
 * score are Strings and the number of examinees is an int. Because the scores are text, they can
 * be shown as given but must be parsed before any arithmetic. studentNum reads 0 when unset, and
 * data is null until set.
 */
package com.braralor.at.model;

/**
 * 首页项目的考试人数、最高分、平均分
 */
public class HomePeople {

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

        private String averageScore;
        private String highScore;
        private int studentNum;

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getHighScore() {
            return highScore;
        }

        public void setHighScore(String highScore) {
            this.highScore = highScore;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(int studentNum) {
            this.studentNum = studentNum;
        }
    }
}
