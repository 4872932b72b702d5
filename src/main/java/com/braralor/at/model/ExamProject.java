/*
 * Reports marking progress per subject. The DataBean carries a list of ProgressBean entries, each
 * with a finished count and a total. The list stays null when unset. The getter returns the stored
 * reference and the setter stores the given one, so changes made through the getter show up in
 * this object.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 项目阅卷进度（各科）
 */
public class ExamProject {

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
         * Keeps entries in the order given; nothing here sorts or removes duplicates.
         */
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
             * Turning finish and total into a share needs floating-point math, since 30 / 60 in
             * ints is 0, and total may be 0.
             */
            private int finish;
            private int total;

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
