/*
 * Plain holder for three string fields of one call: client, phoneType and type. It has no logic,
 * and each field stays null until its setter runs.
 */
package com.braralor.at.model;

/**
 * 合并请求中一个调用的参数
 */
public class Parameters {

    private String client;
    private String phoneType;
    private String type;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
