/*
 * Shows one composition item named by the infoId extra: a header with a background image, a source
 * line and the question's HTML in a WebView, followed by a list of student entries. netWork sends
 * two requests with the same infoId: code 1 for the item and code 2 for the list. afterBLExecuted
 * then fills the header or the adapter according to the code. Pull-to-refresh runs netWork again,
 * and tapping a row opens SpecialInfoActivity with that row's id. The header views are created by
 * getHeaderView during initView, before the first request is sent.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.CompositionAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.CompositionInfo;
import com.braralor.at.model.SupportStudent;
import com.braralor.at.ui.adapter.CompositionsAdapter;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class CompositionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * This list backs the adapter when it is built. Each successful code-2 reply replaces it and
     * hands the new list to the adapter through setNewData.
     */
    private List<SupportStudent.DataBean.ListBean> supportList = new ArrayList<>();
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CompositionsAdapter compositionAdapter;
    private TextView tv_from;
    private WebView webView;
    private CompositionAsyncTask compositionAsyncTask;
    private String infoId;
    private ImageView iv_bg;

    /**
     * Placed in front of every question's HTML, so all its text renders at 13px, with a 20px line
     * height, in grey.
     */
    public static final String CSS_STYLE = "<style>" + "* {font-size:13px;line-height:20px;color:#888888;}" + "</style>";

    @Override
    protected void initView() {
        infoId = this.getIntent().getStringExtra("infoId");
        compositionAsyncTask = new CompositionAsyncTask(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        compositionAdapter = new CompositionsAdapter(R.layout.layout_composition_item, supportList);
        // Each code-2 reply calls loadMoreEnd, so the footer shows its end state after the single
        // page of results.
        compositionAdapter.setOnLoadMoreListener(this);
        compositionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        compositionAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The header is added before setAdapter. It creates iv_bg, tv_from and webView, which
        // code-1 replies write into.
        compositionAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(compositionAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row and passes that row's id as infoId.
                IntentUtil.startActivity(SpecialInfoActivity.class, new Intent().putExtra("infoId", compositionAdapter.getData().get(position).getId()));
            }
        });
        netWork();
    }

    private void netWork() {
        // Both requests share one task object and the same infoId. Codes 1 and 2 tell their
        // replies apart in afterBLExecuted.
        compositionAsyncTask.doInBackground(CompositionActivity.this, 1, CompositionInfo.class, infoId);
        compositionAsyncTask.doInBackground(CompositionActivity.this, 2, SupportStudent.class, infoId);
    }

    private View getHeaderView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_composition_header, null);
        iv_bg = (ImageView) headView.findViewById(R.id.iv_bg);
        tv_from = (TextView) headView.findViewById(R.id.tv_from);
        webView = (WebView) headView.findViewById(R.id.webView);
        return headView;
    }

    private void initWebView(String question) {
        // JavaScript is off. Zoom is built in but the on-screen controls are hidden, so only pinch
        // zoom is left.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The base URL and history URL are both null. CSS_STYLE is joined in front of the HTML, so
        // "<p>Hi</p>" is loaded as the style block followed by "<p>Hi</p>".
        webView.loadDataWithBaseURL(null, CSS_STYLE + question, "text/html", "utf-8", null);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new MyWebViewClient());

        // Only on API 11 to 18 are the three named JavaScript interfaces removed from the WebView.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            if (webView != null) {
                webView.removeJavascriptInterface("searchBoxJavaBridge");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }

    @Override
    public void afterBLExecuted(int what, Object response) {
        // The refresh spinner stops as soon as any reply arrives, whatever its code or content.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (what) {
            case 1:
                // A null item or a non-zero code leaves the header as it was.
                CompositionInfo compositionInfo = (CompositionInfo) response;
                if (compositionInfo != null) {
                    if (compositionInfo.getCode() == 0) {
                        // The spinner is also stopped for a null response or a non-zero code.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Glide is given the application context, so the load is not tied to this
                        // activity. SOURCE caches the original downloaded image, and center-crop
                        // makes it fill iv_bg.
                        Glide.with(App.getContext()).load(compositionInfo.getData().getItem().getIcon()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_bg);
                        tv_from.setText(compositionInfo.getData().getItem().getSource());
                        initWebView(compositionInfo.getData().getItem().getQuestion());
                    }
                }
                break;
            case 2:
                SupportStudent supportStudent = (SupportStudent) response;
                if (supportStudent != null) {
                    if (supportStudent.getCode() == 0) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // When the new list is empty, the adapter is given the empty list so the
                        // previous rows are cleared.
                        supportList = supportStudent.getData().getList();

                        if (supportList.size() > 0) {
                            compositionAdapter.setNewData(supportList);
                            compositionAdapter.loadMoreEnd();
                        } else {
                            compositionAdapter.setNewData(supportList);
                            compositionAdapter.loadMoreEnd();
                        }

                        // After setNewData, the whole list is redrawn, header included.
                        compositionAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_composition;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {
        // Both requests are sent again, and the spinner stops when the first reply reaches
        // afterBLExecuted.
        netWork();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }

    /**
     * initWebView sets a new instance of this client on the WebView each time a question is
     * loaded.
     */
    public class MyWebViewClient extends WebViewClient {
        public boolean shouldOverviewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
