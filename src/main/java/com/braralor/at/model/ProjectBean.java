/*
 * Mirrors a nested record of a code, a message and a data object that leads down to project
 * settings and a list of subjects, filled and read only through plain getters and setters. A
 * caller reaches per-subject state by walking ProjectBean, DataDTO, ProjectInfoDTO and then
 * SubjectsDTO. No level sets defaults beyond Java's 0, false and null, so each step down can meet
 * null if that part was never set.
 */
package com.braralor.at.model;

import java.util.List;

public class ProjectBean {

    /**
     * A plain int with no check; it stays 0 when never set, so reading back 0 does not by itself
     * show that a value was present.
     */
    private int code;
    /**
     * Null until setData is called, so getData().getProjectInfo() on an unfilled object throws
     * NullPointerException.
     */
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Wraps a single ProjectInfoDTO, adding one more level that a caller must null-check on the
     * way to the subjects.
     */
    public static class DataDTO {

        private ProjectInfoDTO projectInfo;

        public ProjectInfoDTO getProjectInfo() {
            return projectInfo;
        }

        public void setProjectInfo(ProjectInfoDTO projectInfo) {
            this.projectInfo = projectInfo;
        }

        /**
         * Holds 22 project-level settings, each with one getter/setter pair and no other logic;
         * until set, the 12 booleans read false, the two percents and examTime read 0, and the
         * strings and the subjects list read null.
         */
        public static class ProjectInfoDTO {

            /**
             * Kept as raw ints; nothing here bounds them or relates the multi and single values to
             * each other.
             */
            private int additionalMultiMarkingPercent;
            private int additionalSingleMarkingPercent;
            private String channel;
            private boolean checkAbsent;
            private boolean checkLowScore;
            private boolean excludeQuestionLeader;
            private boolean displayMinTask;
            /**
             * A bare long with no unit attached in this class; an unset value reads 0.
             */
            private long examTime;
            private boolean isDelete;
            private boolean keepOnMarking;
            /**
             * Both are free-form strings that this class neither parses nor validates, so nothing
             * here rejects a malformed value.
             */
            private String limitContent;
            private String minTaskRange;
            private boolean monitorImport;
            private boolean nicetyMarking;
            private String projectId;
            private String projectName;
            private String projectType;
            private boolean showMaskedPaper;
            private boolean statisticsAllOnFinish;
            private boolean taskStudentImport;
            private boolean taskTeacherImport;
            /**
             * The list object passed to setSubjects is the same one getSubjects returns, not a
             * copy, so edits made through either reference are shared.
             */
            private List<SubjectsDTO> subjects;

            public boolean isExcludeQuestionLeader() {
                return excludeQuestionLeader;
            }

            public void setExcludeQuestionLeader(boolean excludeQuestionLeader) {
                this.excludeQuestionLeader = excludeQuestionLeader;
            }

            public boolean isDisplayMinTask() {
                return displayMinTask;
            }

            public void setDisplayMinTask(boolean displayMinTask) {
                this.displayMinTask = displayMinTask;
            }

            public boolean isKeepOnMarking() {
                return keepOnMarking;
            }

            public void setKeepOnMarking(boolean keepOnMarking) {
                this.keepOnMarking = keepOnMarking;
            }

            /**
             * Because the field is itself named isDelete, its accessors are isIsDelete and
             * setIsDelete; JavaBeans introspection still derives the property name isDelete from
             * them.
             */
            public boolean isIsDelete() {
                return isDelete;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            /**
             * Returns the stored reference directly; it is null, not an empty list, when never
             * set, so iterate only after a null check.
             */
            public List<SubjectsDTO> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<SubjectsDTO> subjects) {
                this.subjects = subjects;
            }

            /**
             * projectType and channel are plain strings rather than enums, so any text is
             * accepted, and comparisons against them must match the exact spelling.
             */
            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getAdditionalMultiMarkingPercent() {
                return additionalMultiMarkingPercent;
            }

            public void setAdditionalMultiMarkingPercent(int additionalMultiMarkingPercent) {
                this.additionalMultiMarkingPercent = additionalMultiMarkingPercent;
            }

            public boolean isNicetyMarking() {
                return nicetyMarking;
            }

            public void setNicetyMarking(boolean nicetyMarking) {
                this.nicetyMarking = nicetyMarking;
            }

            public boolean isTaskStudentImport() {
                return taskStudentImport;
            }

            public void setTaskStudentImport(boolean taskStudentImport) {
                this.taskStudentImport = taskStudentImport;
            }

            public boolean isShowMaskedPaper() {
                return showMaskedPaper;
            }

            public void setShowMaskedPaper(boolean showMaskedPaper) {
                this.showMaskedPaper = showMaskedPaper;
            }

            public int getAdditionalSingleMarkingPercent() {
                return additionalSingleMarkingPercent;
            }

            public void setAdditionalSingleMarkingPercent(int additionalSingleMarkingPercent) {
                this.additionalSingleMarkingPercent = additionalSingleMarkingPercent;
            }

            public String getLimitContent() {
                return limitContent;
            }

            public void setLimitContent(String limitContent) {
                this.limitContent = limitContent;
            }

            public boolean isCheckLowScore() {
                return checkLowScore;
            }

            public void setCheckLowScore(boolean checkLowScore) {
                this.checkLowScore = checkLowScore;
            }

            public boolean isTaskTeacherImport() {
                return taskTeacherImport;
            }

            public void setTaskTeacherImport(boolean taskTeacherImport) {
                this.taskTeacherImport = taskTeacherImport;
            }

            public boolean isStatisticsAllOnFinish() {
                return statisticsAllOnFinish;
            }

            public void setStatisticsAllOnFinish(boolean statisticsAllOnFinish) {
                this.statisticsAllOnFinish = statisticsAllOnFinish;
            }

            public boolean isMonitorImport() {
                return monitorImport;
            }

            public void setMonitorImport(boolean monitorImport) {
                this.monitorImport = monitorImport;
            }

            public boolean isCheckAbsent() {
                return checkAbsent;
            }

            public void setCheckAbsent(boolean checkAbsent) {
                this.checkAbsent = checkAbsent;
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

            public String getMinTaskRange() {
                return minTaskRange;
            }

            public void setMinTaskRange(String minTaskRange) {
                this.minTaskRange = minTaskRange;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            /**
             * Per-subject state in ProjectInfoDTO.subjects: 12 fields, each with a getter/setter
             * pair and no other behavior.
             */
            public static class SubjectsDTO {

                /**
                 * Like examTime, a bare long that reads 0 until set.
                 */
                private long beginMarkTime;
                /**
                 * Status and type values are stored as strings; nothing here limits them to a
                 * fixed set.
                 */
                private String cloudRecognitionStatus;
                private String correctObjectiveType;
                /**
                 * The fields hasBeenMarking and questionNoIsUpdating get the accessors
                 * isHasBeenMarking and isQuestionNoIsUpdating, while the is-prefixed fields get
                 * isIsOnlySelfClass, isIsOnlySelfSchool and isIsStartMark; bean introspection maps
                 * each accessor back to the field's own name.
                 */
                private boolean hasBeenMarking;
                private boolean isOnlySelfClass;
                private boolean isOnlySelfSchool;
                private boolean isStartMark;
                private boolean questionNoIsUpdating;
                private boolean statisticsOnFinish;
                private String subjectCode;
                private String subjectName;

                public String getCloudRecognitionStatus() {
                    return cloudRecognitionStatus;
                }

                public void setCloudRecognitionStatus(String cloudRecognitionStatus) {
                    this.cloudRecognitionStatus = cloudRecognitionStatus;
                }

                public boolean isHasBeenMarking() {
                    return hasBeenMarking;
                }

                public void setHasBeenMarking(boolean hasBeenMarking) {
                    this.hasBeenMarking = hasBeenMarking;
                }

                public boolean isQuestionNoIsUpdating() {
                    return questionNoIsUpdating;
                }

                public void setQuestionNoIsUpdating(boolean questionNoIsUpdating) {
                    this.questionNoIsUpdating = questionNoIsUpdating;
                }

                /**
                 * Declared between the methods rather than with the other fields, which makes no
                 * difference at run time; it is null until set, and the getter returns the stored
                 * list itself.
                 */
                private List<String> startedMarkQuestion;

                public List<String> getStartedMarkQuestion() {
                    return startedMarkQuestion;
                }

                public void setStartedMarkQuestion(List<String> startedMarkQuestion) {
                    this.startedMarkQuestion = startedMarkQuestion;
                }

                public long getBeginMarkTime() {
                    return beginMarkTime;
                }

                public void setBeginMarkTime(long beginMarkTime) {
                    this.beginMarkTime = beginMarkTime;
                }

                public boolean isIsOnlySelfClass() {
                    return isOnlySelfClass;
                }

                public void setIsOnlySelfClass(boolean isOnlySelfClass) {
                    this.isOnlySelfClass = isOnlySelfClass;
                }

                public boolean isIsStartMark() {
                    return isStartMark;
                }

                public void setIsStartMark(boolean isStartMark) {
                    this.isStartMark = isStartMark;
                }

                public boolean isStatisticsOnFinish() {
                    return statisticsOnFinish;
                }

                public void setStatisticsOnFinish(boolean statisticsOnFinish) {
                    this.statisticsOnFinish = statisticsOnFinish;
                }

                public boolean isIsOnlySelfSchool() {
                    return isOnlySelfSchool;
                }

                public void setIsOnlySelfSchool(boolean isOnlySelfSchool) {
                    this.isOnlySelfSchool = isOnlySelfSchool;
                }

                /**
                 * subjectCode and subjectName are stored independently; nothing here keeps them
                 * consistent with each other.
                 */
                public String getSubjectCode() {
                    return subjectCode;
                }

                public void setSubjectCode(String subjectCode) {
                    this.subjectCode = subjectCode;
                }

                public String getCorrectObjectiveType() {
                    return correctObjectiveType;
                }

                public void setCorrectObjectiveType(String correctObjectiveType) {
                    this.correctObjectiveType = correctObjectiveType;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }
            }
        }
    }
}
