/*
 * Pairs a Message tag with an optional payload on the default greenrobot EventBus. Subscribers for
 * StudentScoreEvent branch on msg and read the payload through getData, whose cast is unchecked.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class StudentScoreEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public StudentScoreEvent() {
    }
    public StudentScoreEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public StudentScoreEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public StudentScoreEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }

    public <T> T getData() {
        return (T) data;
    }

    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new StudentScoreEvent<>(modules, t));
    }

    /**
     * Non-sticky: a subscriber that registers after this call misses it. Both data and id stay
     * null.
     */
    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new StudentScoreEvent<>(modules));
    }
    public enum Message {
        studentScore
    }
}
