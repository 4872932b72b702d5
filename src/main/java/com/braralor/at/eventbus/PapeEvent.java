/*
 * Tag-plus-payload event posted on the default greenrobot EventBus. Every subscriber for PapeEvent
 * receives each instance and tells them apart by msg.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class PapeEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public PapeEvent() {
    }
    public PapeEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public PapeEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public PapeEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }

    public <T> T getData() {
        return (T) data;
    }

    /**
     * The two-argument constructor leaves id null. The sticky copy stays held by the bus until it
     * is replaced or removed.
     */
    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new PapeEvent<>(modules, t));
    }

    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new PapeEvent<>(modules));
    }
    public enum Message {
        notifyCenter
    }
}
