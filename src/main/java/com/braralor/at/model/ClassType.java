/*
 * Describes one entry of a category tab list by an id, a display name and a stage, all Strings;
 * the getters and setters use the underscore names as they stand.
 */
package com.braralor.at.model;

/**
 * 分类标签页的一项
 */
public class ClassType {

    private String channel_id;
    private String channel_name;
    private String channel_stage;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_stage() {
        return channel_stage;
    }

    public void setChannel_stage(String channel_stage) {
        this.channel_stage = channel_stage;
    }
}
