/*
 * Carries one marking record and moves it across Android Parcel boundaries: a score, fast-mark
 * entries, teacher details, a final flag and a last-update long. Three methods handle the seven
 * fields, and they must all use the same order: writeToParcel, the Parcel constructor and
 * readFromParcel. That order is a double, a typed list, three strings, a byte flag and a long. The
 * fastMark list is parceled through QuestionForMarking's FastMarkBean CREATOR, so that type's own
 * parcel format must stay in step as well.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScoreDetail implements Parcelable {


    private double score;
    private List<QuestionForMarking.DataBean.ListBean.FastMarkBean> fastMark;
    private String teacherId;
    private String teacherName;
    private String teacherSchoolName;
    private boolean isFinal;
    private long lastUpdateTime;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<QuestionForMarking.DataBean.ListBean.FastMarkBean> getFastMark() {
        return fastMark;
    }

    public void setFastMark(List<QuestionForMarking.DataBean.ListBean.FastMarkBean> fastMark) {
        this.fastMark = fastMark;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherSchoolName() {
        return teacherSchoolName;
    }

    public void setTeacherSchoolName(String teacherSchoolName) {
        this.teacherSchoolName = teacherSchoolName;
    }

    public boolean isIsFinal() {
        return isFinal;
    }

    public void setIsFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the parcel format; reordering or adding a field needs the same change in
        // ScoreDetail(Parcel) and readFromParcel, or every later read picks up the wrong bytes.
        dest.writeDouble(this.score);
        dest.writeTypedList(this.fastMark);
        dest.writeString(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherSchoolName);
        // Boolean travels as one byte, 1 or 0; the readers treat any nonzero byte as true.
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastUpdateTime);
    }

    /**
     * Refills an existing instance from a parcel, overwriting every field in the same order as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.score = source.readDouble();
        this.fastMark = source.createTypedArrayList(QuestionForMarking.DataBean.ListBean.FastMarkBean.CREATOR);
        this.teacherId = source.readString();
        this.teacherName = source.readString();
        this.teacherSchoolName = source.readString();
        this.isFinal = source.readByte() != 0;
        this.lastUpdateTime = source.readLong();
    }

    public ScoreDetail() {
    }

    protected ScoreDetail(Parcel in) {
        this.score = in.readDouble();
        this.fastMark = in.createTypedArrayList(QuestionForMarking.DataBean.ListBean.FastMarkBean.CREATOR);
        this.teacherId = in.readString();
        this.teacherName = in.readString();
        this.teacherSchoolName = in.readString();
        this.isFinal = in.readByte() != 0;
        this.lastUpdateTime = in.readLong();
    }

    /**
     * Lets Android rebuild instances from a parcel; newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Parcelable.Creator<ScoreDetail> CREATOR = new Parcelable.Creator<ScoreDetail>() {
        @Override
        public ScoreDetail createFromParcel(Parcel source) {
            return new ScoreDetail(source);
        }

        @Override
        public ScoreDetail[] newArray(int size) {
            return new ScoreDetail[size];
        }
    };

    /**
     * Separate nested type holding a double score and a sub-question number string; it is not
     * Parcelable and is not the element type of the fastMark field.
     */
    public static class FastMarkBean {
        /**
         * score : 2.5
         * subQuestionNo : 1.1
         */

        private double score;
        private String subQuestionNo;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getSubQuestionNo() {
            return subQuestionNo;
        }

        public void setSubQuestionNo(String subQuestionNo) {
            this.subQuestionNo = subQuestionNo;
        }
    }
}
