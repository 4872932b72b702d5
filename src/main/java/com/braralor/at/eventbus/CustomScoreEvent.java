/*
 * Carries notifications on the default greenrobot EventBus. A Message tag selects the subscriber's
 * action, and an optional payload travels with it, read back through an unchecked cast in getData.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class CustomScoreEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public CustomScoreEvent() {
    }
    public CustomScoreEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public CustomScoreEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public CustomScoreEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }
    public <T> T getData() {
        return (T) data;
    }
    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new CustomScoreEvent<>(modules, t));
    }

    /**
     * A plain post reaches only the subscribers registered at this moment and leaves any held
     * sticky CustomScoreEvent untouched.
     */
    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new CustomScoreEvent<>(modules));
    }
    public enum Message {
        updateScore,refreshRetrun,intoNext,refreshErrorUI,queryAgain,updateRead,excellent
    }
}
