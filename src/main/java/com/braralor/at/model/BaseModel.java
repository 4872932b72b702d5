/*
 * Carries only a result code and a message; code reads 0 and message null until they are set.
 */
package com.braralor.at.model;

/**
 * 只带结果码和提示的通用返回
 */
public class BaseModel {

    private int code;
    private String message;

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
}
