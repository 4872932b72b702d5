/*
 * Models one question's per-person workload: an envelope with code and message, a data holder, and
 * an inner object with three counts: final-marking finished, marking finished and minimum task.
 * The counts are separate ints with no relation enforced here. A caller comparing finished against
 * minimum does that itself; for example, 45 finished against a minimum of 50 leaves 5 to do.
 */
package com.braralor.at.model;

/**
 * 一道题的个人任务量和完成量
 */
public class TaskAndFinishTotalInfo {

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
         * Null until set; callers must check it before reading the counts.
         */
        private MinTaskAndFinishBean minTaskAndFinish;

        public MinTaskAndFinishBean getMinTaskAndFinish() {
            return minTaskAndFinish;
        }

        public void setMinTaskAndFinish(MinTaskAndFinishBean minTaskAndFinish) {
            this.minTaskAndFinish = minTaskAndFinish;
        }

        /**
         * All three counts default to 0 when unset, which here cannot be told apart from a real
         * zero.
         */
        public static class MinTaskAndFinishBean {

            /**
             * 复评（仲裁）完成数
             */
            private int personFinalMarkingTotal;
            /**
             * 评阅完成数
             */
            private int personFinishTotal;
            /**
             * 最小任务量
             */
            private int personMinTaskTotal;

            public int getPersonFinalMarkingTotal() {
                return personFinalMarkingTotal;
            }

            public void setPersonFinalMarkingTotal(int personFinalMarkingTotal) {
                this.personFinalMarkingTotal = personFinalMarkingTotal;
            }

            public int getPersonFinishTotal() {
                return personFinishTotal;
            }

            public void setPersonFinishTotal(int personFinishTotal) {
                this.personFinishTotal = personFinishTotal;
            }

            public int getPersonMinTaskTotal() {
                return personMinTaskTotal;
            }

            public void setPersonMinTaskTotal(int personMinTaskTotal) {
                this.personMinTaskTotal = personMinTaskTotal;
            }
        }
    }
}
