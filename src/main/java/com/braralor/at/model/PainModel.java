/*
 * Holds the reply to an image upload. The code and message sit at the top level, and the uploaded
 * image's address is nested in data.url, so check data for null before reading the address.
 */
package com.braralor.at.model;

/**
 * 上传批注图片的返回：图片地址
 */
public class PainModel {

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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
