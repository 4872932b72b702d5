/*
 * Data holders with private fields, get/set pairs and no logic of their own. ResidentAdBean,
 * LoginAdBean and PushAdBean declare the same fourteen fields with the same names and types, but
 * as separate classes one cannot be assigned to another. TeacherTaskBean holds task flags, times
 * and a list of QuestionTaskListBean entries. The nested classes are static, so each can be
 * created without an AppBanner instance.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * Holds no fields or methods of its own; it only groups the nested classes.
 */
public class AppBanner {


    /**
     * Until set, the String fields read null and the int and long fields read 0. Setters store
     * values as given with no checks, and getters return the stored references.
     */
    public static class ResidentAdBean {

        private String app_banner;
        private String ad_name;
        /**
         * Stored as an opaque String; nothing here parses or validates it.
         */
        private String jump_link;
        private String push_text;
        /**
         * id and ad_id are independent fields; setting one leaves the other unchanged.
         */
        private int id;
        /**
         * create_time and update_time are long, so values beyond the int range fit without
         * overflow.
         */
        private long create_time;
        /**
         * enable is an int rather than a boolean, so any int value is kept as given.
         */
        private int enable;
        private String project_id;
        private long update_time;
        /**
         * type is a plain int with no range check, so any value is stored as passed.
         */
        private int type;
        private int ad_id;
        /**
         * The four banner and post Strings are independent; setting one leaves the others
         * unchanged.
         */
        private String pc_post;
        private String app_post;
        private String pc_banner;

        public String getApp_banner() {
            return app_banner;
        }

        public void setApp_banner(String app_banner) {
            this.app_banner = app_banner;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public String getPush_text() {
            return push_text;
        }

        public void setPush_text(String push_text) {
            this.push_text = push_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getPc_post() {
            return pc_post;
        }

        public void setPc_post(String pc_post) {
            this.pc_post = pc_post;
        }

        public String getApp_post() {
            return app_post;
        }

        public void setApp_post(String app_post) {
            this.app_post = app_post;
        }

        public String getPc_banner() {
            return pc_banner;
        }

        public void setPc_banner(String pc_banner) {
            this.pc_banner = pc_banner;
        }
    }


    /**
     * Same fields, types and accessors as ResidentAdBean. A change to one of the three ad classes
     * is not reflected in the others, so they stay alike only if each is edited by hand.
     */
    public static class LoginAdBean {

        private String app_banner;
        private String ad_name;
        private String jump_link;
        private String push_text;
        private int id;
        /**
         * Long time fields with the same 0 default as in the other ad beans.
         */
        private long create_time;
        private int enable;
        private String project_id;
        private long update_time;
        private int type;
        /**
         * Independent of id, as in ResidentAdBean.
         */
        private int ad_id;
        private String pc_post;
        private String app_post;
        private String pc_banner;

        public String getApp_banner() {
            return app_banner;
        }

        public void setApp_banner(String app_banner) {
            this.app_banner = app_banner;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public String getPush_text() {
            return push_text;
        }

        public void setPush_text(String push_text) {
            this.push_text = push_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getPc_post() {
            return pc_post;
        }

        public void setPc_post(String pc_post) {
            this.pc_post = pc_post;
        }

        public String getApp_post() {
            return app_post;
        }

        public void setApp_post(String app_post) {
            this.app_post = app_post;
        }

        public String getPc_banner() {
            return pc_banner;
        }

        public void setPc_banner(String pc_banner) {
            this.pc_banner = pc_banner;
        }
    }
    /**
     * Third copy of the same fourteen-field layout; unset Strings read null and numbers read 0.
     */
    public static class PushAdBean {

        private String app_banner;
        private String ad_name;
        private String jump_link;
        /**
         * push_text is a plain String; nothing here ties it to the type value.
         */
        private String push_text;
        private int id;
        private long create_time;
        /**
         * Kept as an int with no range check, as in the other two ad beans.
         */
        private int enable;
        private String project_id;
        private long update_time;
        private int type;
        private int ad_id;
        private String pc_post;
        private String app_post;
        private String pc_banner;

        public String getApp_banner() {
            return app_banner;
        }

        public void setApp_banner(String app_banner) {
            this.app_banner = app_banner;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public String getPush_text() {
            return push_text;
        }

        public void setPush_text(String push_text) {
            this.push_text = push_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getPc_post() {
            return pc_post;
        }

        public void setPc_post(String pc_post) {
            this.pc_post = pc_post;
        }

        public String getApp_post() {
            return app_post;
        }

        public void setApp_post(String app_post) {
            this.app_post = app_post;
        }

        public String getPc_banner() {
            return pc_banner;
        }

        public void setPc_banner(String pc_banner) {
            this.pc_banner = pc_banner;
        }
    }


    /**
     * Task summary made of four boolean flags, two long times, a project name and id, and the
     * question list. Unset booleans read false, the longs read 0 and the list reads null.
     */
    public static class TeacherTaskBean {


        private boolean subjectLeader;
        private boolean hasMultiMark;
        private boolean displayMinTask;
        private String projectName;
        /**
         * examTime and latestBeginMarkTime are long and default to 0 when never set.
         */
        private long examTime;
        private String projectId;
        private long latestBeginMarkTime;
        private boolean questionLeader;


        /**
         * Stored and returned as the same reference, not copied, so changes through the getter
         * affect the list held here.
         */
        private List<QuestionTaskListBean> questionTaskList;

        public boolean isSubjectLeader() {
            return subjectLeader;
        }

        public void setSubjectLeader(boolean subjectLeader) {
            this.subjectLeader = subjectLeader;
        }

        public boolean isHasMultiMark() {
            return hasMultiMark;
        }

        public void setHasMultiMark(boolean hasMultiMark) {
            this.hasMultiMark = hasMultiMark;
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

        /**
         * Accepts null, after which getQuestionTaskList returns null.
         */
        public void setQuestionTaskList(List<QuestionTaskListBean> questionTaskList) {
            this.questionTaskList = questionTaskList;
        }


        public boolean isQuestionLeader() {
            return questionLeader;
        }

        public void setQuestionLeader(boolean questionLeader) {
            this.questionLeader = questionLeader;
        }

        /**
         * One entry per question: two double scores, four int counts, five Strings and six boolean
         * flags. Every field defaults to its Java zero value or null until set.
         */
        public  static class QuestionTaskListBean {

            private boolean hadMarkExcellent;
            /**
             * This field is reached through isIsMultiMark and setIsMultiMark.
             */
            private boolean isMultiMark;
            private boolean keepMarking;
            /**
             * questionNo and displayQuestionNo are separate Strings; setting one leaves the other
             * unchanged.
             */
            private String questionNo;
            /**
             * fullScore and avgScore are double, so fractional values such as 7.5 are kept exactly
             * as set.
             */
            private double fullScore;
            private double avgScore;
            private String subjectName;
            private boolean completeness;
            /**
             * The four count fields are ints with no check, so negative values are stored as
             * passed.
             */
            private int personMinTaskTotal;
            private int personFinishTotal;
            private boolean hasExceptionRight;
            private String checkScoreNo;
            private boolean onlyFinal;
            private String subjectCode;
            private int personFinalMarkingTotal;
            private String displayQuestionNo;
            private int exceptionTotal;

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

            public boolean isKeepMarking() {
                return keepMarking;
            }

            public void setKeepMarking(boolean keepMarking) {
                this.keepMarking = keepMarking;
            }

            public String getQuestionNo() {
                return questionNo;
            }

            public void setQuestionNo(String questionNo) {
                this.questionNo = questionNo;
            }

            public int getPersonFinalMarkingTotal() {
                return personFinalMarkingTotal;
            }

            public void setPersonFinalMarkingTotal(int personFinalMarkingTotal) {
                this.personFinalMarkingTotal = personFinalMarkingTotal;
            }

            public boolean isCompleteness() {
                return completeness;
            }

            public void setCompleteness(boolean completeness) {
                this.completeness = completeness;
            }

            public boolean isHadMarkExcellent() {
                return hadMarkExcellent;
            }

            public void setHadMarkExcellent(boolean hadMarkExcellent) {
                this.hadMarkExcellent = hadMarkExcellent;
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

            /**
             * Getter for the isMultiMark field; it returns false until setIsMultiMark(true) is
             * called.
             */
            public boolean isIsMultiMark() {
                return isMultiMark;
            }

            public void setIsMultiMark(boolean isMultiMark) {
                this.isMultiMark = isMultiMark;
            }






            /**
             * No relation to avgScore is enforced; either can be set without the other.
             */
            public double getFullScore() {
                return fullScore;
            }

            public void setFullScore(double fullScore) {
                this.fullScore = fullScore;
            }

            public String getCheckScoreNo() {
                return checkScoreNo;
            }

            public void setCheckScoreNo(String checkScoreNo) {
                this.checkScoreNo = checkScoreNo;
            }

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            /**
             * Returned as stored; nothing here compares it with personFinishTotal.
             */
            public int getPersonMinTaskTotal() {
                return personMinTaskTotal;
            }

            public void setPersonMinTaskTotal(int personMinTaskTotal) {
                this.personMinTaskTotal = personMinTaskTotal;
            }

            public boolean isOnlyFinal() {
                return onlyFinal;
            }

            /**
             * onlyFinal is a plain flag and does not change any other field when set.
             */
            public void setOnlyFinal(boolean onlyFinal) {
                this.onlyFinal = onlyFinal;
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
