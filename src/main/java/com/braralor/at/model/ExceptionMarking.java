/*
 * Holds a marking response whose data carries one exception paper for a student: the front and
 * back paper strings and a list of subjective questions, each with a score, a full score, a
 * marking area, rectangles and keypad values. Alongside the response fields it keeps five keypad
 * lists, split into custom or routine layouts and into portrait or landscape. The question type is
 * Parcelable, so a whole question can pass through a Parcel. Its writeToParcel and its Parcel
 * constructor must handle the same fields in the same order, and any field not written there is
 * lost on the way.
 */
package com.braralor.at.model;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.braralor.at.util.CheckUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The response fields sit next to keypad state here. The outer class and its two wrappers are not
 * Parcelable; only the innermost question type can be parceled.
 */
public class ExceptionMarking {

    private int code;
    private DataBean data;
    private String message;
    /**
     * result is a plain Object and errors is a List of unknown element type, so callers must cast
     * whatever they read from them.
     */
    private Object result;
    private List<?> errors;

    private ArrayList<KeyboardBean> mCustomData;// 自定义键盘数值
    private ArrayList<KeyboardBean> saveAllCustomData; // 竖放 自定义键盘设置标记
    private ArrayList<KeyboardBean> saveAllCustomDataLand; // 横放 自定义键盘设置标记

    private ArrayList<KeyboardBean> saveAllRoutineData; // 竖放 常规键盘设置标记
    private ArrayList<KeyboardBean> saveAllRoutineDataLand; // 横放 常规键盘设置标记

    private boolean isCustomPanelShow;

    public boolean isCustomPanelShow() {
        return isCustomPanelShow;
    }

    public void setCustomPanelShow(boolean customPanelShow) {
        isCustomPanelShow = customPanelShow;
    }

    /**
     * Each list getter and setter passes the reference straight through. A change a caller makes
     * to a returned list changes the stored list too.
     */
    public ArrayList<KeyboardBean> getmCustomData() {
        return mCustomData;
    }

    public void setmCustomData(ArrayList<KeyboardBean> mCustomData) {
        this.mCustomData = mCustomData;
    }

    public ArrayList<KeyboardBean> getSaveAllCustomData() {
        return saveAllCustomData;
    }

    public void setSaveAllCustomData(ArrayList<KeyboardBean> saveAllCustomData) {
        this.saveAllCustomData = saveAllCustomData;
    }

    public ArrayList<KeyboardBean> getSaveAllCustomDataLand() {
        return saveAllCustomDataLand;
    }

    public void setSaveAllCustomDataLand(ArrayList<KeyboardBean> saveAllCustomDataLand) {
        this.saveAllCustomDataLand = saveAllCustomDataLand;
    }

    public ArrayList<KeyboardBean> getSaveAllRoutineData() {
        return saveAllRoutineData;
    }

    public void setSaveAllRoutineData(ArrayList<KeyboardBean> saveAllRoutineData) {
        this.saveAllRoutineData = saveAllRoutineData;
    }

    public ArrayList<KeyboardBean> getSaveAllRoutineDataLand() {
        return saveAllRoutineDataLand;
    }

    public void setSaveAllRoutineDataLand(ArrayList<KeyboardBean> saveAllRoutineDataLand) {
        this.saveAllRoutineDataLand = saveAllRoutineDataLand;
    }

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public List<?> getErrors() {
        return errors;
    }

    public void setErrors(List<?> errors) {
        this.errors = errors;
    }

    /**
     * Wraps a single exception paper, which stays null until setExceptionPaper is called.
     */
    public static class DataBean {

        private ExceptionPaperBean exceptionPaper;

        public ExceptionPaperBean getExceptionPaper() {
            return exceptionPaper;
        }

        public void setExceptionPaper(ExceptionPaperBean exceptionPaper) {
            this.exceptionPaper = exceptionPaper;
        }

        /**
         * Holds one student's paper, with the front and back strings and the subjective questions
         * asked on it.
         */
        public static class ExceptionPaperBean {

            private String studentId;
            private String paper_positive;
            private String paper_reverse;
            private List<SubjectiveQuestionListBean> subjectiveQuestionList;

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getPaper_positive() {
                return paper_positive;
            }

            public void setPaper_positive(String paper_positive) {
                this.paper_positive = paper_positive;
            }

            public String getPaper_reverse() {
                return paper_reverse;
            }

            public void setPaper_reverse(String paper_reverse) {
                this.paper_reverse = paper_reverse;
            }

            public List<SubjectiveQuestionListBean> getSubjectiveQuestionList() {
                return subjectiveQuestionList;
            }

            public void setSubjectiveQuestionList(List<SubjectiveQuestionListBean> subjectiveQuestionList) {
                this.subjectiveQuestionList = subjectiveQuestionList;
            }

            /**
             * Per-question marking state. Cloneable lets m13clone use Object.clone, and Parcelable
             * (CREATOR plus the Parcel constructor) lets a question be sent through a Parcel.
             */
            public static class SubjectiveQuestionListBean implements Cloneable, Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order of these writes is the wire format. The Parcel constructor reads
                    // the same types in the same order, so adding, removing or moving a field
                    // means changing both places; otherwise every later field is read from the
                    // wrong bytes.
                    dest.writeInt(this.picDownWith);
                    dest.writeDouble(this.picDownTop);
                    dest.writeDouble(this.picDownBottom);
                    // Each boolean is written as one byte, 1 for true and 0 for false. The
                    // constructor treats any non-zero byte as true.
                    dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
                    dest.writeDouble(this.score);
                    dest.writeString(this.questionNo);
                    dest.writeByte(this.isShowPositive ? (byte) 1 : (byte) 0);
                    dest.writeString(this.fullScore);
                    // markArea goes through its own writeToParcel, so its type must be Parcelable.
                    // A null markArea is written as a null marker and comes back as null.
                    dest.writeParcelable(this.markArea, flags);
                    dest.writeByte(this.isEffective ? (byte) 1 : (byte) 0);
                    // RectsBean is not Parcelable but is Serializable, so writeList sends each
                    // rectangle through Java serialization inside the Parcel.
                    dest.writeList(this.rects);
                    dest.writeByte(this.allowOtherScore ? (byte) 1 : (byte) 0);
                    dest.writeString(this.scoresData);
                    dest.writeString(this.mark);
                    dest.writeByte(this.isDialogShow ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.isFrisPaperPositive ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.isAutoPaperPositive ? (byte) 1 : (byte) 0);
                    dest.writeDouble(this.alarmScore);
                    // Each KeyboardBean is written by its own writeToParcel. The constructor reads
                    // them back with createTypedArrayList and KeyboardBean.CREATOR.
                    dest.writeTypedList(this.mKeyNumberData);
                    dest.writeString(this.subQuestionNo);
                    dest.writeString(this.source);
                }

                /**
                 * Rebuilds questions from a Parcel through the protected constructor. newArray
                 * gives the typed array that Parcel needs for arrays of this type.
                 */
                public static final Creator<SubjectiveQuestionListBean> CREATOR = new Creator<SubjectiveQuestionListBean>() {
                    @Override
                    public SubjectiveQuestionListBean createFromParcel(Parcel source) {
                        return new SubjectiveQuestionListBean(source);
                    }

                    @Override
                    public SubjectiveQuestionListBean[] newArray(int size) {
                        return new SubjectiveQuestionListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // None of the written fields holds a file descriptor, so no content flags are
                    // reported.
                    return 0;
                }

                /**
                 * m09KeyNumberData and mCurrentDisplayMatrix live in memory only. Neither is
                 * written to nor read from the Parcel, so a question rebuilt from a Parcel has
                 * both null.
                 */
                private ArrayList<KeyboardBean> m09KeyNumberData;
                private Matrix mCurrentDisplayMatrix;
                private int picDownWith;
                private double picDownTop;
                private double picDownBottom;
                private boolean isCheck;
                private double score; //分数
                private String questionNo;
                private boolean isShowPositive; // 是否显示  正卷还是反卷
                /**
                 * Starts true for a bean built with the no-argument constructor. A bean built from
                 * a Parcel takes the written byte instead.
                 */
                private boolean isFrisPaperPositive = true;
                private boolean isAutoPaperPositive;


                private String fullScore;
                private GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea;
                private boolean isEffective;
                private List<RectsBean> rects;
                private boolean allowOtherScore; // ture -非极差  false - 极差
                private String scoresData; // 极差数据
                private String mark;
                private boolean isDialogShow;
                private ArrayList<KeyboardBean> mKeyNumberData;
                private double alarmScore;  //预警分数
                private String subQuestionNo;
                private String source;//题目开始来源

                public SubjectiveQuestionListBean() {
                }

                public ArrayList<KeyboardBean> getM09KeyNumberData() {
                    return m09KeyNumberData;
                }

                public Matrix getmCurrentDisplayMatrix() {
                    return mCurrentDisplayMatrix;
                }

                public void setmCurrentDisplayMatrix(Matrix mCurrentDisplayMatrix) {
                    this.mCurrentDisplayMatrix = mCurrentDisplayMatrix;
                }

                public void setM09KeyNumberData(ArrayList<KeyboardBean> m09KeyNumberData) {
                    this.m09KeyNumberData = m09KeyNumberData;
                }

                public int getPicDownWith() {
                    return picDownWith;
                }

                public double getPicDownTop() {
                    return picDownTop;
                }

                public void setPicDownTop(double picDownTop) {
                    this.picDownTop = picDownTop;
                }

                public double getPicDownBottom() {
                    return picDownBottom;
                }

                public void setPicDownBottom(double picDownBottom) {
                    this.picDownBottom = picDownBottom;
                }

                public void setPicDownWith(int picDownWith) {
                    this.picDownWith = picDownWith;
                }

                public boolean isShowPositive() {
                    return isShowPositive;
                }

                public void setShowPositive(boolean showPositive) {
                    isShowPositive = showPositive;
                }

                public ArrayList<KeyboardBean> getmKeyNumberData() {
                    return mKeyNumberData;
                }

                public void setmKeyNumberData(ArrayList<KeyboardBean> mKeyNumberData) {
                    this.mKeyNumberData = mKeyNumberData;
                }

                public double getAlarmScore() {
                    return alarmScore;
                }

                public void setAlarmScore(double alarmScore) {
                    this.alarmScore = alarmScore;
                }

                public GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean getMarkArea() {
                    return markArea;
                }

                public void setMarkArea(GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea) {
                    this.markArea = markArea;
                }

                public String getSubQuestionNo() {
                    return subQuestionNo;
                }


                /**
                 * Returns a shallow copy: every field value is copied as it stands. The copy
                 * therefore shares rects, both keypad lists, the display matrix and markArea with
                 * the original, and mutating one of these through the copy also changes the
                 * original. Because the class implements Cloneable, Object.clone does not throw
                 * here, so the null branch is not reached.
                 */
                public SubjectiveQuestionListBean m13clone() {
                    try {
                        return (SubjectiveQuestionListBean) super.clone();
                    } catch (CloneNotSupportedException e) {
                        return null;
                    }
                }

                public void setSubQuestionNo(String subQuestionNo) {
                    this.subQuestionNo = subQuestionNo;
                }

                public boolean isAutoPaperPositive() {
                    return isAutoPaperPositive;
                }

                public void setAutoPaperPositive(boolean autoPaperPositive) {
                    isAutoPaperPositive = autoPaperPositive;
                }

                public boolean isFrisPaperPositive() {
                    return isFrisPaperPositive;
                }

                public void setFrisPaperPositive(boolean frisPaperPositive) {
                    isFrisPaperPositive = frisPaperPositive;
                }

                public boolean isEffective() {
                    return isEffective;
                }

                public void setEffective(boolean effective) {
                    isEffective = effective;
                }


                public boolean isAllowOtherScore() {
                    return allowOtherScore;
                }


                public void setMark(String mark) {
                    this.mark = mark;
                }

                public boolean isDialogShow() {
                    return isDialogShow;
                }

                /**
                 * Writes the same field as setIsDialogShow.
                 */
                public void setDialogShow(boolean ex) {
                    this.isDialogShow = ex;
                }


                public String getSource() {
                    // Reads go through CheckUtils.isEmptyString. setSource and the Parcel
                    // constructor store the raw string.
                    return CheckUtils.isEmptyString(source);
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public String getMark() {
                    // As with source, only the read goes through CheckUtils.isEmptyString; setMark
                    // stores the value unchanged.
                    return CheckUtils.isEmptyString(mark);
                }

                public void setScoresData(String scoresData) {
                    this.scoresData = scoresData;
                }


                public void setIsDialogShow(boolean isDialogShow) {
                    this.isDialogShow = isDialogShow;
                }


                public String getScoresData() {
                    return scoresData;
                }


                public void setAllowOtherScore(boolean allowOtherScore) {
                    this.allowOtherScore = allowOtherScore;
                }


                public double getScore() {
                    return score;
                }

                public void setScore(double scord) {
                    this.score = scord;
                }

                public String getQuestionNo() {
                    return questionNo;
                }

                public void setQuestionNo(String questionNo) {
                    this.questionNo = questionNo;
                }

                public String getFullScore() {
                    // The regex removes a ".0" that is not followed by another digit. So "5.0"
                    // becomes "5", "10.0/20.0" becomes "10/20", and "5.05" and "5.00" stay as they
                    // are, because there the ".0" is followed by a digit.
                    return CheckUtils.isEmptyString(fullScore).replaceAll("\\.0(?!\\d)", "");
                }

                public void setFullScore(String fullScore) {
                    this.fullScore = fullScore;
                }

                /**
                 * isIsEffective and isEffective read the same field, and setEffective and
                 * setIsEffective both write it.
                 */
                public boolean isIsEffective() {
                    return isEffective;
                }

                public void setIsEffective(boolean isEffective) {
                    this.isEffective = isEffective;
                }

                public List<RectsBean> getRects() {
                    return rects;
                }

                public void setRects(List<RectsBean> rects) {
                    this.rects = rects;
                }

                /**
                 * One rectangle with a page index and a question number. It is Serializable so the
                 * parent's writeList and readList can carry it.
                 */
                public static class RectsBean implements Serializable {

                    private int coordinateX;
                    private int coordinateY;
                    private int width;
                    private int height;
                    private int pageIndex;
                    private String questionNo;

                    public int getCoordinateY() {
                        return coordinateY;
                    }

                    public void setCoordinateY(int coordinateY) {
                        this.coordinateY = coordinateY;
                    }

                    public int getCoordinateX() {
                        return coordinateX;
                    }

                    public void setCoordinateX(int coordinateX) {
                        this.coordinateX = coordinateX;
                    }

                    public int getPageIndex() {
                        return pageIndex;
                    }

                    public void setPageIndex(int pageIndex) {
                        this.pageIndex = pageIndex;
                    }

                    public String getQuestionNo() {
                        return questionNo;
                    }

                    public void setQuestionNo(String questionNo) {
                        this.questionNo = questionNo;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }

                /**
                 * Mirrors writeToParcel field for field. Any default set in a field initializer is
                 * overwritten by what was read.
                 */
                protected SubjectiveQuestionListBean(Parcel in) {
                    this.picDownWith = in.readInt();
                    this.picDownTop = in.readDouble();
                    this.picDownBottom = in.readDouble();
                    this.isCheck = in.readByte() != 0;
                    this.score = in.readDouble();
                    this.questionNo = in.readString();
                    this.isShowPositive = in.readByte() != 0;
                    this.fullScore = in.readString();
                    // Gives Parcel the class loader of the markArea type, so it can find that
                    // class when rebuilding the object.
                    this.markArea = in.readParcelable(GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean.class.getClassLoader());
                    this.isEffective = in.readByte() != 0;
                    // The list is created before readList fills it, so rects is never null after
                    // this constructor returns normally.
                    this.rects = new ArrayList<>();
                    in.readList(this.rects, RectsBean.class.getClassLoader());
                    this.allowOtherScore = in.readByte() != 0;
                    this.scoresData = in.readString();
                    this.mark = in.readString();
                    this.isDialogShow = in.readByte() != 0;
                    this.isFrisPaperPositive = in.readByte() != 0;
                    this.isAutoPaperPositive = in.readByte() != 0;
                    this.alarmScore = in.readDouble();
                    // createTypedArrayList builds a new list with KeyboardBean.CREATOR, and
                    // returns null when a null list was written.
                    this.mKeyNumberData = in.createTypedArrayList(KeyboardBean.CREATOR);
                    this.subQuestionNo = in.readString();
                    this.source = in.readString();
                }
            }
        }
    }
}
