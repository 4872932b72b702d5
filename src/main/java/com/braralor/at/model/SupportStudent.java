/*
 * Models the list of model essays under one composition question: a code and message envelope, a
 * data holder with a list, and per entry an id, a title and an author. Entries hold only these
 * summary fields; no body text is stored here.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 一道作文题下的范文列表
 */
public class SupportStudent {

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
         * Null until set, so callers should treat a missing list apart from an empty one before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Identifier of the essay, kept as a string.
             */
            private String id;
            private String title;
            private String author;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }
        }
    }
}
