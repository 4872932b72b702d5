/*
 * Wraps an exception and chooses a Chinese message for it by type, once, in the constructor; both
 * getters return what was stored.
 */
package com.braralor.at.callback;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * A failed OkHttp request, with the message to show to the user.
 */
public class ErrorInfo {

    private Exception exception;
    private String errorMsg;

    public ErrorInfo(Exception e) {
        exception = e;
        // A null e matches none of the instanceof tests, so it gets the server-error message and
        // getException returns null.
        if (e instanceof SocketTimeoutException) {
            errorMsg = "网络请求超时，请重试！";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            errorMsg = "请检查网络";
        } else if (e instanceof JsonParseException) {
            errorMsg = "数据格式错误";
        } else {
            errorMsg = "服务器异常";
        }
    }

    public Exception getException() {
        return exception;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
