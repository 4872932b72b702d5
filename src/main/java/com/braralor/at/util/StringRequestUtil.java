/*
 * Volley string request that adds session and client headers to every call. The token and
 * sessionId are read from App's config at the moment Volley asks for the headers.
 */
package com.braralor.at.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.braralor.at.application.App;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request carrying the app's JSON body type and session headers; replies are read
 * as UTF-8.
 */
public class StringRequestUtil extends StringRequest {

    public StringRequestUtil(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The headers are copied into a HashMap because Volley's default header map is immutable.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // A changed token takes effect on the next request, since the value is read here and not
        // when the request is built.
        headers.put("auth-token", App.getInstance().getConfig("token"));
        headers.put("sessionId", App.getInstance().getConfig("sessionId"));
        headers.put("version", AppUtil.getApkVersion());
        headers.put("platform", "android");
        headers.put("channel", "android");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Sets only the declared content type; the body comes from StringRequest's own methods.
        return "application/json; charset=utf-8";
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The charset in the response's Content-Type header is ignored, and the bytes are always
        // decoded as UTF-8.
        String parsed = new String(response.data, StandardCharsets.UTF_8);
        // The cache entry is built from the response's HTTP headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
