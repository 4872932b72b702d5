// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: the result handler of
// a request. parseNetworkResponse turns the okhttp3 response into T on the network thread;
// onResponse, onError and inProgress are then called on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
