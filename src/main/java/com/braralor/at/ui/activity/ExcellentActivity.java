/*
 * Shows an excellent-answers page for one project, subject and question in a WebView and lets the
 * user share it as a PDF. initView builds the page URL from Intent extras and the stored token and
 * loads it with a print flag; the share button appears once loading reaches 100 percent. Tapping
 * share requests storage permissions. On success, an earlier file is shared directly; otherwise
 * the server is asked, with request code 3, for a download URL, and the PDF is downloaded with
 * OkHttp into the external cache and offered through a share chooser. Page JavaScript reads the
 * same parameters through the JSBridge object.
 */
package com.braralor.at.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.TabTwoReportAsyncTask;
import com.braralor.at.callback.DownFileCallBack;
import com.braralor.at.callback.ErrorInfo;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ExcellentPaperBean;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.LoadingStyleDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

public class ExcellentActivity extends BaseActivity{
    private static final String PAGE_URL = "https://app.exam-portal.example/app-middle-resources/teacher/downLoad.html";
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_webview)
    WebView webview;
    @Bind(R.id.tv_share)
    TextView tvShare;

    /**
     * This is the file name the download is saved under; it is built in initView.
     */
    private String destFileName;
    /**
     * shareFile sets this after sharing a file, and doSomething reuses it while the file still
     * exists.
     */
    private File filePath;
    /**
     * Every OkHttp download carries this tag, so a dialog cancel or onDestroy can cancel it.
     */
    private String Tag = "ExcellentActivity";
    private LoadingStyleDialog dialog;
    private TabTwoReportAsyncTask reportAsyncTask;
    /**
     * Holds the page URL without the print flag; it is reused as the argument of the PDF request.
     */
    private StringBuffer mStringBuffer;
    private String projectName;
    private String projectId;
    private String pageNo;
    private String pageSize;
    private String questionNo;
    private String subjectId;
    private String subjectName;
    private JavaScriptInterface javaScriptInterface;
    /**
     * onPageStarted writes this on the UI thread, and getData reads it on the thread the WebView
     * uses for bridge calls, so it is volatile.
     */
    private volatile String currentUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_excellent;
    }

    @Override
    protected void initView() {
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        pageNo = getIntent().getStringExtra("pageNo");
        pageSize = getIntent().getStringExtra("pageSize");
        questionNo = getIntent().getStringExtra("questionNo");
        subjectId = getIntent().getStringExtra("subjectId");
        subjectName = getIntent().getStringExtra("subjectName");
        initWebviev();
        // For projectName "Midterm", subjectName "Math" and questionNo "5", this gives
        // "Midterm_Math_5题优秀题.pdf".
        destFileName = projectName+"_"+subjectName+"_"+ questionNo+"题优秀题.pdf";
        toolbarTitle.setText("优秀题下载—"+subjectName);
        mStringBuffer = new StringBuffer();
        // The token from the app config goes into the query string. Only projectName and
        // subjectName are URL-encoded; the other values are appended as they are.
        String token = App.getInstance().getConfig("token");
        mStringBuffer.append(PAGE_URL)
                .append("?token=").append(token)
                .append("&projectId=").append(projectId)
                .append("&projectName=").append(encode(projectName))
                .append("&questionNo=").append(questionNo)
                .append("&subjectId=").append(subjectId)
                .append("&subjectName=").append(encode(subjectName))
                .append("&pageNo=").append(pageNo)
                .append("&pageSize=").append(pageSize);
        // The displayed page gets "&print=true", but the URL later sent to the PDF request does
        // not.
        webview.loadUrl(mStringBuffer.toString()+"&print=true");
        // Repeats the removal already done in initWebviev, on API 11 through 18 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

    /**
     * Encodes with UTF-8. If the exception path is taken, an empty string is returned and the
     * parameter is sent blank.
     */
    private String encode(String projectName) {
        try {
            return URLEncoder.encode(projectName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Accepts a URL only when its scheme is https in any case and its host equals PAGE_URL's host.
     * A null URL or a URL without a host yields false, and an http URL on the same host is also
     * rejected.
     */
    private static boolean isPortalPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        String host = Uri.parse(PAGE_URL).getHost();
        return "https".equalsIgnoreCase(page.getScheme()) && host != null && host.equalsIgnoreCase(page.getHost());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers through the generated ViewBinder.
        ButterKnife.bind(this);
    }
    @Override
    protected void initData() {
        // The task reports its result back through afterBLExecuted.
        reportAsyncTask = new TabTwoReportAsyncTask(this);
    }

    @OnClick({R.id.back_tv, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_share:
                // Request code 100 matches the @PermissionSuccess handler doSomething.
                PermissionGen.with(this).addRequestCode(100).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request();
                break;
        }
    }

    /**
     * PermissionGen calls this only after both storage permissions are granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // A file from an earlier download is shared again without a new request. Otherwise the
        // dialog is shown and the server is asked to generate the PDF.
        if (!CheckUtils.isNull(filePath)&&filePath.exists()){
            shareFile(filePath);
        }else {
            showDialog("PDF生成中");
            reportAsyncTask.doInBackground(this, 3, ExcellentPaperBean.class,mStringBuffer.toString());
        }
    }

    /**
     * Configures the WebView with JavaScript, DOM storage and database turned on. Caching is off,
     * so each load goes to the network. Zoom and the wide viewport are enabled, and the JSBridge
     * object is added for page scripts.
     */
    private void initWebviev() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setDatabaseEnabled(true);
        // 不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setDomStorageEnabled(true);                  //具有了更为强大的存储功能
        javaScriptInterface = new JavaScriptInterface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容https和http
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        webview.getSettings().setSupportZoom(true);          //支持缩放，默认为true。
        webview.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setUseWideViewPort(true);      //使用宽视口
        // Page scripts call JSBridge.getData, and only methods marked @JavascriptInterface are
        // reachable from them.
        webview.addJavascriptInterface(javaScriptInterface, "JSBridge"); // 设置js调用
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The URL is recorded before the finishing check, so getData always sees the page
                // now loading, including one that redirected off the portal host.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
                // View updates are skipped once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                //让webView自动加载网络图片。
                if (!webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isFinishing()) {
                    return;
                }
                //关掉progressBar
                progressBar.setVisibility(View.GONE);
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isFinishing()) {
                    return;
                }
                // The share button becomes visible only when a load reaches 100 and is never
                // hidden again here. Below 100, the bar is shown again if an earlier load hid it.
                if (newProgress >= 100) {
                    tvShare.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void afterBLExecuted(int api, Object returnEntity) {
        // A reply that arrives after finish is dropped without dismissing the dialog.
        if (isFinishing()) {
            return;
        }
        // The generation dialog is closed for every reply before the result is checked.
        dismissDialog();
        if (api == 3) {
            ExcellentPaperBean entity = (ExcellentPaperBean) returnEntity;
            if (entity != null) {
                // On code -1, the server message is shown and no download starts. Any other code
                // with non-null data starts the download.
                if (entity.getCode()==-1){
                    ToastUtil.show(entity.getMessage());
                    return;
                }
                if (!CheckUtils.isNull(entity.getData())){
                    downPdf(entity.getData().getDownloadUrl());
                }

            }

        }
    }
    /**
     * 自定义添加进度条样式的ProgressDialog
     */
    public LoadingStyleDialog showDialog(String message) {
        // One dialog is created lazily and reused for both generation and download; later calls
        // only change its message.
        if (dialog == null) {
            dialog = new LoadingStyleDialog(context);
            dialog.setCancelOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels every OkHttp request tagged with Tag, which
                    // stops a running download.
                    OkHttpUtils.getInstance().cancelTag(Tag);
                }
            });
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 下载文件到指定目录
     *
     * @param url
     */
    public void downloadFile(String url, String savePdfPath) {
        // Progress is shown in the shared dialog. savePdfPath and destFileName are handed to
        // DownFileCallBack, which delivers the resulting File to onResponse.
        showDialog("文件下载中...");
        OkHttpUtils.get()
                .url(url)
                .tag(Tag)
                .build()
                .execute(new DownFileCallBack(savePdfPath, destFileName) {
                    //下载中的进度
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Scales the progress to a percentage and truncates it; for example, 0.456
                        // becomes 45.
                        int progress1 = (int) (progress * 100);
                        if (dialog != null) {
                            dialog.setMessage("文件进度" + progress1 + "%");
                        }
                    }

                    @Override
                    public void onFail(ErrorInfo error_) {
                        super.onFail(error_);
                        ToastUtil.show(error_.getErrorMsg());
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The downloaded file is shared at once, and shareFile also stores it for
                        // later share taps.
                        dismissDialog();
                        shareFile(response);
                    }
                });
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 下载
     *
     * @param url
     */
    private void downPdf(String url) {
        // The target folder is DownloadPdf under the app's external cache directory and is created
        // if it is missing.
        File file = new File(this.getExternalCacheDir() + "/DownloadPdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        downloadFile(url, file.toString());
    }


    /**
     * 分享文件
     */
    private void shareFile(File file_) {
        // A null or missing file shows a toast and leaves filePath unchanged.
        if (file_!=null&&file_.exists()){
            filePath = file_;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(getMimeType(filePath.getAbsolutePath()));//此处可发送多种文件
            //Intent.FLAG_ACTIVITY_NEW_TASK   启动新的Activity的方法。
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the receiving app read the shared content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7, file URIs can't be handed to other apps, so a FileProvider content
            // URI is used. Its authority must match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.braralor.at.fileprovider", filePath);
                share.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filePath));
            }
            startActivity(Intent.createChooser(share, "分享文件"));
        }else{
            ToastUtil.show("文件不存在");
        }

    }

    private static String getMimeType(String localUrl) {
        String type = "*/*";
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        if (localUrl != null) {
            try {
                retr.setDataSource(localUrl);
                type = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } //  如果找不到相应的Mime则返回 */*
            catch (RuntimeException re) {

            }
        }
        // Release is wrapped separately, so a failure there can't lose the type already read.
        try {
            retr.release();
        } catch (Exception ignored) {
        }

        return type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so PermissionGen can call doSomething for request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 销毁页面时取消未完成的请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any download still running when the page closes.
        OkHttpUtils.getInstance().cancelTag(Tag);
    }

    @Override
    protected void initListener() {

    }


    /**
     * This object is exposed to page JavaScript under the name JSBridge.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public String getData(String path) {
            LogUtil.e("getData:" + path);
            JSONObject jsonObject = new JSONObject();
            String token = App.getInstance().getConfig("token");
            // The object is filled only for path "userInfo" on a portal page; any other path or
            // page gets "{}". path must not be null, because equals is called on it.
            if (path.equals("userInfo") && isPortalPage(currentUrl)) {
                try {
                    jsonObject.put("token", token);
                    jsonObject.put("projectId", projectId);
                    jsonObject.put("projectName", projectName);
                    jsonObject.put("questionNo", questionNo);
                    jsonObject.put("subjectId", subjectId);
                    jsonObject.put("subjectName", subjectName);
                    jsonObject.put("pageNo", pageNo);
                    jsonObject.put("pageSize", pageSize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonObject.toString();
        }

    }
}
