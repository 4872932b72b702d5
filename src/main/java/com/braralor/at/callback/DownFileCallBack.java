/*
 * Downloads a response into a file at the given directory and name; OkHttp errors are wrapped in
 * ErrorInfo and passed to the overridable onFail.
 */
package com.braralor.at.callback;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownFileCallBack extends FileCallBack {
    public DownFileCallBack(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(new ErrorInfo(e));
    }

    public void onFail(ErrorInfo info) {
    }

    @Override
    public void onResponse(File response, int id) {
    }
}
