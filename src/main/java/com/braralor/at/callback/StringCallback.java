/*
 * Callback whose parsed result is the raw response body read as a string.
 */
package com.braralor.at.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends com.zhy.http.okhttp.callback.Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
