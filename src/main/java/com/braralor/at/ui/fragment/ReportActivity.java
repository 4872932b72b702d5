/*
 * Shows a report web page in a WebView built in code, passes launch extras to the page through a
 * JSBridge object, and lets a teacher switch to another test. initView reads the extras and loads
 * the start address through loadPage, which records that address's origin. onPageStarted records
 * each page's address, and getData adds the saved token only while the two origins agree. The
 * switch button fetches the teacher's test list once through a task whose result arrives in
 * afterBLExecuted, then opens SwitchTestActivity. The chosen test returns in onActivityResult,
 * which rebuilds the WebView and loads the teacher report page.
 */
package com.braralor.at.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.TabTwoReportAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.PermissionManageBean;
import com.braralor.at.model.ReportInfo;
import com.braralor.at.ui.activity.SwitchTestActivity;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：学--报告 ,老师--报告 , 老师选项卡 ；
 */
public class ReportActivity extends BaseActivity {
    private String url;
    private WebView webview;
    private boolean isLoadFinish;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private JavaScriptInterface javaScriptInterface;
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.switch_test_tv)
    TextView switchTestTv;
    @Bind(R.id.bar_layout)
    RelativeLayout barLayout;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @Bind(R.id.webView_layout)
    LinearLayout webViewLayout;
    @Bind(R.id.max_layout)
    LinearLayout maxLayout;
    private String classId;
    private boolean isReportEnter;// 是否是 报告进入
    private String projectId = "";// 试卷 id
    private String projectName = "";// 试卷名称
    private boolean isTopictEnter;// 是否是专题进入
    private boolean isSpeakEnter;// 是否是作业进入
    private String subjectId;
    private List<ReportInfo.DataBean.ListExamSubjectBean> reportList;// 老师端报告 试卷名称集合
    /**
     * isfirstTitle and isfirstTitleString keep the first title the page reports, so
     * onReceivedTitle can compare later titles with it to show or hide the bar.
     */
    private boolean isfirstTitle = true;
    private String isfirstTitleString = "";
    private String cardId;
    private String teacherId;// 老师id
    private TabTwoReportAsyncTask reportAsyncTask;// 老师 报告 试卷名称集合 ；

    private ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> subjectIdData;// 本班所有的 科目集合


    private LoadingDialog mLoadingDialog;              //需要display/close的等待框

    /**
     * Both fields are volatile because getData runs on the WebView's JavaScript thread, while
     * loadPage and onPageStarted write them on the UI thread.
     */
    private volatile String appOrigin;// 本页面主动加载的地址来源
    private volatile String pageUrl;// 当前正在显示的页面地址

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        teacherId = App.getInstance().getConfig("teacherId");
        // getStringExtra returns null for extras that were not supplied, so projectName and
        // projectId can lose their empty-string defaults here; missing boolean extras read as
        // false.
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        url = getIntent().getStringExtra("url");
        cardId = getIntent().getStringExtra("cardId");
        subjectId = getIntent().getStringExtra("subjectId");
        classId = getIntent().getStringExtra("classId");
        isSpeakEnter = getIntent().getBooleanExtra("isSpeakEnter", false);
        isReportEnter = getIntent().getBooleanExtra("isReportEnter", false);
        isTopictEnter = getIntent().getBooleanExtra("isTopictEnter", false);
        subjectIdData = getIntent().getParcelableArrayListExtra("subjectIds");

        LogUtil.e("url=" + url);

        // The WebView must exist before loadPage uses it.
        initWebviev();
        loadPage(this.url);

    }

    /**
     * The expected origin is set before loading, and pageUrl is cleared, so isAppPage stays false
     * until onPageStarted reports the first page of this load.
     */
    private void loadPage(String pageAddress) {
        appOrigin = originOf(pageAddress);
        pageUrl = null;
        webview.loadUrl(pageAddress);
    }

    /**
     * Builds the lowercase scheme, then "://", the lowercase host, ":" and Uri.getPort, which is
     * -1 when the address names no port. An address with an explicit default port therefore gives
     * a different string from the same address without one. Null is returned for a null address or
     * one without a scheme or host, such as a relative path.
     */
    public static String originOf(String address) {
        if (address == null) {
            return null;
        }
        Uri uri = Uri.parse(address);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase() + ":" + uri.getPort();
    }

    /**
     * This is true only when the current page's origin equals the one loadPage recorded. A null
     * appOrigin, a null pageUrl, or a page address without a scheme or host each give false,
     * because originOf returns null and equals(null) is false.
     */
    private boolean isAppPage() {
        String origin = appOrigin;
        return origin != null && origin.equals(originOf(pageUrl));
    }

    @Override
    protected void initData() {
        // The task is created once here and reused each time the switch-test list has to be
        // fetched.
        reportAsyncTask = new TabTwoReportAsyncTask(ReportActivity.this);

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initListener() {

    }

    /**
     * 支持返回退出webview
     */
    @OnClick({R.id.back_tv, R.id.switch_test_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                // History is used only when the WebView exists and can go back; otherwise the
                // activity closes. Portrait is restored first because the page may have turned the
                // screen to landscape through the goLandscape action.
                if (webview != null && webview.canGoBack() && webview.copyBackForwardList().getSize() > 0) {
                    if (CheckUtils.isLandscape(this)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.switch_test_tv:
                // A list that was already fetched is reused. Otherwise task type 1 fetches it, and
                // afterBLExecuted opens the switch screen when the list arrives.
                if (!CheckUtils.isEmpty(reportList)) {
                    goSwich();
                } else {
                    reportAsyncTask.doInBackground(ReportActivity.this, 1, ReportInfo.class, teacherId);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the back button: the hardware back key walks the WebView history and is
        // consumed, and with no history it falls through to the superclass handling.
        final boolean canGoBack = webview.canGoBack();
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack && webview.copyBackForwardList().getSize() > 0) {
            webview.goBack();// 返回前一个页面
            if (CheckUtils.isLandscape(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;// 已处理
        } else
            return super.onKeyDown(keyCode, event);
    }


    private void initWebviev() {
        // Removing and destroying any earlier WebView lets this method run again after a test
        // switch and leaves exactly one WebView in the layout.
        webViewLayout.removeAllViews();
        if (webview != null) {
            webview.destroy();
        }
        webview = new WebView(ReportActivity.this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(layoutParams);
        webview.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        javaScriptInterface = new JavaScriptInterface();
        //混合模式兼容支持
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure content instead of blocking
            // all of it.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // On API 11 to 18 the platform adds these JavaScript interfaces on its own, so they are
        // removed before JSBridge is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (webview != null) {
                webview.removeJavascriptInterface("searchBoxJavaBridge");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            }
        }
        // Topic entries keep the test name as the title, and onReceivedTitle leaves it unchanged
        // for them.
        if (isTopictEnter)
            toolbarTitle.setText(projectName);
        webview.addJavascriptInterface(javaScriptInterface, "JSBridge");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link loads in this same WebView, so onPageStarted sees it and updates
                // pageUrl for the origin check.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理，不需要再广播
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageUrl is updated before the finishing check, so the origin test in getData
                // follows the page even while the activity is closing.
                pageUrl = url;
                if (ReportActivity.this.isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (ReportActivity.this.isFinishing()) {
                    return;
                }
                isLoadFinish = true;
                webview.setLayerType(View.LAYER_TYPE_NONE, null);
                progressBar.setVisibility(View.GONE);//频道完成加载进度消失
                if (!webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (ReportActivity.this.isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);//频道完成加载进度消失
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                if (ReportActivity.this.isFinishing()) {
                    return;
                }
                // At 100 the bar hides. Below 100 it is shown again if hidden and set to the
                // current value, so a later load shows progress again.
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);//渲染100%进度消失
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (ReportActivity.this.isFinishing()) {
                    return;
                }
                if (!isTopictEnter) {//专题进入标题不变
                    // The first title seen is taken as the start page's title. Later pages whose
                    // shown title matches it show the bar, and others hide it only for report
                    // entries. isfirstTitle is not reset by initWebviev, so after a test switch
                    // the comparison still uses the first title of this activity.
                    String shownTitle = CheckUtils.isEmptyString(title);
                    toolbarTitle.setText(shownTitle);
                    if (isfirstTitle) {
                        isfirstTitleString = title;
                        isfirstTitle = false;
                    }
                    if (isfirstTitleString.equals(shownTitle)) {
                        barLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (isReportEnter)
                            barLayout.setVisibility(View.GONE);
                    }
                    LogUtil.e("title=" + title);
                }

            }
        });

        webViewLayout.addView(webview);
    }


    /**
     * H5调用native
     */
    private class JavaScriptInterface {
        /**
         * Page script calls this on the WebView's background thread, and it returns a JSON string
         * built from the launch extras. The token is looked up only when isAppPage holds;
         * otherwise it is null, and JSONObject.put with a null value stores no key. goStudy during
         * a topic entry returns project, card and subject. userInfo, or any call during a report
         * or homework entry, returns school, project, an optional class and subjects. Any other
         * call returns an empty object.
         */
        @JavascriptInterface
        public String getData(String method) {
            LogUtil.e("getData:" + method);
            JSONObject jsonObject = new JSONObject();
            String token = isAppPage() ? App.getInstance().getConfig("token") : null;
            if (isTopictEnter && method.equals("goStudy")) {
                try {
                    jsonObject.put("token", token);
                    jsonObject.put("projectId", projectId);
                    jsonObject.put("projectName", projectName);
                    jsonObject.put("cardId", cardId);
                    jsonObject.put("subjectId", subjectId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (method.equals("userInfo") || isReportEnter || isSpeakEnter) {
                String schoolId = App.getInstance().getConfig("schoolId");
                try {
                    jsonObject.put("token", token);
                    jsonObject.put("schoolId", schoolId);
                    jsonObject.put("projectId", projectId);
                    jsonObject.put("projectName", projectName);
                    if (!CheckUtils.isEmpty(classId))
                        jsonObject.put("classId", classId);
                    // Each subject becomes an object holding name and id, in subjectIdData order.
                    if (!CheckUtils.isEmpty(subjectIdData)) {
                        JSONArray subjectArray = new JSONArray();
                        for (PermissionManageBean.DataBean.AuthSubjectListBean ss : subjectIdData) {
                            JSONObject object = new JSONObject();
                            object.put("name", ss.getSubjectName());
                            object.put("id", ss.getSubjectId());
                            subjectArray.put(object);
                        }
                        jsonObject.put("subjects", subjectArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // the result carries the token, so only its keys are logged
            LogUtil.e("getData keys:" + jsonObject.names());
            return jsonObject.toString();

        }

        /**
         * js调用
         */
        @JavascriptInterface
        public void action(String method, String data) {
            LogUtil.e("method" + method);
            if (method.equals("goLandscape"))//（介绍视频横屏打开）
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is destroyed.
        if (webview != null) {
            webViewLayout.removeAllViews();
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void afterBLExecuted(int asyncTaskType, Object excuResult) {
        // Results that arrive after the activity has begun finishing are dropped, so no switch
        // screen opens.
        if (isFinishing()) {
            return;
        }
        if (asyncTaskType == 1) {//查询老师下 试卷 列表 ；
            ReportInfo reportInfo = (ReportInfo) excuResult;
            if (reportInfo != null) {
                int code = reportInfo.getCode();
                // Code -1 shows the server message and keeps the old list. Any other code stores
                // the projects and opens the switch screen; a null result is ignored.
                if (code == -1) {
                    ToastUtil.show(reportInfo.getMessage());
                    return;
                }
                reportList = reportInfo.getData().getProjects();
                goSwich();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one goSwich uses to start SwitchTestActivity. The returned project
        // id and name replace the old ones, so the next getData call hands them to the rebuilt
        // page.
        if (resultCode == RESULT_OK && requestCode == 3) {
            projectName = data.getStringExtra("projectName");
            projectId = data.getStringExtra("projectId");
            initWebviev();
            loadPage("https://reports.example/app-middle-resources/teacher/teacherReport.html#/");
        }

    }

    /**
     * 跳转老师试卷切换
     */
    private void goSwich() {
        Intent intent = new Intent(this, SwitchTestActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("projectId", projectId);
        // The cast requires reportList to be an ArrayList at runtime. The current projectId goes
        // along as a plain extra.
        bundle.putParcelableArrayList("SwitchTestData", (ArrayList<? extends Parcelable>) reportList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

}
