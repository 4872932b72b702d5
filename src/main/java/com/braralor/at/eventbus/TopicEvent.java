/*
 * Wraps a Message tag and an optional payload for the default greenrobot EventBus, so one
 * subscriber method for TopicEvent can handle every tag.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class TopicEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public TopicEvent() {
    }
    public TopicEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public TopicEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public TopicEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }

    public <T> T getData() {
        return (T) data;
    }

    /**
     * Sticky delivery lets a subscriber that registers later still receive the latest payload. A
     * newer sticky TopicEvent replaces it.
     */
    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new TopicEvent<>(modules, t));
    }

    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new TopicEvent<>(modules));
    }
    public enum Message {
        notifyTopic
    }
}
