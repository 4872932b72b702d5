/*
 * Models a student's scanned paper for viewing. The DataBean offers two CardSlicesBean sources of
 * the same shape. A CardSlicesBean holds the front and back images, the score totals, where the
 * objective block sits, each objective answer with its option boxes, and each subjective question
 * with its regions and marking records. Positions are floats paired with a pageIndex, so each box
 * or region belongs to one page. Scores are Strings in most places but a double for each objective
 * item, so combining them needs parsing. Every list and nested object is null until set.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 学生原卷：正反面图片、各题位置、得分和评阅记录。意见反馈的返回也用这个类（只读 code、message）
 */
public class OriginalPaperNewBean {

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
         * 答题卡切片（查看原卷）
         */
        private CardSlicesBean cardSlices;
        /**
         * 学生原卷痕迹（快速报告进入时用它代替 cardSlices）
         */
        private CardSlicesBean studentPaperTrace;

        public CardSlicesBean getCardSlices() {
            return cardSlices;
        }

        public void setCardSlices(CardSlicesBean cardSlices) {
            this.cardSlices = cardSlices;
        }

        /**
         * Shares the CardSlicesBean shape with cardSlices, so code that reads one source can read
         * the other unchanged.
         */
        public CardSlicesBean getStudentPaperTrace() {
            return studentPaperTrace;
        }

        public void setStudentPaperTrace(CardSlicesBean studentPaperTrace) {
            this.studentPaperTrace = studentPaperTrace;
        }

        public static class CardSlicesBean {

            /**
             * The front and back images as plain Strings with no format check; the underscore
             * names are used as they stand.
             */
            private String paper_positive;
            private String paper_reverse;
            /**
             * The full, total, objective and subjective scores are all Strings, so summing or
             * comparing them needs parsing first. For example, objective "40" plus subjective "52"
             * gives 92 only after conversion, while string concatenation gives "4052".
             */
            private String fullScore;
            private String totalScore;
            private String objectiveScore;
            /**
             * There is a String objective full score but no subjective full score field;
             * per-question full scores are in SubjectiveListBean.
             */
            private String objectiveFullScore;
            private String subjectiveScore;
            /**
             * Reads false when unset, which cannot be told apart from an explicit false.
             */
            private boolean hasPaperPosition;
            /**
             * The position of the whole objective block, separate from the per-option boxes in
             * objectiveList; null when unset.
             */
            private ObjectiveRectBean objectiveRect;
            /**
             * This list and subjectiveList are null when unset rather than empty, and each keeps
             * its entries in the order given.
             */
            private List<ObjectiveListBean> objectiveList;
            private List<SubjectiveListBean> subjectiveList;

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

            public String getFullScore() {
                return fullScore;
            }

            public void setFullScore(String fullScore) {
                this.fullScore = fullScore;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getObjectiveScore() {
                return objectiveScore;
            }

            public void setObjectiveScore(String objectiveScore) {
                this.objectiveScore = objectiveScore;
            }

            public String getObjectiveFullScore() {
                return objectiveFullScore;
            }

            public void setObjectiveFullScore(String objectiveFullScore) {
                this.objectiveFullScore = objectiveFullScore;
            }

            public String getSubjectiveScore() {
                return subjectiveScore;
            }

            public void setSubjectiveScore(String subjectiveScore) {
                this.subjectiveScore = subjectiveScore;
            }

            public boolean isHasPaperPosition() {
                return hasPaperPosition;
            }

            public void setHasPaperPosition(boolean hasPaperPosition) {
                this.hasPaperPosition = hasPaperPosition;
            }

            public ObjectiveRectBean getObjectiveRect() {
                return objectiveRect;
            }

            public void setObjectiveRect(ObjectiveRectBean objectiveRect) {
                this.objectiveRect = objectiveRect;
            }

            /**
             * Returns the stored list itself, so callers can change it; the same holds for
             * getSubjectiveList.
             */
            public List<ObjectiveListBean> getObjectiveList() {
                return objectiveList;
            }

            public void setObjectiveList(List<ObjectiveListBean> objectiveList) {
                this.objectiveList = objectiveList;
            }

            public List<SubjectiveListBean> getSubjectiveList() {
                return subjectiveList;
            }

            public void setSubjectiveList(List<SubjectiveListBean> subjectiveList) {
                this.subjectiveList = subjectiveList;
            }

            /**
             * 客观题区域在卷面上的位置
             */
            public static class ObjectiveRectBean {

                /**
                 * The block is given by an x, a y and a page only, with no width or height, unlike
                 * the option boxes.
                 */
                private float coordinateX;
                private float coordinateY;
                /**
                 * Reads 0 when unset, so an unset value looks the same as index 0.
                 */
                private int pageIndex;

                public float getCoordinateX() {
                    return coordinateX;
                }

                public void setCoordinateX(float coordinateX) {
                    this.coordinateX = coordinateX;
                }

                public float getCoordinateY() {
                    return coordinateY;
                }

                public void setCoordinateY(float coordinateY) {
                    this.coordinateY = coordinateY;
                }

                public int getPageIndex() {
                    return pageIndex;
                }

                public void setPageIndex(int pageIndex) {
                    this.pageIndex = pageIndex;
                }
            }

            public static class ObjectiveListBean {

                /**
                 * 学生作答
                 */
                private String answer;
                /**
                 * 学生所选的选项，每个字符一个选项
                 */
                private String answerContent;
                /**
                 * A double, unlike the String scores elsewhere in this file, so it reads 0.0 when
                 * unset.
                 */
                private double score;
                /**
                 * One box per option; null when unset.
                 */
                private List<AnswerRectsBean> answerRects;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                /**
                 * Returns the raw string; under the one-character-per-option rule, "AC" means two
                 * options, A and C.
                 */
                public String getAnswerContent() {
                    return answerContent;
                }

                public void setAnswerContent(String answerContent) {
                    this.answerContent = answerContent;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public List<AnswerRectsBean> getAnswerRects() {
                    return answerRects;
                }

                public void setAnswerRects(List<AnswerRectsBean> answerRects) {
                    this.answerRects = answerRects;
                }

                /**
                 * 一个选项的填涂框
                 */
                public static class AnswerRectsBean {

                    /**
                     * The label of the option this box belongs to, kept as a String.
                     */
                    private String option;
                    /**
                     * x, y, width and height together give one box on the page named by pageIndex;
                     * as floats they keep fractional positions.
                     */
                    private float coordinateX;
                    private float coordinateY;
                    private float width;
                    private float height;
                    /**
                     * Reads 0 when unset, the same default as every pageIndex in this file.
                     */
                    private int pageIndex;

                    public String getOption() {
                        return option;
                    }

                    public void setOption(String option) {
                        this.option = option;
                    }

                    public float getCoordinateX() {
                        return coordinateX;
                    }

                    public void setCoordinateX(float coordinateX) {
                        this.coordinateX = coordinateX;
                    }

                    public float getCoordinateY() {
                        return coordinateY;
                    }

                    public void setCoordinateY(float coordinateY) {
                        this.coordinateY = coordinateY;
                    }

                    public float getWidth() {
                        return width;
                    }

                    public void setWidth(float width) {
                        this.width = width;
                    }

                    public float getHeight() {
                        return height;
                    }

                    public void setHeight(float height) {
                        this.height = height;
                    }

                    public int getPageIndex() {
                        return pageIndex;
                    }

                    public void setPageIndex(int pageIndex) {
                        this.pageIndex = pageIndex;
                    }
                }
            }

            /**
             * One subjective question with its regions on the paper and its marking records.
             */
            public static class SubjectiveListBean {

                /**
                 * The question number is kept as a String rather than an int.
                 */
                private String questionNo;
                private String fullScore;
                /**
                 * The full score and the score are Strings too; for example, a score of "7.5" out
                 * of "10" must be parsed before any ratio is taken.
                 */
                private String score;
                /**
                 * One question can have several regions, each with its own pageIndex, so the list
                 * may mix pages.
                 */
                private List<RectsBean> rects;
                /**
                 * One record per marking of this question, in the order given, and null when
                 * unset; each record carries its own score apart from this question's score.
                 */
                private List<MarkerListBean> markerList;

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

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public List<RectsBean> getRects() {
                    return rects;
                }

                public void setRects(List<RectsBean> rects) {
                    this.rects = rects;
                }

                public List<MarkerListBean> getMarkerList() {
                    return markerList;
                }

                public void setMarkerList(List<MarkerListBean> markerList) {
                    this.markerList = markerList;
                }

                /**
                 * 题目在卷面上的一块区域
                 */
                public static class RectsBean {

                    /**
                     * Like ObjectiveRectBean, a region gives only an x, a y and a page, with no
                     * width or height.
                     */
                    private float coordinateX;
                    private float coordinateY;
                    /**
                     * Reads 0 when unset.
                     */
                    private int pageIndex;

                    public float getCoordinateX() {
                        return coordinateX;
                    }

                    public void setCoordinateX(float coordinateX) {
                        this.coordinateX = coordinateX;
                    }

                    public float getCoordinateY() {
                        return coordinateY;
                    }

                    public void setCoordinateY(float coordinateY) {
                        this.coordinateY = coordinateY;
                    }

                    public int getPageIndex() {
                        return pageIndex;
                    }

                    public void setPageIndex(int pageIndex) {
                        this.pageIndex = pageIndex;
                    }
                }

                /**
                 * 一次评阅：评阅老师、给分和涂鸦评语
                 */
                public static class MarkerListBean {

                    /**
                     * This marker's score as a String, kept apart from the question's own score;
                     * nothing here keeps the two equal.
                     */
                    private String score;
                    private String teacherName;
                    /**
                     * Uses the same TeacherRemarks type as MarkInfo, but this getter returns null
                     * when unset instead of an empty list.
                     */
                    private List<TeacherRemarks> teacherRemark;

                    public String getScore() {
                        return score;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public String getTeacherName() {
                        return teacherName;
                    }

                    public void setTeacherName(String teacherName) {
                        this.teacherName = teacherName;
                    }

                    public List<TeacherRemarks> getTeacherRemark() {
                        return teacherRemark;
                    }

                    public void setTeacherRemark(List<TeacherRemarks> teacherRemark) {
                        this.teacherRemark = teacherRemark;
                    }
                }
            }
        }
    }
}
