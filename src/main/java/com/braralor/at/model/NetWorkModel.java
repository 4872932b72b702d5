/*
 * Describes one call in a batched request by an id, a function name and a Parameters object.
 * Nothing here checks that ids are unique or that any field is set.
 */
package com.braralor.at.model;

/**
 * 合并请求中的一个调用：{id, functionName, parameters}
 */
public class NetWorkModel {

    private String id;
    private String functionName;
    private Parameters parameters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }
}
