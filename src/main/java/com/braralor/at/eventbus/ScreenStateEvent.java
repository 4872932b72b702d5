/*
 * Carries a Message tag and optional data across the default greenrobot EventBus. Posts with data
 * go through postSticky, and bare tags go through post.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class ScreenStateEvent <T>{
    public Message msg;
    public T data;
    public String id;
    public ScreenStateEvent() {
    }
    public ScreenStateEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public ScreenStateEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public ScreenStateEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }
    public <T> T getData() {
        return (T) data;
    }
    /**
     * Sticky events are held per class, so only the latest ScreenStateEvent with data is kept for
     * subscribers that register later with sticky delivery.
     */
    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new ScreenStateEvent<>(modules, t));
    }

    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new ScreenStateEvent<>(modules));
    }
    public enum Message {
        screenState;
    }
}
