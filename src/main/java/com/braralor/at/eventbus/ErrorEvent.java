/*
 * Pairs a Message tag with an optional payload for the default greenrobot EventBus. The static
 * helpers choose sticky or normal delivery depending on whether data is supplied.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class ErrorEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public ErrorEvent() {
    }
    public ErrorEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public ErrorEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public ErrorEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }

    /**
     * The caller's target type decides T here. A payload of the wrong type throws
     * ClassCastException where the result is assigned.
     */
    public <T> T getData() {
        return (T) data;
    }

    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new ErrorEvent<>(modules, t));
    }

    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new ErrorEvent<>(modules));
    }
    public enum Message {
        errorShowState
    }
}
