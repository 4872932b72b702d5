/*
 * Loads one item by the "id" intent extra, then shows its name, creation time and HTML content.
 * initView starts the request with action flag 1, and afterBLExecuted handles that flag. On code 0
 * it fills in the title and time, rewrites each img tag in the content with Jsoup so images fit
 * the width, and passes the resulting HTML to initWebView for display.
 */
package com.braralor.at.ui.activity;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.TimuInfoAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.TimuInfo;
import com.braralor.at.util.StringUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TimuInfoActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.webView)
    WebView webview;

    private String infoId;
    private TimuInfoAsyncTask timuInfoAsyncTask;
    @Override
    protected int getContentView() {
        return R.layout.activity_timu_info;
    }

    @Override
    protected void initView() {
        infoId = getIntent().getStringExtra("id");
        timuInfoAsyncTask = new TimuInfoAsyncTask(this);
        netWork();
    }

    private void netWork() {
        // Flag 1 here must match the case in afterBLExecuted that reads the TimuInfo result.
        timuInfoAsyncTask.doInBackground(this,1,TimuInfo.class,infoId);
    }

    /**
     * Parsed content of the last successful response.
     */
    private Document doc;

    private void initWebView(String data) {
        webview.getSettings().setJavaScriptEnabled(false);
        //支持缩放
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // With a null base URL, the HTML has no origin to resolve relative links against.
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        // 隐藏缩放工具
         webview.getSettings().setDisplayZoomControls(false);
        // The three built-in JavaScript interfaces are removed by name only on API levels 11 to
        // 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < 19) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        webview.setWebViewClient(new MyWebViewClient());

    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        //返回
        App.getInstance().finishActivity();
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {


    }
    @Override
    public void afterBLExecuted(int actionFlag, Object data) {
        switch (actionFlag) {
            case 1:
                TimuInfo timuInfo = (TimuInfo) data;
                // A null result or a nonzero code leaves the screen unchanged.
                if (null != timuInfo) {
                    if(timuInfo.getCode()==0){
                        tvTitle.setText(timuInfo.getData().getItem().getName());
                        // createTime is concatenated with an empty string so it can be passed to
                        // StringUtil as text.
                        tvTime.setText(StringUtil.timeStamp2Date(timuInfo.getData().getItem().getCreateTime()+"","yyyy-MM-dd HH:mm"));
                        String stringContent = timuInfo.getData().getItem().getContent();
                        if (StringUtil.isNotEmpty(stringContent)) {
                            this.doc = Jsoup.parse(stringContent);
                            Elements imgElementList = doc.getElementsByTag("img");
                            for (Element element : imgElementList) {
                                // Each image gets width 100% and auto height so it scales to the
                                // WebView's width instead of overflowing it.
                                element.attr("width", "100%").attr("height", "auto");
                                element.attr("text-align", "center");
                            }
                            // The serialized document, with the rewritten attributes, is what the
                            // WebView displays.
                            initWebView(doc.toString());
                        }
                    }
                }
                break;
        }
}
    public class MyWebViewClient extends WebViewClient {
        /**
         * Loads url in the given view and returns true to report the load as handled.
         */
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
