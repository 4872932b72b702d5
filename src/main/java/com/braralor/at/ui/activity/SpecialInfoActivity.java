/*
 * Fetches a topic article using the infoId intent extra and shows the article's title and HTML
 * body. initView starts SpecialInfoAsyncTask with request code 1. When afterBLExecuted receives a
 * code 0 result with non-empty content, it parses the HTML with Jsoup and rewrites each img to
 * span the full width. It then passes the rebuilt HTML to initWebView, which configures the
 * WebView and loads the HTML as a string.
 */
package com.braralor.at.ui.activity;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.SpecialInfoAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.SpecialInfo;
import com.braralor.at.util.StringUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 专题文章
 */
public class SpecialInfoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.webview)
    WebView webview;
    private String infoId;
    private SpecialInfoAsyncTask specialInfoAsyncTask;
    /**
     * Holds the HTML parsed from the most recent successful result.
     */
    private Document doc;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        infoId = getIntent().getStringExtra("infoId");
        netWork();
    }

    private void netWork() {
        specialInfoAsyncTask = new SpecialInfoAsyncTask(this);
        // Request code 1 matches the branch in afterBLExecuted that handles the article.
        specialInfoAsyncTask.doInBackground(this, 1, SpecialInfo.class, infoId);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_special_info;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }

    private void initWebView(String content) {
        // Scripts in the article HTML do not run, because JavaScript is turned off here.
        webview.getSettings().setJavaScriptEnabled(false);//设置是否可以执行JavaScript 脚本
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);//设置WEB是否可以对网页进行调整缩放
        this.webview.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式

        // The HTML is loaded from the string with no base URL, so the page is not fetched from any
        // server address.
        this.webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        this.webview.getSettings().setDisplayZoomControls(false);
        this.webview.setWebViewClient(new MyWebViewClient());

        // From API 21 onward, http resources are allowed to load inside the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // On API 11 through 18, these three named JavaScript interfaces are removed from the
        // WebView.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

    @Override
    public void afterBLExecuted(int what, Object result) {
        if (what == 1) {
            SpecialInfo specialInfo = (SpecialInfo) result;
            if (specialInfo != null) {
                // A null result or a non-zero code leaves the screen unchanged. When the content
                // is empty, only the title is set.
                if (specialInfo.getCode() == 0) {
                    tvName.setText(specialInfo.getData().getItem().getTitle());
                    String content = specialInfo.getData().getItem().getContent();
                    if (StringUtil.isNotEmpty(content)) {
                        doc = Jsoup.parse(content);

                        Elements elements = doc.getElementsByTag("img");
                        for (Element element : elements) {
                            // Each img gets width 100% and height auto attributes before
                            // doc.toString() turns the document back into HTML.
                            element.attr("width", "100%").attr("height", "auto");
                            element.attr("text-align", "center");
                        }
                        initWebView(doc.toString());
                    }
                }
            }
        }
    }

    /**
     * initWebView installs this class as the WebView's client.
     */
    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);//在当前的webview中跳转到新的url
            return true;
        }
    }
}
