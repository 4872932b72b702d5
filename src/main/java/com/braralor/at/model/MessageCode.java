/*
 * Holds code and message plus a DataBean with a single validateCode String; data stays null when
 * unset, so callers must check it before reading the code.
 */
package com.braralor.at.model;

/**
 * 验证码、重置密码、修改密码、注销账号的返回
 */
public class MessageCode {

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
         * A String, so a code with leading zeros keeps them.
         */
        private String validateCode;

        public String getValidateCode() {
            return validateCode;
        }

        public void setValidateCode(String validateCode) {
            this.validateCode = validateCode;
        }
    }
}
