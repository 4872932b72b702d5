/*
 * Holds a nested score listing: an envelope with code, message, result and errors around a
 * DataBean of display switches and a list of per-student ItemsBean rows. Each row carries ranks, a
 * total score, a subject-score list, and local selection and focus flags. Each
 * ExamSubjectScoresBean carries one subject's score. Both of these nested types implement
 * Parcelable, but only some fields cross a parcel. The row's newExamSubjectScores and the
 * subject's id and isFocus are never written, so after a round trip they come back as null, -1 and
 * false. Subject equality is keyed on subject_id, which decides how subject lists and sets match
 * entries.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreModel {

    /**
     * code : 0
     * message : 成功
     * result : null
     * errors : []
     */

    private int code;
    private DataBean data;
    private String message;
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
     * data is appended via DataBean's toString, which DataBean does not override, so it prints as
     * class name and hash code rather than its contents.
     */
    @Override
    public String toString() {
        return "StudentScoreModel{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", result=" + result +
                ", errors=" + errors +
                '}';
    }

    /**
     * Seven display switches, each false until set, plus the items list; unlike the other list
     * getters in this file, getItems returns the field as is, including null.
     */
    public static class DataBean {
        /**
         * paperMarkStatus : false
         * graffitiShow : false
         * examinerShow : false
         * showSchoolRank : true
         * showUnionRank : true
         * showClassRank : true
         * isShowRank : true
         */

        private boolean paperMarkStatus;
        private boolean graffitiShow;
        private boolean examinerShow;
        private boolean showSchoolRank;
        private boolean showUnionRank;
        private boolean showClassRank;
        private boolean isShowRank;
        private List<ItemsBean> items;

        public boolean isGraffitiShow() {
            return graffitiShow;
        }

        public void setGraffitiShow(boolean graffitiShow) {
            this.graffitiShow = graffitiShow;
        }

        public boolean isExaminerShow() {
            return examinerShow;
        }

        public void setExaminerShow(boolean examinerShow) {
            this.examinerShow = examinerShow;
        }

        public boolean isShowSchoolRank() {
            return showSchoolRank;
        }

        public void setShowSchoolRank(boolean showSchoolRank) {
            this.showSchoolRank = showSchoolRank;
        }

        public boolean isShowUnionRank() {
            return showUnionRank;
        }

        public void setShowUnionRank(boolean showUnionRank) {
            this.showUnionRank = showUnionRank;
        }

        public boolean isShowClassRank() {
            return showClassRank;
        }

        public void setShowClassRank(boolean showClassRank) {
            this.showClassRank = showClassRank;
        }

        public boolean isShowRank() {
            return isShowRank;
        }

        public void setShowRank(boolean showRank) {
            isShowRank = showRank;
        }

        public boolean isPaperMarkStatus() {
            return paperMarkStatus;
        }

        public void setPaperMarkStatus(boolean paperMarkStatus) {
            this.paperMarkStatus = paperMarkStatus;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One student's row. Parceling covers ten fields, in this order: rankClassTrend,
         * studentId, isFocus, rankGradeIndex, totalScore, rankClassIndex, isSelect, studentName,
         * projectId and examSubjectScores.
         */
        public static class ItemsBean implements Parcelable {
            /**
             * rankGradeIndex : 47
             * rankClassIndex : 5
             * rankClassTrend : 6
             * totalScore : 606
             * examSubjectScores : [{"score":"101","subjectName":"数学","subject_id":"10003"},{"score":"39","subjectName":"物理","subject_id":"10002"},{"score":"44","subjectName":"化学","subject_id":"10001"},{"score":"38","subjectName":"5门","subject_id":"51830"},{"score":"78","subjectName":"历","subject_id":"54836"},{"score":"52","subjectName":"化","subject_id":"54386"},{"score":"55","subjectName":"政","subject_id":"53485"},{"score":"35","subjectName":"兼","subject_id":"55535"},{"score":"17","subjectName":"地","subject_id":"53525"},{"score":"77","subjectName":"语","subject_id":"52165"}]
             */

            private int rankGradeIndex;
            private int rankClassIndex;
            private int rankClassTrend;
            private String studentName;
            private String totalScore;
            private String studentId;
            private List<ExamSubjectScoresBean> examSubjectScores;

            /**
             * Local selection state with no counterpart in the sample data above; it is parceled,
             * so it survives a parcel round trip.
             */
            private boolean isSelect;

            private boolean isFocus;//关注

            private String projectId;

            /**
             * Not written by writeToParcel, so a row rebuilt from a parcel has this null even if
             * it was set before.
             */
            private List<ExamSubjectScoresBean> newExamSubjectScores;

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public List<ExamSubjectScoresBean> getNewExamSubjectScores() {
                return newExamSubjectScores;
            }

            public void setNewExamSubjectScores(List<ExamSubjectScoresBean> newExamSubjectScores) {
                this.newExamSubjectScores = newExamSubjectScores;
            }

            public int getRankClassTrend() {
                return rankClassTrend;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setRankClassTrend(int rankClassTrend) {
                this.rankClassTrend = rankClassTrend;
            }

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public boolean isIsFocus() {
                return isFocus;
            }

            public void setIsFocus(boolean isFocus) {
                this.isFocus = isFocus;
            }

            public int getRankGradeIndex() {
                return rankGradeIndex;
            }

            public void setRankGradeIndex(int rankGradeIndex) {
                this.rankGradeIndex = rankGradeIndex;
            }

            /**
             * Passes the stored text through CheckUtils.isEmptyString. The raw field is what gets
             * parceled, so a round trip carries the stored value, not this getter's result.
             */
            public String getTotalScore() {
                return CheckUtils.isEmptyString(totalScore);
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public int getRankClassIndex() {
                return rankClassIndex;
            }

            public void setRankClassIndex(int rankClassIndex) {
                this.rankClassIndex = rankClassIndex;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            /**
             * When CheckUtils.isEmpty flags the list, a fresh ArrayList is returned without being
             * stored, so adding to it leaves the row unchanged.
             */
            public List<ExamSubjectScoresBean> getExamSubjectScores() {
                return CheckUtils.isEmpty(examSubjectScores)?new ArrayList<ExamSubjectScoresBean>():examSubjectScores;
            }

            public void setExamSubjectScores(List<ExamSubjectScoresBean> examSubjectScores) {
                this.examSubjectScores = examSubjectScores;
            }

            public ItemsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.rankClassTrend);
                dest.writeString(this.studentId);
                dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
                dest.writeInt(this.rankGradeIndex);
                dest.writeString(this.totalScore);
                dest.writeInt(this.rankClassIndex);
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                dest.writeString(this.studentName);
                dest.writeString(this.projectId);
                dest.writeTypedList(this.examSubjectScores);
            }

            /**
             * Reads back in exactly the write order. A null list written by writeTypedList comes
             * back as null from createTypedArrayList, not as an empty list.
             */
            protected ItemsBean(Parcel in) {
                this.rankClassTrend = in.readInt();
                this.studentId = in.readString();
                this.isFocus = in.readByte() != 0;
                this.rankGradeIndex = in.readInt();
                this.totalScore = in.readString();
                this.rankClassIndex = in.readInt();
                this.isSelect = in.readByte() != 0;
                this.studentName = in.readString();
                this.projectId = in.readString();
                this.examSubjectScores = in.createTypedArrayList(ExamSubjectScoresBean.CREATOR);
            }

            /**
             * Lets Android rebuild rows from a parcel; newArray returns an array of nulls of the
             * given size.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            /**
             * One subject's score. Equality and hash use subject_id, so two beans for the same
             * subject match in equals, contains and HashSet lookups even when their scores differ.
             */
            public static class ExamSubjectScoresBean implements Parcelable {
                /**
                 * score : 101
                 * subjectName : 数学
                 * subject_id : 10003
                 */

                private String score;
                private String subjectName;
                private String subject_id;
                /**
                 * Starts at -1 and changes only through setIdView; it is not parceled, so a bean
                 * read back from a parcel holds -1 again.
                 */
                private int id = -1;




                /**
                 * Not parceled, unlike ItemsBean.isFocus; a bean rebuilt from a parcel has false
                 * here.
                 */
                private boolean isFocus;

                public boolean isIsFocus() {
                          return isFocus;
                }

                public void setIsFocus(boolean isFocus) {
                    this.isFocus = isFocus;
                }

                public void setIdView(int id) {
                                  this.id = id;
                              }

                public int getIdView() {
                                return id;
                            }

                public String getScore() {
                    // Returns CheckUtils.isEmptyString(score) rather than the raw field, while
                    // writeToParcel writes the raw field.
                    return CheckUtils.isEmptyString(score);
                }

                @Override
                public boolean equals(@Nullable Object obj) {
                    if (!(obj instanceof ExamSubjectScoresBean)) {
                        return false;
                    } else {
                        String otherId = ((ExamSubjectScoresBean) obj).getSubject_id();
                        if (otherId != null && otherId.equals(subject_id))
                            return true;
                    }
                    return super.equals(obj);
                }

                @Override
                public int hashCode() {
                    return subject_id != null ? subject_id.hashCode() : 0;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public String getSubject_id() {
                    return subject_id;
                }

                public void setSubject_id(String subject_id) {
                    this.subject_id = subject_id;
                }

                public ExamSubjectScoresBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.score);
                    dest.writeString(this.subjectName);
                    dest.writeString(this.subject_id);
                }

                /**
                 * Field initializers run before this body, so every bean built here has id -1 and
                 * isFocus false.
                 */
                protected ExamSubjectScoresBean(Parcel in) {
                    this.score = in.readString();
                    this.subjectName = in.readString();
                    this.subject_id = in.readString();
                }

                public static final Creator<ExamSubjectScoresBean> CREATOR = new Creator<ExamSubjectScoresBean>() {
                    @Override
                    public ExamSubjectScoresBean createFromParcel(Parcel source) {
                        return new ExamSubjectScoresBean(source);
                    }

                    @Override
                    public ExamSubjectScoresBean[] newArray(int size) {
                        return new ExamSubjectScoresBean[size];
                    }
                };
            }


        }
    }
}
