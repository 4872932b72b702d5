/*
 * Models the response for one model essay: a code and message envelope around a data holder whose
 * single item carries the title and the HTML body. Readers reach the text through getData(),
 * getItem() and getContent(), and any of those steps can be null if it was never set.
 */
package com.braralor.at.model;

/**
 * 范文详情：标题和正文
 */
public class SpecialInfo {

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
         * Holds one essay rather than a list.
         */
        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public static class ItemBean {

            private String title;
            /**
             * 正文，HTML
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
