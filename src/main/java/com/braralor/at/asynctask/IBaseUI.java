package com.braralor.at.asynctask;

/**
 * Receives the parsed reply of a request by its request code; result is null when the request
 * failed.
 */
public interface IBaseUI {
    void afterBLExecuted(int requestCode, Object result);
}
