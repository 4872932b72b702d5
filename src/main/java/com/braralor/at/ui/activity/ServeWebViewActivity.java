/*
 * Shows a web page whose url and toolbar title come in as intent extras, with JavaScript, DOM
 * storage and no-cache loading turned on. initView reads the extras and then calls findView, which
 * configures the WebView and loads the page. Both the toolbar back view and the hardware back key
 * first step back through the WebView's history and leave the screen only when there is no page to
 * return to.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;

public class ServeWebViewActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.webview)
    WebView webview;
    private String url;
    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the WebView has history, this goes back one page instead of closing. finish
                // runs only when the WebView cannot go back.
                if (webview != null && webview.canGoBack() && webview.copyBackForwardList().getSize() > 0) {
                    webview.goBack();
                    return;
                }
                finish();
            }
        });
        Intent intent = getIntent();
        // The url is kept in a field so that findView, called below, can load it.
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        toolbarTitle.setText(title);
        findView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_zhifu_web;
    }

    private void findView() {

        webview.loadUrl(url);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// js打开新的页面问题
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // links to another app.
        webview.setWebViewClient(new WebViewClient());
        //将图片调整到适合webview的大小
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持js
        webview.getSettings().setJavaScriptEnabled(true);
        WebChromeClient wvcc = new WebChromeClient();
        webview.setWebChromeClient(wvcc);
        // 缩放至屏幕的大小
        webview.getSettings().setLoadWithOverviewMode(true);
        // 开启DOM storage
        webview.getSettings().setDomStorageEnabled(true);
        // On API 11 through 18, these three named JavaScript interfaces are removed from the
        // WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

    /**
     * 系统返回事件拦截
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView has history to return to. Otherwise the
        // default handling runs.
        boolean can = webview.canGoBack();
        if (keyCode == KeyEvent.KEYCODE_BACK && can
                && webview.copyBackForwardList().getSize() > 0) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields are bound after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
