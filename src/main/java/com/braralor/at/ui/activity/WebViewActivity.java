/*
 * Shows one web page in a WebView, opened from an Intent that carries the address, an optional
 * fixed title and several project, subject, class and student identifiers. initView reads those
 * extras, configures the WebView and starts loading. From then on MyWebViewClient hides the page
 * and shows a progress dialog at each page start. At each finish it shows either the page or the
 * error view, depending on whether the main frame reported an error. Page script can call the
 * JSBridge object, whose getData returns the identifiers and stored token as JSON only while the
 * current page shares the origin of the starting address.
 */
package com.braralor.at.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.ui.fragment.ReportActivity;
import com.braralor.at.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webview;
    private WebChromeClient webChromeClient;
    private MyWebViewClient myWebViewClient;
    private View error_view;
    private JavaScriptInterface javaScriptInterface;
    /**
     * Set by onReceivedError for main-frame failures and reset at every page start; onPageFinished
     * reads it to choose between the page and the error view.
     */
    private boolean isError = false;
    private Map<String, String> map = new HashMap<>();
    private String projectId;
    private String subjectId;
    private String classId;
    private String studentId;
    private String studentName;
    private String titles;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starting address, assigned only in initView; getData compares every page's origin against
     * this one, and the url parameters inside MyWebViewClient are separate variables.
     */
    private String url;
    /**
     * volatile because JSBridge methods run on a WebView background thread, while onPageStarted
     * writes this on the UI thread.
     */
    private volatile String pageUrl;// 当前正在显示的页面地址
    public ProgressDialog loadDialog;


    @Override
    protected void initView() {
        // Looked up by hand because it has no @Bind; it must be set before loadUrl, since the
        // client callbacks use it without a null check.
        error_view = findViewById(R.id.error_view);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        classId = intent.getStringExtra("classId");
        studentId = intent.getStringExtra("studentId");
        studentName = intent.getStringExtra("studentName");
        titles = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        // Created before loadUrl because onPageStarted calls isShowing and show on it without
        // checking for null.
        loadDialog = new ProgressDialog(this);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.setMessage("正在加载中，请稍候。。。");
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Only on API levels 11 to 18, these three named script interfaces are removed from the
        // WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < 19) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);

        // A non-empty title from the Intent always wins; without one, each page's own title
        // replaces the header text as it arrives.
        webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtil.isNotEmpty(titles)) {
                    tvTitle.setText(titles);
                } else {
                    tvTitle.setText(title);
                }
            }
        };
        myWebViewClient = new MyWebViewClient();
        javaScriptInterface = new JavaScriptInterface();
        webview.setWebViewClient(myWebViewClient);

        webview.setWebChromeClient(webChromeClient);

        // Exposes the object to page script under the global name JSBridge; only its
        // @JavascriptInterface methods are callable.
        webview.addJavascriptInterface(javaScriptInterface, "JSBridge");
        webview.clearCache(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < 19) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        WebSettings settings = webview.getSettings();
        // Remote WebView debugging is switched on only for debuggable builds on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        if (Build.VERSION.SDK_INT > 14) {
            // Fixes text zoom at 100 percent, so the system font-size setting does not rescale
            // page text.
            settings.setTextZoom(100);
        }

        webview.loadUrl(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and leaves the screen only when there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first avoids a leaked-window error if the dialog is still up when the
        // activity goes away.
        if (null != loadDialog) {
            loadDialog.dismiss();
        }
        super.onDestroy();
        webview.stopLoading();
        webview.destroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    /**
     * Keeps the WebView hidden from the start of each page until it finishes, then picks page or
     * error view from isError.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * 页面刚开始加载
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the address now loading, so getData checks the page actually shown rather
            // than the first one.
            pageUrl = url;
            // Cleared here so a failure on the previous page does not hide this one.
            isError = false;
            webview.setVisibility(View.GONE);
            error_view.setVisibility(View.GONE);
            // Calling show only when not already showing keeps a single dialog across back-to-back
            // page starts.
            if (loadDialog.isShowing()) {
            } else {
                loadDialog.show();
            }

        }

        /**
         * 页面加载完成
         *
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isError) {
                webview.setVisibility(View.VISIBLE);
                error_view.setVisibility(View.GONE);
            } else {
                webview.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
            }
            if (null != loadDialog) {
                loadDialog.dismiss();
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts or frames are ignored; only a main-frame failure
            // switches to the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            webview.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }

    /**
     * Script-facing bridge registered as JSBridge; its methods are invoked on a WebView background
     * thread, not the UI thread.
     */
    class JavaScriptInterface {

        /**
         * getData returns the empty object {} when the starting address gives no origin or the
         * current page's origin differs. Otherwise it returns the map as a JSON object; for key
         * userInfo it first stores token, projectId, subjectId, classId, studentId and
         * studentName.
         */
        @JavascriptInterface
        public String getData(String key) {
            // Only a page from the origin of the address this screen opened gets the data.
            String origin = ReportActivity.originOf(url);
            if (origin == null || !origin.equals(ReportActivity.originOf(pageUrl))) {
                return new JSONObject().toString();
            }
            // Other keys store nothing, so they return only what earlier userInfo calls left in
            // the map, or {} if there were none.
            if (key.equals("userInfo")) {
                map.put("token", App.getInstance().getConfig("token"));
                map.put("projectId", projectId);
                map.put("subjectId", subjectId);
                map.put("classId", classId);
                map.put("studentId", studentId);
                map.put("studentName", studentName);
            }
            return new JSONObject(map).toString();
        }

        @JavascriptInterface
        public void action(String action, String path) {


        }

        @JavascriptInterface
        public void closeWindow() {

        }


    }

}
