/*
 * Models a response with the teacher's custom question-selection tasks as a three-level tree: a
 * code and message envelope, a data holder with a list of exam projects, and under each project a
 * list of its subjects. Each level only holds values through getters and setters and has no logic.
 * Readers walk getData(), then getQuestTasks(), then getSubjects(), and must check each step for
 * null, since nothing here fills in defaults.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 教师的自定义选题任务：每个考试项目及其科目
 */
public class SelectTopBean {

    /**
     * Status code of the response; an unset int field stays 0.
     */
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

        private List<QuestTasksBean> questTasks;

        public List<QuestTasksBean> getQuestTasks() {
            return questTasks;
        }

        public void setQuestTasks(List<QuestTasksBean> questTasks) {
            this.questTasks = questTasks;
        }

        public static class QuestTasksBean {

            private String projectName;
            /**
             * Exam start time, kept as the string it was set to; nothing here parses or checks its
             * format.
             */
            private String examStartTime;
            /**
             * 0 未开始，1 进行中，2 已完成
             */
            private int status;
            /**
             * Subjects of this project; null unless set, so callers should guard before iterating.
             */
            private List<SubjectsBean> subjects;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getExamStartTime() {
                return examStartTime;
            }

            public void setExamStartTime(String examStartTime) {
                this.examStartTime = examStartTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<SubjectsBean> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            public static class SubjectsBean {

                /**
                 * Each subject keeps its own status and progress apart from the project-level
                 * status above. Nothing here keeps the two levels consistent, so a project can be
                 * in progress while some of its subjects show 2.
                 */
                private String cardId;
                /**
                 * 选题进度，0 到 1
                 */
                private double process;
                /**
                 * Id of the owning project, repeated on each subject so a subject can name its
                 * project when it is handled apart from its parent.
                 */
                private String projectId;
                /**
                 * 2 表示已完成
                 */
                private int status;
                /**
                 * Subject id and name are separate strings; nothing here ties one to the other.
                 */
                private String subjectId;
                private String subjectName;

                public String getCardId() {
                    return cardId;
                }

                public void setCardId(String cardId) {
                    this.cardId = cardId;
                }

                public double getProcess() {
                    return process;
                }

                public void setProcess(double process) {
                    this.process = process;
                }

                public String getProjectId() {
                    return projectId;
                }

                public void setProjectId(String projectId) {
                    this.projectId = projectId;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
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
        }
    }
}
