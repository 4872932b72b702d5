/*
 * Sends Volley string requests whose body is the raw params string, showing one shared
 * LoadingDialog while they run. goLogin checks each response first: a JSON code of 401 clears the
 * stored password and opens LoginActivity without calling back. Otherwise the body is either
 * parsed into clazz through ParseJsonUtil or passed on as text, and IBaseUI.afterBLExecuted
 * receives it under requestCode, or receives null on error. Requests are tagged with the calling
 * context and queued through App with a 16-second timeout.
 */
package com.braralor.at.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.IBaseUI;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.widget.LoadingDialog;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class VolleyUtil {

    /**
     * Static and shared by every request, so overlapping requests reuse one dialog and the first
     * to finish dismisses it.
     */
    public static LoadingDialog dialog;//加载动画

    /**
     * @param clazz  请求的类型
     * @param method 请求方式（POST，GET）
     * @param ui     请求成功的处理
     * @param params 请求传值
     * @param loding 是否需要加载
     */
    public static void volleyParams(final Context context, final Class<?> clazz, int method, final IBaseUI ui, final int requestCode, String url, final String params, String loding) {
        LogUtil.e("request url:" + url);
        printParam(params);

        // Only the exact text "true" shows the dialog; a null loding throws before any request is
        // built.
        if (loding.equals("true")) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    // A new dialog is built when there is none or the existing one belongs to
                    // another activity, so the dialog always belongs to the activity showing it.
                    if (dialog == null || dialog.getOwnerActivity() != context) {
                        dialog = new LoadingDialog(context);
                    }
                }
            }
            // Non-activity contexts and finishing activities get no dialog, but the request is
            // still sent.
            if (dialog != null && !dialog.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        StringRequestUtil request = new StringRequestUtil(method, url, response -> {
            LogUtil.e("success:" + response);
            // A 401 reply ends here: the dialog is closed and the ui callback is never called.
            if (goLogin(response)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            // For any other reply, clazz decides the type handed to the callback; the dialog is
            // dismissed after the callback returns.
            ui.afterBLExecuted(requestCode, ParseJsonUtil.parseJsonToClass(response, clazz));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, error -> {
            // These are separate ifs; other error types such as AuthFailureError get no toast,
            // only the log line.
            if (error != null) {
                //此处统一处理错误
                if (error instanceof TimeoutError) {
                    ToastUtil.show("网络请求超时，请重试！");
                }
                if (error instanceof ServerError) {
                    ToastUtil.show("服务器异常");
                }
                if (error instanceof NetworkError) {
                    ToastUtil.show("请检查网络");
                }
                if (error instanceof ParseError) {
                    ToastUtil.show("数据格式错误");
                }
                LogUtil.e("error:" + error.toString());
            }
            // On failure the callback always receives null, so callers must handle a null result.
            ui.afterBLExecuted(requestCode, null);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // params is sent as the body in Volley's params encoding; an unsupported
                    // encoding sends no body.
                    return params.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        request.setTag(context);
        // The first attempt times out after 16 s; with the default backoff multiplier each retry
        // waits longer.
        request.setRetryPolicy(new DefaultRetryPolicy(
                16000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);
    }

    /**
     * @param clazz  请求的类型
     * @param method 请求方式（POST，GET）
     * @param ui     请求成功的处理
     * @param params 请求传值
     */
    public static void volleyParams(final Context context, final Class<?> clazz, int method, final IBaseUI ui, final int requestCode, String url, final String params) {
        // Same as the overload above with loding set to "true": the loading dialog is always
        // attempted.
        LogUtil.e("request url:" + url);
        printParam(params);

        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                if (dialog == null || dialog.getOwnerActivity() != context) {
                    dialog = new LoadingDialog(context);
                }
            }
        }

        if (dialog != null && !dialog.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }


        StringRequestUtil request = new StringRequestUtil(method, url, response -> {
            LogUtil.e("success:" + response);
            if (goLogin(response)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            ui.afterBLExecuted(requestCode, ParseJsonUtil.parseJsonToClass(response, clazz));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, error -> {
            if (error != null) {
                //此处统一处理错误
                if (error instanceof TimeoutError) {
                    ToastUtil.show("网络请求超时，请重试！");
                }
                if (error instanceof ServerError) {
                    ToastUtil.show("服务器异常");
                }
                if (error instanceof NetworkError) {
                    ToastUtil.show("请检查网络");
                }
                if (error instanceof ParseError) {
                    ToastUtil.show("数据格式错误");
                }
                LogUtil.e("error:" + error.toString());
            }
            ui.afterBLExecuted(requestCode, null);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return params.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        request.setTag(context);
        request.setRetryPolicy(new DefaultRetryPolicy(
                16000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(request);

    }

    /**
     * True only for JSON with an integer code of 401 and a message string; non-JSON text or a
     * missing key throws inside and gives false, so the normal path runs.
     */
    private static boolean goLogin(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            int code = obj.getInt("code");

            // Read before the code check, so a 401 reply without "message" is not treated as a
            // login failure.
            String message = obj.getString("message");
            if (code == 401) {
                ToastUtil.show(message);
                App.getInstance().removeConfig("loginPassword");
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                // Starting LoginActivity in a new, cleared task removes the current activities
                // from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                App.getContext().startActivity(intent);
                return true;
            }
        } catch (Exception e) {

        }
        return false;

    }

    /**
     * Like volleyParams, but the raw response text goes to the callback unparsed and the dialog is
     * always attempted.
     */
    public static void volleyStringParams(final Context context, int method, final IBaseUI ui, final int requestCode, String url, final String params) {
        LogUtil.e("request url:" + url);
        printParam(params);


        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                if (dialog == null || dialog.getOwnerActivity() != context) {
                    dialog = new LoadingDialog(context);
                }
            }
        }

        if (dialog != null && !dialog.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }

        StringRequestUtil request = new StringRequestUtil(method, url, response -> {
            LogUtil.e("success:" + response);
            if (goLogin(response)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            // Here the dialog is dismissed before the callback rather than after it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ui.afterBLExecuted(requestCode, response);
        }, error -> {
            // error is not null-checked here and no toast is shown.
            LogUtil.e("error:" + error.toString());
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ui.afterBLExecuted(requestCode, null);
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return params.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        request.setTag(context);
        // A backoff multiplier of 0 keeps every retry at 16 s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                16000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                0.0f));
        App.getInstance().addToRequestQueue(request);

    }

    public static void printParam(String params) {
        LogUtil.e("请求参数：" + params);
    }


}
