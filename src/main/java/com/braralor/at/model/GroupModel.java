/*
 * Holds the reply for the current marking projects and subjects: status fields (resultCode, code,
 * message, result, errors) wrapped around a DataBean payload. The payload carries advertising
 * entries, a session id, a list of TeacherTaskBean entries each with its per-question task rows,
 * and one FastMarkConfigBean. The fast-mark types are Parcelable, so they can be put in Intents or
 * Bundles. They are also Comparable, so lists of them sort by question number through
 * SortFastMarkComparator. Apart from the score cleanup in the question task getter, every getter
 * and setter stores or returns its field unchanged.
 */
package com.braralor.at.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.braralor.at.util.CheckUtils;

import java.util.List;

/**
 * 获取当前项目以及科目信息实体类
 */
public class GroupModel {

    /**
     * Kept separate from code below; this class never derives one of the two status integers from
     * the other.
     */
    private int resultCode;
    private int code;
    private DataBean data;
    private String message;
    /**
     * result is an untyped Object and errors a wildcard List, so callers must cast or inspect the
     * elements themselves.
     */
    private Object result;
    private List<?> errors;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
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
     * Payload of the reply. The ad fields reuse AppBanner's nested bean types, so a change to
     * those types changes what this class holds.
     */
    public static class DataBean {

        private AppBanner.LoginAdBean residentAd;
        private AppBanner.PushAdBean pushAd;
        private AppBanner.LoginAdBean loginAd;
        private String sessionId;
        /**
         * No default list is created, so this is null until a list is set.
         */
        private List<TeacherTaskBean> teacherTask;
        /**
         * Holds a single config object here; its Comparable side only matters once several are
         * collected into a list.
         */
        private FastMarkConfigBean fastMarkConfig;

        public AppBanner.LoginAdBean getResidentAd() {
            return residentAd;
        }

        public void setResidentAd(AppBanner.LoginAdBean residentAd) {
            this.residentAd = residentAd;
        }

        public AppBanner.PushAdBean getPushAd() {
            return pushAd;
        }

        public void setPushAd(AppBanner.PushAdBean pushAd) {
            this.pushAd = pushAd;
        }

        public AppBanner.LoginAdBean getLoginAd() {
            return loginAd;
        }

        public void setLoginAd(AppBanner.LoginAdBean loginAd) {
            this.loginAd = loginAd;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public List<TeacherTaskBean> getTeacherTask() {
            return teacherTask;
        }

        public void setTeacherTask(List<TeacherTaskBean> teacherTask) {
            this.teacherTask = teacherTask;
        }

        public FastMarkConfigBean getFastMarkConfig() {
            return fastMarkConfig;
        }

        public void setFastMarkConfig(FastMarkConfigBean fastMarkConfig) {
            this.fastMarkConfig = fastMarkConfig;
        }

        /**
         * Per-project task record. The three booleans and the two long values are kept exactly as
         * set; no getter converts or derives one value from another.
         */
        public static class TeacherTaskBean {

            private boolean questionLeader;
            private boolean subjectLeader;
            private boolean displayMinTask;
            private String projectName;
            private long examTime;
            private String projectId;
            private long latestBeginMarkTime;
            /**
             * Question rows for this project; null until set.
             */
            private List<QuestionTaskListBean> questionTaskList;

            public boolean isSubjectLeader() {
                return subjectLeader;
            }

            public void setSubjectLeader(boolean subjectLeader) {
                this.subjectLeader = subjectLeader;
            }

            public boolean isQuestionLeader() {
                return questionLeader;
            }

            public void setQuestionLeader(boolean questionLeader) {
                this.questionLeader = questionLeader;
            }

            public boolean isDisplayMinTask() {
                return displayMinTask;
            }

            public void setDisplayMinTask(boolean displayMinTask) {
                this.displayMinTask = displayMinTask;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public long getExamTime() {
                return examTime;
            }

            public void setExamTime(long examTime) {
                this.examTime = examTime;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public long getLatestBeginMarkTime() {
                return latestBeginMarkTime;
            }

            public void setLatestBeginMarkTime(long latestBeginMarkTime) {
                this.latestBeginMarkTime = latestBeginMarkTime;
            }

            public List<QuestionTaskListBean> getQuestionTaskList() {
                return questionTaskList;
            }

            public void setQuestionTaskList(List<QuestionTaskListBean> questionTaskList) {
                this.questionTaskList = questionTaskList;
            }

            /**
             * One row per question. Counts are ints and the average a double, while fullScore is
             * kept as a String and only cleaned up when read.
             */
            public static class QuestionTaskListBean {

                private double avgScore;
                private String questionNo;
                private String fullScore;
                private int personFinalMarkingTotal;
                private boolean completeness;
                private String subjectCode;
                private String displayQuestionNo;
                private boolean hasExceptionRight;
                private int exceptionTotal;
                private String checkScoreNo;
                private int personMinTaskTotal;
                private boolean keepMarking;
                private String subjectName;
                private int personFinishTotal;
                private boolean onlyFinal;

                public boolean isOnlyFinal() {
                    return onlyFinal;
                }

                public void setOnlyFinal(boolean onlyFinal) {
                    this.onlyFinal = onlyFinal;
                }

                public int getPersonFinalMarkingTotal() {
                    return personFinalMarkingTotal;
                }

                public void setPersonFinalMarkingTotal(int personFinalMarkingTotal) {
                    this.personFinalMarkingTotal = personFinalMarkingTotal;
                }

                public boolean isKeepMarking() {
                    return keepMarking;
                }

                public void setKeepMarking(boolean keepMarking) {
                    this.keepMarking = keepMarking;
                }

                public int getExceptionTotal() {
                    return exceptionTotal;
                }

                public void setExceptionTotal(int exceptionTotal) {
                    this.exceptionTotal = exceptionTotal;
                }

                public int getPersonFinishTotal() {
                    return personFinishTotal;
                }

                public void setPersonFinishTotal(int personFinishTotal) {
                    this.personFinishTotal = personFinishTotal;
                }

                public String getDisplayQuestionNo() {
                    return displayQuestionNo;
                }

                public void setDisplayQuestionNo(String displayQuestionNo) {
                    this.displayQuestionNo = displayQuestionNo;
                }

                public boolean isHasExceptionRight() {
                    return hasExceptionRight;
                }

                public void setHasExceptionRight(boolean hasExceptionRight) {
                    this.hasExceptionRight = hasExceptionRight;
                }

                public double getAvgScore() {
                    return avgScore;
                }

                public void setAvgScore(double avgScore) {
                    this.avgScore = avgScore;
                }

                public String getQuestionNo() {
                    return questionNo;
                }

                public void setQuestionNo(String questionNo) {
                    this.questionNo = questionNo;
                }

                /**
                 * Removes each ".0" not followed by a digit and then trims whitespace, so a stored
                 * "10.0" is returned as "10". The raw field is left unchanged.
                 */
                public String getFullScore() {
                    // Each match is removed, so "1.0/2.0" becomes "1/2", while "9.05" is returned
                    // as-is because a digit follows its ".0".
                    return CheckUtils.isEmptyString(fullScore).replaceAll("\\.0(?!\\d)", "").trim();
                }

                /**
                 * Stores the text as given; the cleanup runs in getFullScore on every read, not
                 * here.
                 */
                public void setFullScore(String fullScore) {
                    this.fullScore = fullScore;
                }

                public String getCheckScoreNo() {
                    return checkScoreNo;
                }

                public void setCheckScoreNo(String checkScoreNo) {
                    this.checkScoreNo = checkScoreNo;
                }

                public boolean isCompleteness() {
                    return completeness;
                }

                public void setCompleteness(boolean completeness) {
                    this.completeness = completeness;
                }

                public String getSubjectCode() {
                    return subjectCode;
                }

                public void setSubjectCode(String subjectCode) {
                    this.subjectCode = subjectCode;
                }

                public int getPersonMinTaskTotal() {
                    return personMinTaskTotal;
                }

                public void setPersonMinTaskTotal(int personMinTaskTotal) {
                    this.personMinTaskTotal = personMinTaskTotal;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }
            }
        }


        /**
         * Fast-mark setup for one question: a question number plus the list of its sub-question
         * entries. Being Comparable lets a List of these go to Collections.sort without an
         * explicit comparator.
         */
        public static class FastMarkConfigBean implements Parcelable, Comparable<FastMarkConfigBean> {
            private String questionNo;
            private List<FastMarkConfigListBean> fastMarkConfigList;

            public String getQuestionNo() {
                return questionNo;
            }

            public void setQuestionNo(String questionNo) {
                this.questionNo = questionNo;
            }

            public List<FastMarkConfigListBean> getFastMarkConfigList() {
                return fastMarkConfigList;
            }

            public void setFastMarkConfigList(List<FastMarkConfigListBean> fastMarkConfigList) {
                this.fastMarkConfigList = fastMarkConfigList;
            }

            /**
             * Ordering looks only at questionNo, so two configs with the same question number
             * compare as 0 even when their lists differ; equals is not overridden and stays
             * identity-based.
             */
            @Override
            public int compareTo(@NonNull FastMarkConfigBean o) {
                // A null or non-numeric questionNo sorts after every numeric one; two such entries
                // compare equal.
                return SortFastMarkComparator.compareNumbers(this.getQuestionNo(), o.getQuestionNo());
            }

            /**
             * One sub-question entry: its mark area, its full score as a double, and the
             * sub-question number used for ordering.
             */
            public static class FastMarkConfigListBean implements Parcelable, Comparable<FastMarkConfigListBean> {

                private MarkAreaBean markArea;
                /**
                 * Unlike the String score in QuestionTaskListBean, this double is returned
                 * unchanged by its getter, with no ".0" stripping.
                 */
                private double fullScore;
                private String subQuestionNo;

                public MarkAreaBean getMarkArea() {
                    return markArea;
                }

                public void setMarkArea(MarkAreaBean markArea) {
                    this.markArea = markArea;
                }

                public double getFullScore() {
                    return fullScore;
                }

                public void setFullScore(double fullScore) {
                    this.fullScore = fullScore;
                }

                public String getSubQuestionNo() {
                    return subQuestionNo;
                }

                public void setSubQuestionNo(String subQuestionNo) {
                    this.subQuestionNo = subQuestionNo;
                }


                /**
                 * Keyed on subQuestionNo, so the list inside a FastMarkConfigBean can be sorted on
                 * its own, apart from any ordering of the outer configs.
                 */
                @Override
                public int compareTo(@NonNull FastMarkConfigListBean o) {
                    // An unparsable subQuestionNo sorts after every numeric one.
                    return SortFastMarkComparator.compareNumbers(this.getSubQuestionNo(), o.getSubQuestionNo());
                }

                /**
                 * Declared explicitly because the Parcel constructor below takes away Java's
                 * implicit no-argument constructor.
                 */
                public FastMarkConfigListBean() {
                }

                /**
                 * Five ints: x and y position, page index, width and height. The declaration order
                 * of the fields does not matter for parceling; only the order in writeToParcel and
                 * the Parcel constructor does.
                 */
                public static class MarkAreaBean implements Parcelable {

                    private int coordinateY;
                    private int coordinateX;
                    private int pageIndex;
                    private int width;
                    private int height;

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

                    /**
                     * Public for plain construction; the protected Parcel constructor is reached
                     * only through CREATOR.
                     */
                    public MarkAreaBean() {
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Y is written before X, and the Parcel constructor reads in the same
                        // order. Changing the order on only one side would swap the coordinates,
                        // and any new field must be added at the same position in both methods.
                        dest.writeInt(this.coordinateY);
                        dest.writeInt(this.coordinateX);
                        dest.writeInt(this.pageIndex);
                        dest.writeInt(this.width);
                        dest.writeInt(this.height);
                    }

                    /**
                     * Reads the five ints in exactly the order writeToParcel wrote them; a Parcel
                     * carries no field names, so position is the only link between the two.
                     */
                    protected MarkAreaBean(Parcel in) {
                        this.coordinateY = in.readInt();
                        this.coordinateX = in.readInt();
                        this.pageIndex = in.readInt();
                        this.width = in.readInt();
                        this.height = in.readInt();
                    }

                    @Override
                    public int describeContents() {
                        // 0 means the bean holds no file descriptors; the two enclosing Parcelable
                        // types return the same.
                        return 0;
                    }

                    /**
                     * Android looks up this public static final field by its exact name when
                     * unparceling. createFromParcel delegates to the protected constructor, and
                     * newArray only allocates an empty array for typed-array reads.
                     */
                    public static final Creator<MarkAreaBean> CREATOR = new Creator<MarkAreaBean>() {
                        @Override
                        public MarkAreaBean createFromParcel(Parcel source) {
                            return new MarkAreaBean(source);
                        }

                        @Override
                        public MarkAreaBean[] newArray(int size) {
                            return new MarkAreaBean[size];
                        }
                    };
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeParcelable records the class name before the fields, so a null markArea
                    // is written as a null marker and read back as null; flags are passed through
                    // unchanged. The double and then the string follow, in the order the Parcel
                    // constructor expects.
                    dest.writeParcelable(this.markArea, flags);
                    dest.writeDouble(this.fullScore);
                    dest.writeString(this.subQuestionNo);
                }

                protected FastMarkConfigListBean(Parcel in) {
                    // The MarkAreaBean class loader lets readParcelable resolve the class name
                    // written by writeToParcel; fullScore and subQuestionNo are then read in the
                    // order they were written.
                    this.markArea = in.readParcelable(MarkAreaBean.class.getClassLoader());
                    this.fullScore = in.readDouble();
                    this.subQuestionNo = in.readString();
                }

                /**
                 * Used for single unparceling and also by the outer bean's createTypedArrayList,
                 * which calls createFromParcel once per list element.
                 */
                public static final Creator<FastMarkConfigListBean> CREATOR = new Creator<FastMarkConfigListBean>() {
                    @Override
                    public FastMarkConfigListBean createFromParcel(Parcel source) {
                        return new FastMarkConfigListBean(source);
                    }

                    @Override
                    public FastMarkConfigListBean[] newArray(int size) {
                        return new FastMarkConfigListBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // questionNo comes first, then the sub-question list. writeTypedList writes a
                // length followed by each element's own writeToParcel output, or -1 for a null
                // list.
                dest.writeString(this.questionNo);
                dest.writeTypedList(this.fastMarkConfigList);
            }

            public FastMarkConfigBean() {
            }

            protected FastMarkConfigBean(Parcel in) {
                this.questionNo = in.readString();
                // createTypedArrayList reads that length and rebuilds each element through
                // FastMarkConfigListBean.CREATOR, returning a new ArrayList, or null when -1 was
                // written; the entries come back as fresh objects.
                this.fastMarkConfigList = in.createTypedArrayList(FastMarkConfigListBean.CREATOR);
            }

            /**
             * Entry point for reading a FastMarkConfigBean out of an Intent or Bundle; it only
             * calls the protected Parcel constructor.
             */
            public static final Creator<FastMarkConfigBean> CREATOR = new Creator<FastMarkConfigBean>() {
                @Override
                public FastMarkConfigBean createFromParcel(Parcel source) {
                    return new FastMarkConfigBean(source);
                }

                @Override
                public FastMarkConfigBean[] newArray(int size) {
                    return new FastMarkConfigBean[size];
                }
            };
        }
    }
}
