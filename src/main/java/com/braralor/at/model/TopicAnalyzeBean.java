/*
 * Models a topic analysis response: an envelope with a status code, a message, an untyped result
 * and an error list, wrapped around a data block holding a list of score entries. Each entry
 * groups four blocks: class average, school maximum, class maximum and school average. All four
 * block classes declare the same four String fields, for the objective and subjective maximum and
 * average. In the sample above, each block of an entry fills either the objective pair or the
 * subjective pair, so the other pair stays null, and the caller must choose which pair to read.
 */
package com.braralor.at.model;

import java.util.List;

public class TopicAnalyzeBean {

    /**
     * code : 0
     * data : {"list":[{"clazzAverage":{"objectiveMaxScore":0,"objectiveAverage":0},"schoolMaxScore":{"objectiveMaxScore":0,"objectiveAverage":0},"clazzMaxScore":{"objectiveMaxScore":0,"objectiveAverage":0},"schoolAverage":{"objectiveMaxScore":0,"objectiveAverage":0}},{"clazzAverage":{"objectiveMaxScore":0,"objectiveAverage":0},"schoolMaxScore":{"objectiveMaxScore":0,"objectiveAverage":0},"clazzMaxScore":{"objectiveMaxScore":0,"objectiveAverage":0},"schoolAverage":{"objectiveMaxScore":0,"objectiveAverage":0}},{"clazzAverage":{"objectiveMaxScore":0,"objectiveAverage":0},"schoolMaxScore":{"objectiveMaxScore":0,"objectiveAverage":0},"clazzMaxScore":{"objectiveMaxScore":0,"objectiveAverage":0},"schoolAverage":{"objectiveMaxScore":0,"objectiveAverage":0}},{"clazzAverage":{"subjectiveMaxScore":0,"subjectiveAverage":0},"schoolMaxScore":{"subjectiveMaxScore":0,"subjectiveAverage":0},"clazzMaxScore":{"subjectiveMaxScore":0,"subjectiveAverage":0},"schoolAverage":{"subjectiveMaxScore":0,"subjectiveAverage":0}},{"clazzAverage":{"subjectiveMaxScore":0,"subjectiveAverage":0},"schoolMaxScore":{"subjectiveMaxScore":0,"subjectiveAverage":0},"clazzMaxScore":{"subjectiveMaxScore":0,"subjectiveAverage":0},"schoolAverage":{"subjectiveMaxScore":0,"subjectiveAverage":0}},{"clazzAverage":{"subjectiveMaxScore":0,"subjectiveAverage":0},"schoolMaxScore":{"subjectiveMaxScore":0,"subjectiveAverage":0},"clazzMaxScore":{"subjectiveMaxScore":0,"subjectiveAverage":0},"schoolAverage":{"subjectiveMaxScore":0,"subjectiveAverage":0}}]}
     * errors : []
     * message :
     * result : null
     */

    private int code;
    /**
     * Null until setData is called, and the list inside may be null as well, so callers check both
     * before iterating.
     */
    private DataBean data;
    private String message;
    /**
     * Typed as Object, so whatever is stored comes back uncast; the sample shows null here.
     */
    private Object result;
    /**
     * Because of the wildcard element type, elements can be read only as Object, and nothing but
     * null can be added through this reference.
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

    public static class DataBean {
        /**
         * Kept in the order given. In the sample it holds six entries: the first three carry only
         * objective keys and the last three only subjective keys.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the comparison, showing the same measures at class and school level as an
         * average and a maximum. Any of the four blocks can be null if it was never set.
         */
        public static class ListBean {
            /**
             * clazzAverage : {"objectiveMaxScore":0,"objectiveAverage":0}
             * schoolMaxScore : {"objectiveMaxScore":0,"objectiveAverage":0}
             * clazzMaxScore : {"objectiveMaxScore":0,"objectiveAverage":0}
             * schoolAverage : {"objectiveMaxScore":0,"objectiveAverage":0}
             */

            private ClazzAverageBean clazzAverage;
            private SchoolMaxScoreBean schoolMaxScore;
            private ClazzMaxScoreBean clazzMaxScore;
            private SchoolAverageBean schoolAverage;

            public ClazzAverageBean getClazzAverage() {
                return clazzAverage;
            }

            public void setClazzAverage(ClazzAverageBean clazzAverage) {
                this.clazzAverage = clazzAverage;
            }

            public SchoolMaxScoreBean getSchoolMaxScore() {
                return schoolMaxScore;
            }

            public void setSchoolMaxScore(SchoolMaxScoreBean schoolMaxScore) {
                this.schoolMaxScore = schoolMaxScore;
            }

            public ClazzMaxScoreBean getClazzMaxScore() {
                return clazzMaxScore;
            }

            public void setClazzMaxScore(ClazzMaxScoreBean clazzMaxScore) {
                this.clazzMaxScore = clazzMaxScore;
            }

            public SchoolAverageBean getSchoolAverage() {
                return schoolAverage;
            }

            public void setSchoolAverage(SchoolAverageBean schoolAverage) {
                this.schoolAverage = schoolAverage;
            }

            /**
             * Holds both objective and subjective fields so that one class serves both kinds of
             * entry. For an objective entry in the sample, subjectiveMaxScore and
             * subjectiveAverage stay null, and the reverse holds for a subjective entry.
             */
            public static class ClazzAverageBean {
                /**
                 * objectiveMaxScore : 0
                 * objectiveAverage : 0
                 */

                private String objectiveMaxScore;
                /**
                 * Scores are held as text although the sample shows numbers, so callers parse them
                 * before arithmetic. A null here may just mean the entry carries the subjective
                 * pair instead.
                 */
                private String objectiveAverage;
                private String subjectiveAverage;

                public String getObjectiveMaxScore() {
                    return objectiveMaxScore;
                }

                public void setObjectiveMaxScore(String objectiveMaxScore) {
                    this.objectiveMaxScore = objectiveMaxScore;
                }

                public String getSubjectiveMaxScore() {
                    return subjectiveMaxScore;
                }

                public void setSubjectiveMaxScore(String subjectiveMaxScore) {
                    this.subjectiveMaxScore = subjectiveMaxScore;
                }

                /**
                 * Declared below its accessors, which Java allows; field order has no effect on
                 * the getters and setters.
                 */
                private String subjectiveMaxScore;

                public String getSubjectiveAverage() {
                    return subjectiveAverage;
                }

                public void setSubjectiveAverage(String subjectiveAverage) {
                    this.subjectiveAverage = subjectiveAverage;
                }

                public String getObjectiveAverage() {
                    return objectiveAverage;
                }

                public void setObjectiveAverage(String objectiveAverage) {
                    this.objectiveAverage = objectiveAverage;
                }
            }

            /**
             * Has the same four fields as ClazzAverageBean but is declared as a separate type, so
             * a change to the field set has to be repeated in all four block classes to keep them
             * matching.
             */
            public static class SchoolMaxScoreBean {
                /**
                 * objectiveMaxScore : 0
                 * objectiveAverage : 0
                 */

                private String objectiveMaxScore;
                private String objectiveAverage;
                /**
                 * For a subjective entry, this field and subjectiveAverage carry the values while
                 * the objective pair stays null.
                 */
                private String subjectiveMaxScore;

                public String getObjectiveMaxScore() {
                    return objectiveMaxScore;
                }

                public void setObjectiveMaxScore(String objectiveMaxScore) {
                    this.objectiveMaxScore = objectiveMaxScore;
                }

                public String getSubjectiveMaxScore() {
                    return subjectiveMaxScore;
                }

                public void setSubjectiveMaxScore(String subjectiveMaxScore) {
                    this.subjectiveMaxScore = subjectiveMaxScore;
                }

                /**
                 * Declared after its accessors; in the sample it has no value for objective
                 * entries.
                 */
                private String subjectiveAverage;

                public String getSubjectiveAverage() {
                    return subjectiveAverage;
                }

                public void setSubjectiveAverage(String subjectiveAverage) {
                    this.subjectiveAverage = subjectiveAverage;
                }

                public String getObjectiveAverage() {
                    return objectiveAverage;
                }

                public void setObjectiveAverage(String objectiveAverage) {
                    this.objectiveAverage = objectiveAverage;
                }
            }

            /**
             * Same shape as the other blocks; only its place in ListBean, the clazzMaxScore slot,
             * sets it apart.
             */
            public static class ClazzMaxScoreBean {
                /**
                 * objectiveMaxScore : 0
                 * objectiveAverage : 0
                 */

                private String objectiveMaxScore;
                private String objectiveAverage;
                /**
                 * Each block's maximum and average are independent strings, and nothing here
                 * checks that a maximum is at least the matching average.
                 */
                private String subjectiveMaxScore;

                public String getObjectiveMaxScore() {
                    return objectiveMaxScore;
                }

                public void setObjectiveMaxScore(String objectiveMaxScore) {
                    this.objectiveMaxScore = objectiveMaxScore;
                }

                public String getSubjectiveMaxScore() {
                    return subjectiveMaxScore;
                }

                public void setSubjectiveMaxScore(String subjectiveMaxScore) {
                    this.subjectiveMaxScore = subjectiveMaxScore;
                }

                private String subjectiveAverage;

                public String getSubjectiveAverage() {
                    return subjectiveAverage;
                }

                public void setSubjectiveAverage(String subjectiveAverage) {
                    this.subjectiveAverage = subjectiveAverage;
                }

                public String getObjectiveAverage() {
                    return objectiveAverage;
                }

                public void setObjectiveAverage(String objectiveAverage) {
                    this.objectiveAverage = objectiveAverage;
                }
            }

            /**
             * The last of the four identical block types, filling the schoolAverage slot of
             * ListBean.
             */
            public static class SchoolAverageBean {
                /**
                 * objectiveMaxScore : 0
                 * objectiveAverage : 0
                 */

                private String objectiveMaxScore;
                /**
                 * Like every score field in these blocks, this is a String; compared as text,
                 * "9.5" sorts after "10", so parse before ordering.
                 */
                private String objectiveAverage;
                private String subjectiveMaxScore;

                public String getObjectiveMaxScore() {
                    return objectiveMaxScore;
                }

                public void setObjectiveMaxScore(String objectiveMaxScore) {
                    this.objectiveMaxScore = objectiveMaxScore;
                }

                public String getSubjectiveMaxScore() {
                    return subjectiveMaxScore;
                }

                public void setSubjectiveMaxScore(String subjectiveMaxScore) {
                    this.subjectiveMaxScore = subjectiveMaxScore;
                }

                /**
                 * Reads as null unless set; the sample gives it a value only in the last three
                 * entries.
                 */
                private String subjectiveAverage;

                public String getSubjectiveAverage() {
                    return subjectiveAverage;
                }

                public void setSubjectiveAverage(String subjectiveAverage) {
                    this.subjectiveAverage = subjectiveAverage;
                }

                /**
                 * Returns the stored text unchanged; no default replaces a missing value.
                 */
                public String getObjectiveAverage() {
                    return objectiveAverage;
                }

                public void setObjectiveAverage(String objectiveAverage) {
                    this.objectiveAverage = objectiveAverage;
                }
            }
        }
    }
}
