/*
 * Holds a result with a code, a message, a success flag and a list of score plates, each tied to a
 * question number. Only ScorePlatesBean implements Parcelable, so single plates can be passed
 * between Android components, while the outer classes do not implement it. getScores passes the
 * field through CheckUtils.isEmptyString, whereas the parcel carries the raw field.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braralor.at.util.CheckUtils;

import java.util.List;

public class QueryScorePlateByQuestions {

    private int code;
    private DataBean data;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private List<ScorePlatesBean> scorePlates;

        public List<ScorePlatesBean> getScorePlates() {
            return scorePlates;
        }

        public void setScorePlates(List<ScorePlatesBean> scorePlates) {
            this.scorePlates = scorePlates;
        }

        public static class ScorePlatesBean implements Parcelable {

            private String questionNo;
            /**
             * Holds all the scores as one string; this class never splits it into separate values.
             */
            private String scores;
            private boolean allowOtherScore;

            public String getQuestionNo() {
                return questionNo;
            }

            public void setQuestionNo(String questionNo) {
                this.questionNo = questionNo;
            }

            public String getScores() {
                // Returns the field after it passes through CheckUtils.isEmptyString, so what
                // callers see can differ from what setScores stored and from what writeToParcel
                // writes.
                return CheckUtils.isEmptyString(scores);
            }

            /**
             * isAllowOtherScore and getAllowOtherScore read the same field, so callers can use
             * either name.
             */
            public boolean isAllowOtherScore() {
                return allowOtherScore;
            }

            public void setScores(String scores) {
                this.scores = scores;
            }

            public boolean getAllowOtherScore() {
                return allowOtherScore;
            }

            public void setAllowOtherScore(boolean allowOtherScore) {
                this.allowOtherScore = allowOtherScore;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order questionNo, scores, allowOtherScore must match the Parcel
                // constructor; the boolean goes out as a single byte, 1 or 0.
                dest.writeString(this.questionNo);
                dest.writeString(this.scores);
                dest.writeByte(this.allowOtherScore ? (byte) 1 : (byte) 0);
            }

            public ScorePlatesBean() {
            }

            protected ScorePlatesBean(Parcel in) {
                this.questionNo = in.readString();
                this.scores = in.readString();
                // Any nonzero byte reads back as true, so a flag written as 1 returns true and one
                // written as 0 returns false.
                this.allowOtherScore = in.readByte() != 0;
            }

            /**
             * The platform uses this to rebuild plates, singly or in arrays, from a Parcel.
             */
            public static final Parcelable.Creator<ScorePlatesBean> CREATOR = new Parcelable.Creator<ScorePlatesBean>() {
                @Override
                public ScorePlatesBean createFromParcel(Parcel source) {
                    return new ScorePlatesBean(source);
                }

                @Override
                public ScorePlatesBean[] newArray(int size) {
                    return new ScorePlatesBean[size];
                }
            };
        }
    }
}
