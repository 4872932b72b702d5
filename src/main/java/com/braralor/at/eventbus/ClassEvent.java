/*
 * Wraps a Message tag and an optional payload for delivery on the default greenrobot EventBus.
 * Subscribers branch on the tag and cast the payload through getData.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class ClassEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public ClassEvent() {
    }
    public ClassEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public ClassEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public ClassEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }
    public <T> T getData() {
        return (T) data;
    }
    /**
     * Posted sticky. EventBus keeps one sticky event per class, so this replaces any earlier
     * ClassEvent that is being held for late subscribers.
     */
    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new ClassEvent<>(modules, t));
    }

    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new ClassEvent<>(modules));
    }
    public enum Message {
        gradeName,check;
    }
}
