/*
 * Holds a nested report structure: an outer envelope with code, message, result and errors wraps a
 * DataBean of five rank-display switches and a list of per-student rank entries. Each
 * StudentRanksBean groups three things: a total ScoreBean, per-subject SubjectsBean entries, and
 * three rank objects. Those rank objects share the same four int fields: a rank, a weighted rank
 * and a signed trend for each. The classes only store and return values; none of them computes
 * anything. The student-ranks, subjects and student-name getters route their field through
 * CheckUtils first, so those three can return something other than the stored field.
 */
package com.braralor.at.model;

import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope only: data stays null until setData is called, and nothing here checks code before data
 * is read.
 */
public class ReportNewChildBean {

    /**
     * code : 0
     * message : 成功
     * errors : []
     */

    private int code;
    /**
     * Payload holding the display switches and the student list; getData returns null if it was
     * never set.
     */
    private DataBean data;
    private String message;
    /**
     * Typed as Object, so callers must cast whatever was stored; nothing in this class fixes its
     * type.
     */
    private Object result;
    /**
     * Wildcard list: elements read back as Object, and through this reference only null can be
     * added.
     */
    private List<?> errors;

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
     * Five display switches plus the student list; each boolean reads false until its setter is
     * called.
     */
    public static class DataBean {
        /**
         * isShowClassRank : true
         * isShowSchoolRank : true
         * isShowUnionRank : false
         * isShowRank : false
         * isElectiveAnalyze : false
         */

        private boolean isShowClassRank;
        private boolean isShowSchoolRank;
        private boolean isShowUnionRank;
        private boolean isShowRank;
        private boolean isElectiveAnalyze;
        private List<StudentRanksBean> studentRanks;

        /**
         * Field and getter share the name isShowClassRank; Java keeps fields and methods in
         * separate namespaces, so this compiles and simply returns the field.
         */
        public boolean isShowClassRank() {
            return isShowClassRank;
        }

        public void setShowClassRank(boolean showClassRank) {
            isShowClassRank = showClassRank;
        }

        public boolean isShowSchoolRank() {
            return isShowSchoolRank;
        }

        public void setShowSchoolRank(boolean showSchoolRank) {
            isShowSchoolRank = showSchoolRank;
        }

        public boolean isShowUnionRank() {
            return isShowUnionRank;
        }

        public void setShowUnionRank(boolean showUnionRank) {
            isShowUnionRank = showUnionRank;
        }

        /**
         * The getter and setter for this flag keep the doubled Is prefix as a pair, unlike the
         * other flags here; rename both together or the property loses one of its accessors.
         */
        public boolean isIsElectiveAnalyze() {
            return isElectiveAnalyze;
        }

        public boolean isShowRank() {
            return isShowRank;
        }

        public void setShowRank(boolean showRank) {
            isShowRank = showRank;
        }

        public void setIsElectiveAnalyze(boolean isElectiveAnalyze) {
            this.isElectiveAnalyze = isElectiveAnalyze;
        }

        /**
         * When CheckUtils.isNull flags the field, a new empty ArrayList is returned without being
         * stored. Items added to it are lost, and the next call builds another new list. Otherwise
         * the stored list itself is returned, so changes to it do change this bean.
         */
        public List<StudentRanksBean> getStudentRanks() {
            return CheckUtils.isNull(studentRanks)?new ArrayList<StudentRanksBean>():studentRanks;
        }

        public void setStudentRanks(List<StudentRanksBean> studentRanks) {
            this.studentRanks = studentRanks;
        }

        /**
         * One student's entry: id and name, total score, per-subject scores, and class, school and
         * province rank objects.
         */
        public static class StudentRanksBean {
            /**
             * score : {"score":"504","weightingScore":"79.36"}
             * subjects : [{"subjectId":"001","score":"72","subjectName":"语文"},{"subjectId":"002","score":"49","subjectName":"数学"},{"subjectId":"003","score":"66","subjectName":"英语"},{"subjectId":"004","score":"58","subjectName":"物理"},{"subjectId":"005","score":"63","subjectName":"化学"},{"subjectId":"006","score":"64","subjectName":"生物"},{"subjectId":"304","score":"74","subjectName":"历史"},{"subjectId":"305","score":"75","subjectName":"地理"},{"subjectId":"306","score":"55","subjectName":"政治"}]
             * clazzRank : {"rank":28,"weightingRank":30,"rankTrend":6,"weightingRankTrend":-4}
             * schoolRank : {"rank":142,"weightingRank":62,"rankTrend":5,"weightingRankTrend":2}
             * provinceRank : {"rank":1234,"weightingRankTrend":-14,"weightingRank":234,"rankTrend":43}
             * clazzRankTrend : 10
             */

            private String studentId;
            private ScoreBean score;
            private String studentName;
            private ClazzRankBean clazzRank;
            private SchoolRankBean schoolRank;
            /**
             * Typed as ClazzRankTrendBean, which has the same four int fields as ClazzRankBean and
             * SchoolRankBean but is a separate class, so a value of either of those types cannot
             * be assigned here.
             */
            private ClazzRankTrendBean provinceRank;
            /**
             * Kept as a String, so any arithmetic on it needs the caller to parse it first.
             */
            private String clazzRankTrend;
            private List<SubjectsBean> subjects;

            /**
             * Uses CheckUtils.isEmpty rather than the isNull check in getStudentRanks; when it
             * flags the list, a new unstored ArrayList comes back, so writes to it never reach
             * this bean.
             */
            public List<SubjectsBean> getSubjects() {
                return CheckUtils.isEmpty(subjects)?new ArrayList<SubjectsBean>():subjects;
            }

            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            public String getClazzRankTrend() {
                return clazzRankTrend;
            }

            public void setClazzRankTrend(String clazzRankTrend) {
                this.clazzRankTrend = clazzRankTrend;
            }

            public ClazzRankTrendBean getProvinceRank() {
                return provinceRank;
            }

            public void setProvinceRank(ClazzRankTrendBean provinceRank) {
                this.provinceRank = provinceRank;
            }

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public ScoreBean getScore() {
                return score;
            }

            public void setScore(ScoreBean score) {
                this.score = score;
            }

            /**
             * Returns CheckUtils.isEmptyString(studentName) rather than the raw field, so the
             * result can differ from what setStudentName stored; getStudentId, by contrast,
             * returns its field unchanged.
             */
            public String getStudentName() {
                return CheckUtils.isEmptyString(studentName);
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public ClazzRankBean getClazzRank() {
                return clazzRank;
            }

            public void setClazzRank(ClazzRankBean clazzRank) {
                this.clazzRank = clazzRank;
            }

            public SchoolRankBean getSchoolRank() {
                return schoolRank;
            }

            public void setSchoolRank(SchoolRankBean schoolRank) {
                this.schoolRank = schoolRank;
            }



            /**
             * Backs provinceRank. Both trend fields are signed ints and may be negative. Any field
             * never set reads as 0, which cannot be told apart from a stored 0.
             */
            public static class ClazzRankTrendBean {
                /**
                 * rank : 28
                 * weightingRank : 30
                 * rankTrend : 6
                 * weightingRankTrend : -4
                 */

                private int rank;
                private int weightingRank;
                private int rankTrend;
                private int weightingRankTrend;

                public int getWeightingRank() {
                    return weightingRank;
                }

                public void setWeightingRank(int weightingRank) {
                    this.weightingRank = weightingRank;
                }

                public int getWeightingRankTrend() {
                    return weightingRankTrend;
                }

                public void setWeightingRankTrend(int weightingRankTrend) {
                    this.weightingRankTrend = weightingRankTrend;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public int getRankTrend() {
                    return rankTrend;
                }

                public void setRankTrend(int rankTrend) {
                    this.rankTrend = rankTrend;
                }
            }

            /**
             * Declares only a (score, subjectName) constructor, so Java supplies no no-argument
             * one; subjectId stays null until setSubjectId is called after construction.
             */
            public static class SubjectsBean {
                /**
                 * subjectId : 001
                 * score : 72
                 * subjectName : 语文
                 */

                private String subjectId;
                /**
                 * Score kept as text; parse before comparing numerically, since string order puts
                 * "100" before "72".
                 */
                private String score;
                private String subjectName;

                public SubjectsBean(String score, String subjectName) {
                    this.score = score;
                    this.subjectName = subjectName;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(String subjectId) {
                    this.subjectId = subjectId;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }
            }

            /**
             * Same four int fields and accessors as ClazzRankBean and ClazzRankTrendBean, but a
             * distinct type, so instances cannot be swapped between the rank fields.
             */
            public static class SchoolRankBean {
                /**
                 * rank : 142
                 * weightingRank : 62
                 * rankTrend : 5
                 * weightingRankTrend : 2
                 */

                private int rank;
                private int weightingRank;
                private int rankTrend;
                private int weightingRankTrend;

                public int getWeightingRank() {
                    return weightingRank;
                }

                public void setWeightingRank(int weightingRank) {
                    this.weightingRank = weightingRank;
                }

                public int getWeightingRankTrend() {
                    return weightingRankTrend;
                }

                public void setWeightingRankTrend(int weightingRankTrend) {
                    this.weightingRankTrend = weightingRankTrend;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public int getRankTrend() {
                    return rankTrend;
                }

                public void setRankTrend(int rankTrend) {
                    this.rankTrend = rankTrend;
                }
            }

            /**
             * Class-level rank holder; rank and weightingRank are positions, and each trend field
             * is a signed int that can be negative.
             */
            public static class ClazzRankBean {
                /**
                 * rank : 28
                 * weightingRank : 30
                 * rankTrend : 6
                 * weightingRankTrend : -4
                 */

                private int rank;
                private int weightingRank;
                private int rankTrend;
                private int weightingRankTrend;

                public int getWeightingRank() {
                    return weightingRank;
                }

                public void setWeightingRank(int weightingRank) {
                    this.weightingRank = weightingRank;
                }

                public int getWeightingRankTrend() {
                    return weightingRankTrend;
                }

                public void setWeightingRankTrend(int weightingRankTrend) {
                    this.weightingRankTrend = weightingRankTrend;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public int getRankTrend() {
                    return rankTrend;
                }

                public void setRankTrend(int rankTrend) {
                    this.rankTrend = rankTrend;
                }
            }

            /**
             * Total and weighted score are both stored as strings; the weighted one can carry
             * decimals such as "79.36", so parse it with Double rather than Integer.
             */
            public static class ScoreBean {
                /**
                 * score : 504
                 * weightingScore : 79.36
                 */

                private String score;
                private String weightingScore;

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getWeightingScore() {
                    return weightingScore;
                }

                public void setWeightingScore(String weightingScore) {
                    this.weightingScore = weightingScore;
                }
            }
        }
    }


}
