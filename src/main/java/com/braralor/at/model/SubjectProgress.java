/*
 * Models marking progress grouped by subject: the data holder lists subjects, each subject lists
 * its questions, and each question holds finish and total counts plus an exception count. The
 * question entries also have their own subjectCode and subjectName fields, which the client copies
 * down from the enclosing subject so that a flat list of questions still knows its subject. Every
 * type only holds values, with no logic; int fields default to 0 and lists to null until set.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 科目阅卷进度：按科目分组的各题完成数/总数和异常卷数
 */
public class SubjectProgress {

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
         * One entry per subject, in the order the list was set; null until set.
         */
        private List<QuestionAnalysisListBean> questionAnalysisList;

        public List<QuestionAnalysisListBean> getQuestionAnalysisList() {
            return questionAnalysisList;
        }

        public void setQuestionAnalysisList(List<QuestionAnalysisListBean> questionAnalysisList) {
            this.questionAnalysisList = questionAnalysisList;
        }

        public static class QuestionAnalysisListBean {

            private String subjectCode;
            private String subjectName;
            /**
             * Questions under this subject; their own subject fields stay empty until a caller
             * copies this subject's code and name into them.
             */
            private List<AnalysisListBean> analysisList;

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public List<AnalysisListBean> getAnalysisList() {
                return analysisList;
            }

            public void setAnalysisList(List<AnalysisListBean> analysisList) {
                this.analysisList = analysisList;
            }

            /**
             * 一道题的进度；subjectCode、subjectName 由客户端从所在科目填入
             */
            public static class AnalysisListBean {

                private String questionNo;
                /**
                 * Full score is kept as a string, so any arithmetic on it needs the caller to
                 * parse it first.
                 */
                private String fullScore;
                /**
                 * Number of exception papers for this question; 0 when unset.
                 */
                private int exceptionTotal;
                /**
                 * Duplicates the parent subject's code. It is null until a caller sets it, so read
                 * it only after the copy step.
                 */
                private String subjectCode;
                private String subjectName;
                private SingleMarkProgressBean singleMarkProgress;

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

                public int getExceptionTotal() {
                    return exceptionTotal;
                }

                public void setExceptionTotal(int exceptionTotal) {
                    this.exceptionTotal = exceptionTotal;
                }

                public String getSubjectCode() {
                    return subjectCode;
                }

                public void setSubjectCode(String subjectCode) {
                    this.subjectCode = subjectCode;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public SingleMarkProgressBean getSingleMarkProgress() {
                    return singleMarkProgress;
                }

                public void setSingleMarkProgress(SingleMarkProgressBean singleMarkProgress) {
                    this.singleMarkProgress = singleMarkProgress;
                }

                public static class SingleMarkProgressBean {

                    /**
                     * Finished and total single-marking counts for this question. For example, 30
                     * of 120 gives 25 percent; a total of 0 must be handled before dividing.
                     */
                    private int finish;
                    private int total;

                    public int getFinish() {
                        return finish;
                    }

                    public void setFinish(int finish) {
                        this.finish = finish;
                    }

                    public int getTotal() {
                        return total;
                    }

                    public void setTotal(int total) {
                        this.total = total;
                    }
                }
            }
        }
    }
}
