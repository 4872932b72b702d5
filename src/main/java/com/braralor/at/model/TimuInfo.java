/*
 * Models the detail of one recommended question: a code and message envelope around a data holder
 * whose single item has a name, a creation time and HTML content. No conversion happens here; the
 * caller turns the millisecond timestamp into a date and renders the HTML.
 */
package com.braralor.at.model;

/**
 * 推荐题目详情
 */
public class TimuInfo {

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

        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public static class ItemBean {

            /**
             * Question name, kept apart from the HTML body.
             */
            private String name;
            /**
             * 创建时间，毫秒时间戳
             */
            private long createTime;
            /**
             * 题目内容，HTML
             */
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the milliseconds as stored, so 1000 means one second after the Unix epoch;
             * it is 0 when unset.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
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
