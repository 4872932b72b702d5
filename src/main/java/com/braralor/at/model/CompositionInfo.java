/*
 * Wraps one composition prompt in three levels: the outer code and message, a DataBean holding a
 * single ItemBean, and the ItemBean with the picture, the source and the question. Readers must
 * walk from data to item and check each for null, because any level stays null when it was not
 * set.
 */
package com.braralor.at.model;

/**
 * 作文题详情：配图、出处和题目
 */
public class CompositionInfo {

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
         * A single item rather than a list, so each response carries exactly one prompt.
         */
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public static class ItemBean {

            /**
             * The icon and source are plain Strings with no format check here.
             */
            private String icon;
            private String source;
            /**
             * 题目，HTML
             */
            private String question;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }
        }
    }
}
