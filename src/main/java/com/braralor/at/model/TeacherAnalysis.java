/*
 * Holds one teacher marking statistics response: a status code, a message, and a data block whose
 * list has one record per teacher. Each record carries identity fields for the teacher, school and
 * area, plus marking counts and score figures. The classes only store and return values through
 * paired getters and setters. They do no parsing, validation or computation, so every check on the
 * values falls to the caller.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 老师阅卷统计列表
 */
public class TeacherAnalysis {

    /**
     * code : 0
     * message :
     */

    private int code;
    /**
     * Null until setData is called; callers reading getData().getAnalysisList() must check both
     * levels for null.
     */
    private DataBean data;
    /**
     * Text returned alongside code; the sample above leaves it empty.
     */
    private String message;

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

    /**
     * Wraps the per-teacher list so that it sits one level below the envelope, matching the
     * nesting of the response.
     */
    public static class DataBean {
        /**
         * Stored exactly as handed to setAnalysisList, with no sorting, deduplication or copying,
         * so the caller's list instance and its order are kept.
         */
        private List<AnalysisListBean> analysisList;

        public List<AnalysisListBean> getAnalysisList() {
            return analysisList;
        }

        public void setAnalysisList(List<AnalysisListBean> analysisList) {
            this.analysisList = analysisList;
        }

        /**
         * One teacher's row. Most figures, including counts and scores, are held as String, so
         * callers must parse them before doing arithmetic or ordering: compared as text, "9" sorts
         * after "10".
         */
        public static class AnalysisListBean {
            private String teacherName;
            private String teacherId;
            /**
             * Counts are kept as text, so an unset count reads as null rather than 0, unlike
             * teacherExceptionTotal.
             */
            private String teacherFinishTotal;
            private String teacherFinalMarkingTotal;
            private String teacherAvgScore;
            private String teacherMaxScore;
            /**
             * Kept as raw text and never turned into a boolean here, so any check against a flag
             * value is up to the caller.
             */
            private String isFirst;
            private String teacherAccount;
            private String invalidScoreTotal;
            private String areaId;
            private String teacherFullScoreTotal;
            private String areaName;
            /**
             * The only numeric field in the row. Because it is an int, a record that was never
             * filled leaves it at 0 rather than null, and that 0 cannot be told apart from a real
             * zero.
             */
            private int teacherExceptionTotal;
            private String schoolId;
            /**
             * Stored as text like the other figures; a value such as "87.5" must be parsed before
             * it is compared or summed.
             */
            private String teacherPassCentOfReview;
            private String teacherZeroTotal;
            private String schoolName;
            /**
             * Paired with teacherMaxScore; both are strings, so a range check such as min <= max
             * needs parsing first.
             */
            private String teacherMinScore;

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherFinishTotal() {
                return teacherFinishTotal;
            }

            public void setTeacherFinishTotal(String teacherFinishTotal) {
                this.teacherFinishTotal = teacherFinishTotal;
            }

            public String getTeacherFinalMarkingTotal() {
                return teacherFinalMarkingTotal;
            }

            public void setTeacherFinalMarkingTotal(String teacherFinalMarkingTotal) {
                this.teacherFinalMarkingTotal = teacherFinalMarkingTotal;
            }

            public String getTeacherAvgScore() {
                return teacherAvgScore;
            }

            public void setTeacherAvgScore(String teacherAvgScore) {
                this.teacherAvgScore = teacherAvgScore;
            }

            public String getTeacherMaxScore() {
                return teacherMaxScore;
            }

            public void setTeacherMaxScore(String teacherMaxScore) {
                this.teacherMaxScore = teacherMaxScore;
            }

            public String getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(String isFirst) {
                this.isFirst = isFirst;
            }

            public String getTeacherAccount() {
                return teacherAccount;
            }

            public void setTeacherAccount(String teacherAccount) {
                this.teacherAccount = teacherAccount;
            }

            public String getInvalidScoreTotal() {
                return invalidScoreTotal;
            }

            public void setInvalidScoreTotal(String invalidScoreTotal) {
                this.invalidScoreTotal = invalidScoreTotal;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public String getTeacherFullScoreTotal() {
                return teacherFullScoreTotal;
            }

            public void setTeacherFullScoreTotal(String teacherFullScoreTotal) {
                this.teacherFullScoreTotal = teacherFullScoreTotal;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getTeacherExceptionTotal() {
                return teacherExceptionTotal;
            }

            public void setTeacherExceptionTotal(int teacherExceptionTotal) {
                this.teacherExceptionTotal = teacherExceptionTotal;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getTeacherPassCentOfReview() {
                return teacherPassCentOfReview;
            }

            public void setTeacherPassCentOfReview(String teacherPassCentOfReview) {
                this.teacherPassCentOfReview = teacherPassCentOfReview;
            }

            public String getTeacherZeroTotal() {
                return teacherZeroTotal;
            }

            public void setTeacherZeroTotal(String teacherZeroTotal) {
                this.teacherZeroTotal = teacherZeroTotal;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getTeacherMinScore() {
                return teacherMinScore;
            }

            public void setTeacherMinScore(String teacherMinScore) {
                this.teacherMinScore = teacherMinScore;
            }
        }
    }
}
