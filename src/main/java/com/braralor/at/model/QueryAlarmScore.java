/*
 * Carries per-question alarm scores and time limits for marking. Data holds a list of question
 * entries, and each entry can be written to a Parcel so the list can travel in an Intent or
 * Bundle. The field order in writeToParcel must match the order the Parcel constructor reads.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 各题的报警分数和限时
 */
public class QueryAlarmScore {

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

        private List<QuestionInfoListBean> questionInfoList;

        public List<QuestionInfoListBean> getQuestionInfoList() {
            return questionInfoList;
        }

        public void setQuestionInfoList(List<QuestionInfoListBean> questionInfoList) {
            this.questionInfoList = questionInfoList;
        }

        public static class QuestionInfoListBean implements Parcelable {

            private String questionNo;
            /**
             * A double, so fractional scores such as 2.5 are kept.
             */
            private double alarmScore;
            /**
             * 每份限时，单位秒；0 表示不限时
             */
            private int limitTime;

            /**
             * No-argument constructor, for building entries in code rather than from a Parcel.
             */
            public QuestionInfoListBean() {
            }

            /**
             * Reads a string, then a double, then an int, matching writeToParcel. A mismatch would
             * read the wrong bytes into each field instead of failing.
             */
            protected QuestionInfoListBean(Parcel in) {
                this.questionNo = in.readString();
                this.alarmScore = in.readDouble();
                this.limitTime = in.readInt();
            }

            public String getQuestionNo() {
                return questionNo;
            }

            public void setQuestionNo(String questionNo) {
                this.questionNo = questionNo;
            }

            public double getAlarmScore() {
                return alarmScore;
            }

            public void setAlarmScore(double alarmScore) {
                this.alarmScore = alarmScore;
            }

            public int getLimitTime() {
                return limitTime;
            }

            public void setLimitTime(int limitTime) {
                this.limitTime = limitTime;
            }

            @Override
            public int describeContents() {
                // Zero because no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.questionNo);
                dest.writeDouble(this.alarmScore);
                dest.writeInt(this.limitTime);
            }

            /**
             * Android looks up this static field by name to rebuild single entries and arrays of
             * them from a Parcel.
             */
            public static final Creator<QuestionInfoListBean> CREATOR = new Creator<QuestionInfoListBean>() {
                @Override
                public QuestionInfoListBean createFromParcel(Parcel source) {
                    return new QuestionInfoListBean(source);
                }

                @Override
                public QuestionInfoListBean[] newArray(int size) {
                    return new QuestionInfoListBean[size];
                }
            };
        }
    }
}
