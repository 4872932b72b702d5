/*
 * Message-tagged event for the default greenrobot EventBus. A post with a payload is sticky, so it
 * is replayed to subscribers that register afterwards with sticky enabled. A post without a
 * payload reaches only those already registered.
 */
package com.braralor.at.eventbus;

import org.greenrobot.eventbus.EventBus;

public class ReportEvent<T> {
    public Message msg;
    public T data;
    public String id;
    public ReportEvent() {
    }
    public ReportEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    public ReportEvent(Message msg, T data, String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }
    public ReportEvent(Message msg) {
        this.msg = msg;
    }
    public Message getMessage() {
        return msg;
    }

    /**
     * The cast is unchecked: the type comes from the call site, not from the class's T.
     */
    public <T> T getData() {
        return (T) data;
    }

    public static <T> void postHasData(Message modules, T t) {
        EventBus.getDefault().postSticky(new ReportEvent<>(modules, t));
    }

    public static <T> void postNoData(Message modules) {
        EventBus.getDefault().post(new ReportEvent<>(modules));
    }
    public enum Message {
        updateUI
    }
}
