/*
 * Carries marking progress for one project, with one entry per subject. Each entry names the
 * subject by code and display name and nests a finished/total pair of ints. A percentage is finish
 * divided by total; for example, 30 of 120 gives 25%.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 项目阅卷进度：每科完成数/总数
 */
public class ProjectProgress {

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

        private List<ProgressBean> progress;

        public List<ProgressBean> getProgress() {
            return progress;
        }

        public void setProgress(List<ProgressBean> progress) {
            this.progress = progress;
        }

        public static class ProgressBean {

            private String subjectCode;
            private String subjectName;
            /**
             * A nested object rather than flat fields. It stays null if absent, so check it before
             * reading finish or total.
             */
            private MarkingProgressBean markingProgress;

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

            public MarkingProgressBean getMarkingProgress() {
                return markingProgress;
            }

            public void setMarkingProgress(MarkingProgressBean markingProgress) {
                this.markingProgress = markingProgress;
            }

            public static class MarkingProgressBean {

                /**
                 * Divide as floating point. With ints, 30 / 120 gives 0, not 0.25.
                 */
                private int finish;
                /**
                 * Guard against zero before dividing. A subject with total 0 throws
                 * ArithmeticException in integer division and gives NaN or Infinity in floating
                 * point.
                 */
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
