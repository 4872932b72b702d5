/*
 * Wraps the list of NetWorkModel calls under the single field data, which stays null until set.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 一次合并请求的请求体：{"data":[...]}
 */
public class NetWorkList {

    private List<NetWorkModel> data;

    public List<NetWorkModel> getData() {
        return data;
    }

    public void setData(List<NetWorkModel> data) {
        this.data = data;
    }
}
