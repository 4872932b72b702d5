/*
 * Holds a marking-task response together with the marking state kept around it. The outer object
 * carries a result code, a message, error and result lists, and a DataBean whose task and history
 * lists are lists of lists of ListBean. It also keeps keyboard lists, split into portrait and
 * landscape, and a few panel and orientation flags. Each ListBean holds scores, marks, keyboard
 * data, image areas, margins and many flags, and can hold child ListBeans. ListBean and its nested
 * beans implement Parcelable, writing and reading their fields in one fixed order that every
 * writer and reader must share.
 */
package com.braralor.at.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain holder with no logic beyond getters and setters. QuestionForMarking and DataBean do not
 * implement Parcelable, so only ListBean and its nested types can travel through a Parcel. The
 * envelope fields (code, message, errors, result, data) sit in the same object as UI state such as
 * keyboard lists and panel flags.
 */
public class QuestionForMarking {

    /**
     * Starts true, while every other boolean in this class starts false; setPaperPositive is its
     * only writer.
     */
    private boolean isPaperPositive = true;
    private boolean iskeyboard;
    /*竖屏情况 未分步数据*/
    private ArrayList<KeyboardBean> saveAllCustomData;//可编辑键盘数据
    private ArrayList<KeyboardBean> saveAllRoutineData;//普通键盘数据

    private boolean isCustomPanelShow;
    /*横屏情况数据*/
    private ArrayList<KeyboardBean> saveAllCustomDataLand;//可编辑键盘数据
    private ArrayList<KeyboardBean> saveAllRoutineDataLand;//普通键盘数据

    public boolean isPaperPositive() {
        return isPaperPositive;
    }

    public void setPaperPositive(boolean paperPositive) {
        isPaperPositive = paperPositive;
    }

    /**
     * Each list getter in this class returns the stored list itself, not a copy, so adding to or
     * clearing the result changes this object. A getter returns null until a list has been stored.
     */
    public ArrayList<KeyboardBean> getSaveAllCustomDataLand() {
        return saveAllCustomDataLand;
    }

    public void setSaveAllCustomDataLand(ArrayList<KeyboardBean> saveAllCustomDataLand) {
        this.saveAllCustomDataLand = saveAllCustomDataLand;
    }

    public ArrayList<KeyboardBean> getSaveAllRoutineDataLand() {
        return saveAllRoutineDataLand;
    }

    public void setSaveAllRoutineDataLand(ArrayList<KeyboardBean> saveAllRoutineDataLand) {
        this.saveAllRoutineDataLand = saveAllRoutineDataLand;
    }

    public ArrayList<KeyboardBean> getSaveAllCustomData() {
        return saveAllCustomData;
    }

    public void setSaveAllCustomData(ArrayList<KeyboardBean> saveAllCustomData) {
        this.saveAllCustomData = saveAllCustomData;
    }

    public ArrayList<KeyboardBean> getSaveAllRoutineData() {
        return saveAllRoutineData;
    }

    public void setSaveAllRoutineData(ArrayList<KeyboardBean> saveAllRoutineData) {
        this.saveAllRoutineData = saveAllRoutineData;
    }

    /**
     * Reads mCustomData, which is declared just below these accessors; a method body may use a
     * field declared later in the class.
     */
    public ArrayList<KeyboardBean> getCustomData() {
        return mCustomData;
    }

    public void setCustomData(ArrayList<KeyboardBean> customData) {
        this.mCustomData = customData;
    }

    private ArrayList<KeyboardBean> mCustomData;
    public boolean isCustomPanelShow() {
        return isCustomPanelShow;
    }

    public void setCustomPanelShow(boolean customPanelShow) {
        isCustomPanelShow = customPanelShow;
    }

    private int y;

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isIskeyboard() {
        return iskeyboard;
    }

    public void setIskeyboard(boolean iskeyboard) {
        this.iskeyboard = iskeyboard;
    }

    /**
     * Response envelope fields. errors and result have wildcard element types, so a caller must
     * cast each element before using it; code is a plain int that starts at 0.
     */
    private int code;
    private DataBean data;
    private String message;
    private List<?> errors;
    private List<?> result;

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

    public List<?> getErrors() {
        return errors;
    }

    public void setErrors(List<?> errors) {
        this.errors = errors;
    }

    public List<?> getResult() {
        return result;
    }

    public void setResult(List<?> result) {
        this.result = result;
    }

    /**
     * Holds the task list and history list as lists of inner lists of ListBean, plus one ListBean
     * in taskInfo; the outer index selects an inner list and the inner index selects an item in
     * it.
     */
    public static class DataBean {
        private List<List<ListBean>> taskList;//任务列表
        private ListBean taskInfo;//任务信息

        /**
         * getList and setList are the accessors for taskList even though their names differ from
         * the field.
         */
        public List<List<ListBean>> getList() {
            return taskList;
        }

        public List<List<ListBean>> getHistoryList() {
            return historyList;
        }

        private List<List<ListBean>> historyList;//历史记录列表

        public void setList(List<List<ListBean>> taskList) {
            this.taskList = taskList;
        }

        /**
         * One markable item. equals and hashCode are keyed on the student id, so collections treat
         * two beans with the same id as one entry. Besides scores and marks it stores keyboard
         * lists for plain and step marking, image rectangles and URLs, four margins, a Matrix and
         * a Bitmap for display, and child items in mChildData. clone gives a shallow copy, and the
         * Parcel code carries every field except the Bitmap and the Matrix.
         */
        public static class ListBean implements Parcelable, Cloneable {
            private GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea;

            public GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean getMarkArea() {
                return markArea;
            }

            public void setMarkArea(GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea) {
                this.markArea = markArea;
            }

            private String subQuestionNo;
            /**
             * Package-private, so code in this package can read it directly. Each child is itself
             * a ListBean and is parceled recursively through ListBean.CREATOR, so nested children
             * are written and rebuilt in one pass.
             */
            List<ListBean> mChildData;

            public String getSubQuestionNo() {
                return subQuestionNo;
            }

            public void setSubQuestionNo(String subQuestionNo) {
                this.subQuestionNo = subQuestionNo;
            }

            public List<ListBean> getmChildData() {
                return mChildData;
            }

            public void setmChildData(List<ListBean> mChildData) {
                this.mChildData = mChildData;
            }

            /*分步使用*/
            private List<String> urls;

            public List<String> getUrls() {
                return urls;
            }

            public void setUrls(List<String> urls) {
                this.urls = urls;
            }

            /**
             * Not written by writeToParcel, so a ListBean rebuilt from a Parcel has a null Bitmap
             * and the image must be set again. clone copies only the reference, so the copy and
             * the original share one Bitmap.
             */
            private Bitmap mBitmap;

            public Bitmap getmBitmap() {
                return mBitmap;
            }

            public void setmBitmap(Bitmap pBitmap) {
                mBitmap = pBitmap;
            }

            private String isReviewMark;

            public String getIsReviewMark() {
                return isReviewMark;
            }

            public void setIsReviewMark(String pIsReviewMark) {
                isReviewMark = pIsReviewMark;
            }


            /**
             * Read by both isAllowOtherScore and getAllowOtherScore, which return the same value.
             * Like every boolean in writeToParcel it is parceled as one byte, 1 for true and 0 for
             * false.
             */
            private boolean allowOtherScore;
            private String fullScore;
            private String mark;
            private String score;
            private String questionNo;
            private String source;
            private String status;
            private String studentId;
            private boolean finish;
            private long lastUpdateTime;
            //是否是老师修改了分数
            private boolean review;
            private MarkInfo markInfo;
            private List<ScoresBean> scores;
            private List<TeacherRemarks> teacherRemark;//旧的老师评语（先存起来，取消设置为空即可）
            private boolean isErrorPaper;
            private ArrayList<KeyboardBean> m09KeyNumberData;
            private ArrayList<KeyboardBean> mKeyNumberData;
            private List<NumBean> subScoreList;
            private List<NumBean> temporaryScoreList;
            private boolean isDialogShow;
            private boolean isCheck;
            /**
             * Default margin value. left, top, right and bottom copy it at creation because field
             * initializers run in declaration order and space is declared first, so each margin
             * starts at 15. A later setSpace changes only space, not the four margins, and the
             * Parcel constructor replaces all five with the stored values.
             */
            private float space = 15;
            private float left = space, top = space;//四角预留位置
            private float right = space, bottom = space;
            /**
             * Separate from the review field above. isReview and setReview use this field, while
             * getReview and setNewReview use review. Calling the wrong pair reads or writes the
             * other flag without any error.
             */
            private boolean isReview;

            private boolean highScoreReview;

            public boolean isHighScoreReview() {
                return highScoreReview;
            }

            public void setHighScoreReview(boolean highScoreReview) {
                this.highScoreReview = highScoreReview;
            }

            /**
             * isFrist and firstStep are two separate flags with opposite defaults: isFrist starts
             * false and firstStep starts true.
             */
            public boolean isFrist() {
                return isFrist;
            }

            public void setFrist(boolean frist) {
                isFrist = frist;
            }

            private boolean isFrist;

            public String getCanStepFastMark() {
                return canStepFastMark;
            }

            public void setCanStepFastMark(String pCanStepFastMark) {
                canStepFastMark = pCanStepFastMark;
            }

            //分步打分反显和本地录入的 是否可以快速打分
            private String canStepFastMark;

            public String getStepMark() {
                return stepMark;
            }

            public boolean isChangeScreen() {
                return isChangeScreen;
            }

            public void setChangeScreen(boolean changeScreen) {
                isChangeScreen = changeScreen;
            }

            private boolean isChangeScreen;

            public void setStepMark(String pStepMark) {
                stepMark = pStepMark;
            }

            private String stepMark;


            public List<NumBean> getSubScoreList() {
                return subScoreList;
            }

            public void setSubScoreList(List<NumBean> pSubScoreList) {
                subScoreList = pSubScoreList;
            }

            public List<NumBean> getTemporaryScoreList() {
                return temporaryScoreList;
            }

            public void setTemporaryScoreList(List<NumBean> pTemporaryScoreList) {
                temporaryScoreList = pTemporaryScoreList;
            }

            public String getmTotalGrade() {
                return mTotalGrade;
            }

            public void setmTotalGrade(String pMTotalGrade) {
                mTotalGrade = pMTotalGrade;
            }

            private String mTotalGrade;

            public ArrayList<KeyboardBean> getKeyStepNumberJson() {
                return keyStepNumberJson;
            }

            public void setKeyStepNumberJson(ArrayList<KeyboardBean> pKeyStepNumberJson) {
                keyStepNumberJson = pKeyStepNumberJson;
            }

            private ArrayList<KeyboardBean> keyStepNumberJson;//分步可输入的键盘存值

            public List<TeacherRemarks> getSuccessTeacherRemark() {
                return successTeacherRemark;
            }

            public void setSuccessTeacherRemark(List<TeacherRemarks> successTeacherRemark) {
                this.successTeacherRemark = successTeacherRemark;
            }

            private List<TeacherRemarks> successTeacherRemark;//老师给的评语


            public MarkInfo getMarkInfo() {
                // When markInfo is null, each call returns a new MarkInfo without storing it, so
                // changes made to that returned object are lost; store one with setMarkInfo before
                // editing it. writeToParcel writes the field itself, so a null markInfo goes into
                // the Parcel as null, not as the empty object this getter hands out.
                if (CheckUtils.isNull(markInfo)) {
                    return new MarkInfo();
                } else {
                    return markInfo;
                }
            }

            public void setMarkInfo(MarkInfo pMarkInfo) {
                markInfo = pMarkInfo;
            }

            public List<TeacherRemarks> getTeacherRemark() {
                // A null list yields a new empty ArrayList that is not stored, so entries added to
                // it never reach this bean; use setTeacherRemark to keep them. A stored list, even
                // an empty one, is returned as it is.
                return teacherRemark == null ? new ArrayList<>() : teacherRemark;
            }

            public void setTeacherRemark(List<TeacherRemarks> teacherRemark) {
                this.teacherRemark = teacherRemark;
            }

            public String getFinalScore() {
                return finalScore;
            }

            public void setFinalScore(String pFinalScore) {
                finalScore = pFinalScore;
            }

            public boolean isNeedFinal() {
                return needFinal;
            }

            public void setNeedFinal(boolean pNeedFinal) {
                needFinal = pNeedFinal;
            }

            public ScoreDetail getScoreDetail() {
                return scoreDetail;
            }

            public void setScoreDetail(ScoreDetail pScoreDetail) {
                scoreDetail = pScoreDetail;
            }

            private String finalScore;
            private boolean needFinal;
            private ScoreDetail scoreDetail;

            public List<NumBean> getSubScoreInfoList() {
                return subScoreInfoList;
            }

            public void setSubScoreInfoList(List<NumBean> subScoreInfoList) {
                this.subScoreInfoList = subScoreInfoList;
            }

            public boolean isCurrentStep() {
                return isCurrentStep;
            }

            public void setCurrentStep(boolean currentStep) {
                isCurrentStep = currentStep;
            }

            public boolean isCanStep() {
                return isCanStep;
            }

            public void setCanStep(boolean canStep) {
                isCanStep = canStep;
            }

            private List<NumBean> subScoreInfoList;//小b的子分数
            private boolean isCurrentStep;//分布标识
            private boolean isCanStep;//分步标识


            public double getAlarmLowScore() {
                return alarmLowScore;
            }

            public void setAlarmLowScore(double alarmLowScore) {
                this.alarmLowScore = alarmLowScore;
            }

            private double alarmLowScore;

            /**
             * Leaves every field at its initializer: space and the four margins at 15, firstStep
             * true, numberId -1, reference fields null and the other flags false.
             */
            public ListBean() {

            }

            /**
             * mMatrix is also public, so callers can touch the field directly as well as through
             * this pair. It is not parceled, so it is null after a rebuild from a Parcel, and
             * clone shares one Matrix between the copy and the original.
             */
            public Matrix getmMatrix() {
                return mMatrix;
            }

            public void setmMatrix(Matrix pMMatrix) {
                mMatrix = pMMatrix;
            }

            //用于记录裁剪图的大小，放大缩小，和滑动，第二次打开时用，不引起视图复位
            public Matrix mMatrix;

            public ArrayList<KeyboardBean> getM09KeyNumberData() {
                return m09KeyNumberData;
            }

            public void setM09KeyNumberData(ArrayList<KeyboardBean> m09KeyNumberData) {
                this.m09KeyNumberData = m09KeyNumberData;
            }

            public boolean isFirstStep() {
                return firstStep;
            }

            public void setFirstStep(boolean firstStep) {
                this.firstStep = firstStep;
            }

            private boolean firstStep = true;

            /**
             * Returns review, the flag written by setNewReview; isReview returns the separate
             * isReview field.
             */
            public boolean getReview() {
                return review;
            }

            public void setNewReview(boolean review) {
                this.review = review;
            }

            public boolean isExcellent() {
                return excellent;
            }

            public void setExcellent(boolean excellent) {
                this.excellent = excellent;
            }

            public double getAlarmScore() {
                return alarmScore;
            }

            public void setAlarmScore(double alarmScore) {
                this.alarmScore = alarmScore;
            }

            private double alarmScore;

            public boolean isReview() {
                return isReview;
            }

            public void setReview(boolean review) {
                isReview = review;
            }

            @Override
            public boolean equals(@Nullable Object pObj) {
                // Only another ListBean can be equal. Two beans are equal when their student ids,
                // both read through getStudentId, match. For example, two beans with id "S1" are
                // equal even if their scores differ, so List.indexOf or remove finds a bean by its
                // student.
                if (!(pObj instanceof ListBean)) {
                    return false;
                }
                String id = ((ListBean) pObj).getStudentId();
                if (CheckUtils.isEmptyString(id).equals(getStudentId())) {
                    return true;
                }
                // Reached only when the ids differ, and for two distinct beans Object.equals gives
                // false here.
                return super.equals(pObj);
            }

            @Override
            public int hashCode() {
                // Hashes the id read through getStudentId, the same key that equals compares, so
                // beans that are equal by id land in the same HashMap or HashSet bucket. Set the
                // student id before putting a bean into such a collection, because changing it
                // afterwards changes the hash.
                return getStudentId().hashCode();
            }

            private boolean excellent;

            public boolean isErrorPaper() {
                return isErrorPaper;
            }

            public void setErrorPaper(boolean errorPaper) {
                isErrorPaper = errorPaper;
            }

            public float getSpace() {
                return space;
            }

            public void setSpace(float pSpace) {
                space = pSpace;
            }

            public float getLeft() {
                return left;
            }

            public void setLeft(float pLeft) {
                left = pLeft;
            }

            public float getTop() {
                return top;
            }

            public void setTop(float pTop) {
                top = pTop;
            }

            public float getRight() {
                return right;
            }

            public void setRight(float pRight) {
                right = pRight;
            }

            public float getBottom() {
                return bottom;
            }

            public void setBottom(float pBottom) {
                bottom = pBottom;
            }

            public boolean isFinal() {
                return isFinal;
            }

            public void setDialogShow(boolean dialogShow) {
                isDialogShow = dialogShow;
            }

            public boolean isAllowOtherScore() {
                return allowOtherScore;
            }

            public long getNumberId() {
                return numberId;
            }

            public void setNumberId(long pNumberId) {
                numberId = pNumberId;
            }

            /**
             * Starts at -1 rather than 0 until setNumberId stores a value. It is parceled as a
             * long, so the -1 survives a round trip.
             */
            private long numberId = -1;

            public ArrayList<KeyboardBean> getmKeyNumberData() {
                return mKeyNumberData;
            }

            public void setmKeyNumberData(ArrayList<KeyboardBean> pMKeyNumberData) {
                mKeyNumberData = pMKeyNumberData;
            }

            public List<FastMarkBean> getFastMark() {
                // When CheckUtils.isEmpty reports the stored list as empty, this returns a fresh
                // ArrayList that is not stored. Items added to that list do not reach this bean
                // unless the list is passed to setFastMark.
                return CheckUtils.isEmpty(fastMark) ? new ArrayList<>() : fastMark;
            }

            public void setFastMark(List<FastMarkBean> pFastMark) {
                fastMark = pFastMark;
            }

            private List<FastMarkBean> fastMark;

            @Override
            public ListBean clone() {
                // Object.clone makes a shallow copy. Primitives are copied by value and Strings
                // are shared, which is harmless because Strings cannot change. Every list, the
                // Bitmap, the Matrix, markInfo and the other beans are shared with the original,
                // so editing a shared list through either object shows in both; replace a list
                // through its setter to separate them.
                try {
                    // 直接调用object对象的clone()方法
                    return (ListBean) super.clone();
                } catch (Exception e) {
                }
                // Reached only if super.clone throws. The exception is dropped and the caller gets
                // null.
                return null;
            }

            /**
             * Android uses this to read a ListBean from a Parcel, including each child in
             * mChildData. createFromParcel delegates to the Parcel constructor, which reads the
             * fields in the order writeToParcel wrote them.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * This removes each ".0" not followed by a digit and then trims, so "5.0" becomes "5" and " 7.0 " becomes
             * "7".
             */
            public String getMark() {
                return CheckUtils.isEmptyString(mark).replaceAll("\\.0(?!\\d)", "").trim();
            }

            public boolean isDialogShow() {
                return isDialogShow;
            }

            public void setIsDialogShow(boolean isDialogShow) {
                this.isDialogShow = isDialogShow;
            }

            public String getScoresData() {
                // Returns the locally saved score string through CheckUtils.isEmptyString, without
                // the ".0" stripping that getScore and getMark apply.
                return CheckUtils.isEmptyString(scoresData);
            }

            public void setScoresData(String pScoresData) {
                scoresData = pScoresData;
            }

            //是否可以跨区录入
            public boolean getAllowOtherScore() {
                // Reads the same field as isAllowOtherScore, so the two accessors always agree.
                return allowOtherScore;
            }

            public void setAllowOtherScore(boolean allowOtherScore) {
                this.allowOtherScore = allowOtherScore;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            //标记本地修改分数保存的值
            private String scoresData;

            public List<ScoresBean> getScores() {
                // When CheckUtils.isNull reports the list as null, this returns a new empty list
                // that is not stored, so entries added to it are lost. An empty stored list is
                // returned as it is.
                return CheckUtils.isNull(scores) ? new ArrayList<ScoresBean>() : scores;
            }

            public void setScores(List<ScoresBean> scores) {
                this.scores = scores;
            }

            /**
             * isIsFinal and isFinal both return the isFinal field. Apart from the Parcel readers,
             * setFinal is its only writer.
             */
            public boolean isIsFinal() {
                return isFinal;
            }

            public void setFinal(boolean aFinal) {
                isFinal = aFinal;
            }

            private boolean isFinal;

            public String getQuestionNo() {
                // questionNo passes through CheckUtils.isEmptyString here, while getSubQuestionNo
                // returns subQuestionNo raw.
                return CheckUtils.isEmptyString(questionNo);
            }

            public void setQuestionNo(String questionNo) {
                this.questionNo = questionNo;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getStudentId() {
                // equals and hashCode both read the id through this getter, so any change to how
                // it treats a missing id changes how beans match and hash.
                return CheckUtils.isEmptyString(studentId);
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getScore() {
                // Applies the same ".0" stripping and trim as getMark: "10.0" becomes "10" and "
                // 8.0 " becomes "8". "8.05" and "5.00" stay as they are, because each ".0" in them
                // is followed by a digit. writeToParcel stores the raw string, not this result.
                return CheckUtils.isEmptyString(score).replaceAll("\\.0(?!\\d)", "").trim();
            }

            public void setScore(String score) {
                this.score = score;
            }

            private String teacherId;
            private String examRoom;

            public String getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public String getExamRoom() {
                return examRoom;
            }

            public void setExamRoom(String examRoom) {
                this.examRoom = examRoom;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            private String schoolId;

            public String getFullScore() {
                // Strips ".0" the same way as getScore but does not trim, so " 20.0 " comes back
                // as " 20 " with its spaces.
                return CheckUtils.isEmptyString(fullScore).replaceAll("\\.0(?!\\d)", "");
            }

            public void setFullScore(String fullScore) {
                this.fullScore = fullScore;
            }

            public boolean isFinish() {
                return finish;
            }

            public void setFinish(boolean finish) {
                this.finish = finish;
            }

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            private String subjectCode;


            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            private List<VUrlsBean> v_urls;

            public List<VUrlsBean> getV_urls() {
                return v_urls;
            }

            public void setV_urls(List<VUrlsBean> v_urls) {
                this.v_urls = v_urls;
            }

            public List<RectsBean> getRects() {
                return rects;
            }

            public void setRects(List<RectsBean> rects) {
                this.rects = rects;
            }

            private List<RectsBean> rects;

            @Override
            public void writeToParcel(Parcel dest, int flags) {

                // Fields are written directly rather than through their getters, so nulls and
                // unformatted score strings are stored as they are. writeParcelable also records
                // the class name, which the reader uses to create the right type.
                dest.writeParcelable(this.markInfo, flags);
                // writeTypedList writes a null list as a marker that createTypedArrayList turns
                // back into null, so a null teacherRemark is still null after the round trip.
                dest.writeTypedList(this.teacherRemark);
                dest.writeTypedList(this.successTeacherRemark);
                dest.writeTypedList(this.scores);
                dest.writeByte(this.needFinal ? (byte) 1 : (byte) 0);
                dest.writeString(this.finalScore);
                dest.writeParcelable(this.scoreDetail, flags);
                dest.writeDouble(this.alarmLowScore);
                dest.writeDouble(this.alarmScore);
                dest.writeByte(this.allowOtherScore ? (byte) 1 : (byte) 0);
                dest.writeFloat(this.bottom);
                dest.writeString(this.canStepFastMark);
                dest.writeString(this.examRoom);
                dest.writeByte(this.excellent ? (byte) 1 : (byte) 0);
                dest.writeTypedList(this.fastMark);
                dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
                dest.writeByte(this.firstStep ? (byte) 1 : (byte) 0);
                dest.writeString(this.fullScore);
                dest.writeByte(this.isCanStep ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isChangeScreen ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isCurrentStep ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isDeduction ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isDialogShow ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isErrorPaper ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isFrist ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isKeyReverse ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isReview ? (byte) 1 : (byte) 0);
                dest.writeString(this.isReviewMark);
                dest.writeByte(this.isStepKeyReverse ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isStepStickTop ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isStickTop ? (byte) 1 : (byte) 0);
                dest.writeTypedList(this.keyStepNumberJson);
                dest.writeLong(this.lastUpdateTime);
                dest.writeFloat(this.left);
                dest.writeTypedList(this.m09KeyNumberData);
                // Each child is written with its own writeToParcel, which writes its children in
                // turn, so the whole tree of children is carried.
                dest.writeTypedList(this.mChildData);
                dest.writeTypedList(this.mKeyNumberData);
                dest.writeString(this.mTotalGrade);
                dest.writeString(this.mark);
                dest.writeParcelable(this.markArea, flags);
                dest.writeLong(this.numberId);
                dest.writeString(this.questionNo);
                dest.writeTypedList(this.rects);
                dest.writeByte(this.review ? (byte) 1 : (byte) 0);
                dest.writeFloat(this.right);
                dest.writeString(this.schoolId);
                dest.writeString(this.score);
                dest.writeString(this.scoresData);
                dest.writeString(this.source);
                dest.writeFloat(this.space);
                dest.writeString(this.status);
                dest.writeString(this.stepMark);
                dest.writeString(this.studentId);
                dest.writeString(this.subQuestionNo);
                dest.writeTypedList(this.subScoreInfoList);
                dest.writeTypedList(this.subScoreList);
                dest.writeString(this.subjectCode);
                dest.writeString(this.teacherId);
                dest.writeTypedList(this.temporaryScoreList);
                dest.writeFloat(this.top);
                dest.writeStringList(this.urls);
                dest.writeTypedList(this.v_urls);
                // The last value in the sequence; readFromParcel and the Parcel constructor also
                // read highScoreReview last.
                dest.writeByte(this.highScoreReview ? (byte) 1 : (byte) 0);

            }

            /**
             * Refills an existing bean from a Parcel in the order writeToParcel used. Every field
             * it reads is replaced, while mBitmap and mMatrix keep whatever the bean already held.
             */
            public void readFromParcel(Parcel source) {
                // readParcelable needs a class loader to find the class named in the Parcel, and
                // the loader of ListBean is passed here.
                this.markInfo = source.readParcelable(getClass().getClassLoader());
                this.teacherRemark = source.createTypedArrayList(TeacherRemarks.CREATOR);
                this.successTeacherRemark = source.createTypedArrayList(TeacherRemarks.CREATOR);
                this.scores = source.createTypedArrayList(ScoresBean.CREATOR);
                this.needFinal = source.readByte() != 0;
                this.finalScore = source.readString();
                this.scoreDetail = source.readParcelable(getClass().getClassLoader());
                this.alarmLowScore = source.readDouble();
                this.alarmScore = source.readDouble();
                this.allowOtherScore = source.readByte() != 0;
                this.bottom = source.readFloat();
                this.canStepFastMark = source.readString();
                this.examRoom = source.readString();
                this.excellent = source.readByte() != 0;
                this.fastMark = source.createTypedArrayList(FastMarkBean.CREATOR);
                this.finish = source.readByte() != 0;
                this.firstStep = source.readByte() != 0;
                this.fullScore = source.readString();
                this.isCanStep = source.readByte() != 0;
                this.isChangeScreen = source.readByte() != 0;
                this.isCheck = source.readByte() != 0;
                this.isCurrentStep = source.readByte() != 0;
                this.isDeduction = source.readByte() != 0;
                this.isDialogShow = source.readByte() != 0;
                this.isErrorPaper = source.readByte() != 0;
                this.isFinal = source.readByte() != 0;
                this.isFrist = source.readByte() != 0;
                this.isKeyReverse = source.readByte() != 0;
                this.isReview = source.readByte() != 0;
                this.isReviewMark = source.readString();
                this.isStepKeyReverse = source.readByte() != 0;
                this.isStepStickTop = source.readByte() != 0;
                this.isStickTop = source.readByte() != 0;
                this.keyStepNumberJson = source.createTypedArrayList(KeyboardBean.CREATOR);
                this.lastUpdateTime = source.readLong();
                this.left = source.readFloat();
                this.m09KeyNumberData = source.createTypedArrayList(KeyboardBean.CREATOR);
                // Children are rebuilt through ListBean.CREATOR, so each child runs the Parcel
                // constructor below.
                this.mChildData = source.createTypedArrayList(ListBean.CREATOR);
                this.mKeyNumberData = source.createTypedArrayList(KeyboardBean.CREATOR);
                this.mTotalGrade = source.readString();
                this.mark = source.readString();
                this.markArea = source.readParcelable(getClass().getClassLoader());
                this.numberId = source.readLong();
                this.questionNo = source.readString();
                this.rects = source.createTypedArrayList(RectsBean.CREATOR);
                this.review = source.readByte() != 0;
                this.right = source.readFloat();
                this.schoolId = source.readString();
                this.score = source.readString();
                this.scoresData = source.readString();
                this.source = source.readString();
                this.space = source.readFloat();
                this.status = source.readString();
                this.stepMark = source.readString();
                this.studentId = source.readString();
                this.subQuestionNo = source.readString();
                this.subScoreInfoList = source.createTypedArrayList(NumBean.CREATOR);
                this.subScoreList = source.createTypedArrayList(NumBean.CREATOR);
                this.subjectCode = source.readString();
                this.teacherId = source.readString();
                this.temporaryScoreList = source.createTypedArrayList(NumBean.CREATOR);
                this.top = source.readFloat();
                this.urls = source.createStringArrayList();
                this.v_urls = source.createTypedArrayList(VUrlsBean.CREATOR);
                this.highScoreReview = source.readByte() != 0;
            }

            /**
             * Used by CREATOR. Field initializers run before this body, so defaults such as space
             * 15 and numberId -1 are set first and then replaced by the stored values. mBitmap and
             * mMatrix stay null because nothing is read for them. The read order must stay
             * identical to readFromParcel and writeToParcel.
             */
            protected ListBean(Parcel in) {
                this.markInfo = in.readParcelable(getClass().getClassLoader());
                this.teacherRemark = in.createTypedArrayList(TeacherRemarks.CREATOR);
                this.successTeacherRemark = in.createTypedArrayList(TeacherRemarks.CREATOR);
                this.scores = in.createTypedArrayList(ScoresBean.CREATOR);
                this.needFinal = in.readByte() != 0;
                this.finalScore = in.readString();
                this.scoreDetail = in.readParcelable(getClass().getClassLoader());
                this.alarmLowScore = in.readDouble();
                this.alarmScore = in.readDouble();
                this.allowOtherScore = in.readByte() != 0;
                this.bottom = in.readFloat();
                this.canStepFastMark = in.readString();
                this.examRoom = in.readString();
                this.excellent = in.readByte() != 0;
                this.fastMark = in.createTypedArrayList(FastMarkBean.CREATOR);
                this.finish = in.readByte() != 0;
                this.firstStep = in.readByte() != 0;
                this.fullScore = in.readString();
                this.isCanStep = in.readByte() != 0;
                this.isChangeScreen = in.readByte() != 0;
                this.isCheck = in.readByte() != 0;
                this.isCurrentStep = in.readByte() != 0;
                this.isDeduction = in.readByte() != 0;
                this.isDialogShow = in.readByte() != 0;
                this.isErrorPaper = in.readByte() != 0;
                this.isFinal = in.readByte() != 0;
                this.isFrist = in.readByte() != 0;
                this.isKeyReverse = in.readByte() != 0;
                this.isReview = in.readByte() != 0;
                this.isReviewMark = in.readString();
                this.isStepKeyReverse = in.readByte() != 0;
                this.isStepStickTop = in.readByte() != 0;
                this.isStickTop = in.readByte() != 0;
                this.keyStepNumberJson = in.createTypedArrayList(KeyboardBean.CREATOR);
                this.lastUpdateTime = in.readLong();
                this.left = in.readFloat();
                this.m09KeyNumberData = in.createTypedArrayList(KeyboardBean.CREATOR);
                this.mChildData = in.createTypedArrayList(ListBean.CREATOR);
                this.mKeyNumberData = in.createTypedArrayList(KeyboardBean.CREATOR);
                this.mTotalGrade = in.readString();
                this.mark = in.readString();
                this.markArea = in.readParcelable(getClass().getClassLoader());
                this.numberId = in.readLong();
                this.questionNo = in.readString();
                this.rects = in.createTypedArrayList(RectsBean.CREATOR);
                this.review = in.readByte() != 0;
                this.right = in.readFloat();
                this.schoolId = in.readString();
                this.score = in.readString();
                this.scoresData = in.readString();
                this.source = in.readString();
                this.space = in.readFloat();
                this.status = in.readString();
                this.stepMark = in.readString();
                this.studentId = in.readString();
                this.subQuestionNo = in.readString();
                this.subScoreInfoList = in.createTypedArrayList(NumBean.CREATOR);
                this.subScoreList = in.createTypedArrayList(NumBean.CREATOR);
                this.subjectCode = in.readString();
                this.teacherId = in.readString();
                this.temporaryScoreList = in.createTypedArrayList(NumBean.CREATOR);
                this.top = in.readFloat();
                this.urls = in.createStringArrayList();
                this.v_urls = in.createTypedArrayList(VUrlsBean.CREATOR);
                this.highScoreReview = in.readByte() != 0;
            }

            /**
             * One score record with a teacher id, a teacher name, a teacher school name and a time
             * value. ListBean keeps a list of these and parcels them with writeTypedList.
             */
            public static class ScoresBean implements Parcelable {

                private String score;
                private String teacherId;
                private String teacherName;

                public String getTeacherName() {
                    // The teacher name and the school name pass through CheckUtils.isEmptyString,
                    // while teacherId is returned raw.
                    return CheckUtils.isEmptyString(teacherName);
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public String getTeacherSchoolName() {
                    return CheckUtils.isEmptyString(teacherSchoolName);
                }

                public void setTeacherSchoolName(String teacherSchoolName) {
                    this.teacherSchoolName = teacherSchoolName;
                }

                private String teacherSchoolName;

                public String getScore() {
                    // Strips a ".0" that is not followed by a digit and then trims, so "6.0" gives
                    // "6" and "6.05" stays "6.05".
                    return score.replaceAll("\\.0(?!\\d)", "").trim();
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getTeacherId() {
                    return teacherId;
                }

                public void setTeacherId(String teacherId) {
                    this.teacherId = teacherId;
                }

                public ScoresBean() {
                }

                public long getLastUpdateTime() {
                    return lastUpdateTime;
                }

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
                }

                private long lastUpdateTime;

                public static final Creator<ScoresBean> CREATOR = new Creator<ScoresBean>() {
                    public ScoresBean createFromParcel(Parcel source) {
                        return new ScoresBean(source);
                    }

                    public ScoresBean[] newArray(int size) {
                        return new ScoresBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes lastUpdateTime first and then the four strings; readFromParcel and the
                 * constructor read them in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.lastUpdateTime);
                    dest.writeString(this.score);
                    dest.writeString(this.teacherId);
                    dest.writeString(this.teacherName);
                    dest.writeString(this.teacherSchoolName);
                }

                /**
                 * Refills an existing record in place, in the same order the constructor below
                 * uses for a new one.
                 */
                public void readFromParcel(Parcel source) {
                    this.lastUpdateTime = source.readLong();
                    this.score = source.readString();
                    this.teacherId = source.readString();
                    this.teacherName = source.readString();
                    this.teacherSchoolName = source.readString();
                }

                protected ScoresBean(Parcel in) {
                    this.lastUpdateTime = in.readLong();
                    this.score = in.readString();
                    this.teacherId = in.readString();
                    this.teacherName = in.readString();
                    this.teacherSchoolName = in.readString();
                }
            }

            /**
             * Pairs an id string with a URL string. ListBean parcels a list of these, and each
             * entry writes id before url.
             */
            public static class VUrlsBean implements Parcelable {
                private String id;
                private String url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public VUrlsBean() {
                }

                public static final Creator<VUrlsBean> CREATOR = new Creator<VUrlsBean>() {
                    public VUrlsBean createFromParcel(Parcel source) {
                        return new VUrlsBean(source);
                    }

                    public VUrlsBean[] newArray(int size) {
                        return new VUrlsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.url);
                }

                public void readFromParcel(Parcel source) {
                    this.id = source.readString();
                    this.url = source.readString();
                }

                protected VUrlsBean(Parcel in) {
                    this.id = in.readString();
                    this.url = in.readString();
                }
            }

            /**
             * Separate from isStepStickTop. writeToParcel writes isStepStickTop and then
             * isStickTop, and both readers match that order.
             */
            public boolean isStickTop() {
                return isStickTop;
            }

            public void setStickTop(boolean stickTop) {
                isStickTop = stickTop;
            }

            //置顶
            private boolean isStickTop;

            public boolean isStepStickTop() {
                return isStepStickTop;
            }

            public void setStepStickTop(boolean pStepStickTop) {
                isStepStickTop = pStepStickTop;
            }

            private boolean isStepStickTop;//分步置顶


            public boolean isKeyReverse() {
                return isKeyReverse;
            }

            private boolean isKeyReverse;//key是否倒置
            public boolean isStepKeyReverse() {
                return isStepKeyReverse;
            }

            public void setStepKeyReverse(boolean stepKeyReverse) {
                isStepKeyReverse = stepKeyReverse;
            }

            private boolean isStepKeyReverse;//分步key是否倒置

            public void setKeyReverse(boolean keyReverse) {
                isKeyReverse = keyReverse;
            }

            public boolean isDeduction(){
                return isDeduction;
            }

            public void setDeduction(boolean deduction) {
                isDeduction = deduction;
            }

            private boolean isDeduction;//是否扣分

            /**
             * A rectangle on a page, with every coordinate, size and page index kept as a String.
             * Callers must parse these to numbers, and a value is null if it was never set.
             */
            public static class RectsBean implements Parcelable {

                private String coordinateX;
                private String coordinateY;
                private String height;
                private String pageIndex;
                private String width;

                public String getCoordinateY() {
                    return coordinateY;
                }

                public void setCoordinateY(String coordinateY) {
                    this.coordinateY = coordinateY;
                }

                public String getCoordinateX() {
                    return coordinateX;
                }

                public void setCoordinateX(String coordinateX) {
                    this.coordinateX = coordinateX;
                }

                public String getPageIndex() {
                    return pageIndex;
                }

                public void setPageIndex(String pageIndex) {
                    this.pageIndex = pageIndex;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public RectsBean() {
                }

                public static final Creator<RectsBean> CREATOR = new Creator<RectsBean>() {
                    public RectsBean createFromParcel(Parcel source) {
                        return new RectsBean(source);
                    }

                    public RectsBean[] newArray(int size) {
                        return new RectsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Fields go out in alphabetical order, from coordinateX to width, and both readers
                 * follow the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.coordinateX);
                    dest.writeString(this.coordinateY);
                    dest.writeString(this.height);
                    dest.writeString(this.pageIndex);
                    dest.writeString(this.width);
                }

                public void readFromParcel(Parcel source) {
                    this.coordinateX = source.readString();
                    this.coordinateY = source.readString();
                    this.height = source.readString();
                    this.pageIndex = source.readString();
                    this.width = source.readString();
                }

                protected RectsBean(Parcel in) {
                    this.coordinateX = in.readString();
                    this.coordinateY = in.readString();
                    this.height = in.readString();
                    this.pageIndex = in.readString();
                    this.width = in.readString();
                }
            }


            /**
             * Returns 0 because no field is a file descriptor, which is the only content Android
             * flags through this method.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One quick-mark entry that pairs a sub-question number with a score string. equals,
             * hashCode and compareTo all use subQuestionNo and never score, so a caller that
             * checks contains before adding keeps at most one entry per sub-question.
             */
            public static class FastMarkBean implements Parcelable, Comparable<FastMarkBean> {
                /**
                 * subQuestionNo : 子问题号
                 * score : 分数
                 */
                private String score;
                private String subQuestionNo;


                /**
                 * Sets only subQuestionNo and leaves score null. Because equals ignores score,
                 * this is enough to build a key for contains, indexOf or remove.
                 */
                public FastMarkBean(String pQuestionNo) {
                    subQuestionNo = pQuestionNo;
                }

                @Override
                public boolean equals(@Nullable Object pObj) {
                    // Equal when the other entry has the same non-null subQuestionNo, whatever the
                    // scores: new FastMarkBean("3") equals a stored entry for "3" with score "2".
                    // A null number on the other side skips straight to Object.equals.
                    if (!(pObj instanceof FastMarkBean)) {
                        return false;
                    }
                    String questionNo = ((FastMarkBean) pObj).getSubQuestionNo();
                    if (questionNo != null && (questionNo).equals(subQuestionNo)) {
                        return true;
                    }
                    // Falls back to identity, so two entries reaching this line are equal only if
                    // they are the same object.
                    return super.equals(pObj);
                }

                @Override
                public int hashCode() {
                    // A null number hashes to 0. Equal numbers give equal hashes, which matches
                    // what equals compares.
                    return subQuestionNo == null ? 0 : subQuestionNo.hashCode();
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getSubQuestionNo() {
                    return subQuestionNo;
                }

                public void setSubQuestionNo(String subQuestionNo) {
                    this.subQuestionNo = subQuestionNo;
                }

                public FastMarkBean() {
                }

                /**
                 * This gives a numeric order on subQuestionNo, so "2" sorts before "10", which a
                 * string comparison would reverse. Values that are null or not a number sort
                 * after all numeric ones and count as equal to each other (0). Collections.sort is
                 * stable, so such entries keep their relative positions.
                 */
                @Override
                public int compareTo(@NonNull FastMarkBean o) {
                    return SortFastMarkComparator.compareNumbers(this.subQuestionNo, o.getSubQuestionNo());
                }

                public static final Creator<FastMarkBean> CREATOR = new Creator<FastMarkBean>() {
                    public FastMarkBean createFromParcel(Parcel source) {
                        return new FastMarkBean(source);
                    }

                    public FastMarkBean[] newArray(int size) {
                        return new FastMarkBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * score is written before subQuestionNo, and both readers follow that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.score);
                    dest.writeString(this.subQuestionNo);
                }

                /**
                 * Refills this entry from a Parcel in the order writeToParcel used.
                 */
                public void readFromParcel(Parcel source) {
                    this.score = source.readString();
                    this.subQuestionNo = source.readString();
                }

                protected FastMarkBean(Parcel in) {
                    this.score = in.readString();
                    this.subQuestionNo = in.readString();
                }
            }
        }
    }

}
