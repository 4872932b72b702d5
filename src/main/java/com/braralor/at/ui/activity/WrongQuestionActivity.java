/*
 * Shows a paged list of wrong-question records, filtered by a three-level stage/grade/subject
 * picker, and opens a record's PDF after fetching it into the external cache directory. initView
 * creates the async task, builds the adapter and PageWrapper, loads the picker tree from a bundled
 * province.json, and then starts the first load. Page requests run through the task with business
 * code 1, and their results come back through afterBLExecuted into mPageWrapper, which was built
 * with mIAdapter. Tapping a row stores it in item and asks for storage permission; on success the
 * cached PDF is opened, or it is first downloaded behind a loading dialog. Downloads carry the Tag
 * value so that cancelling the dialog or destroying the activity cancels them.
 */
package com.braralor.at.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.WrongQuestionAsyncTask;
import com.braralor.at.callback.DownFileCallBack;
import com.braralor.at.callback.ErrorInfo;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.commom.IAdapter;
import com.braralor.at.commom.IPage;
import com.braralor.at.commom.PageWrapper;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.eventbus.ErrorEvent;
import com.braralor.at.model.ProvinceNewBean;
import com.braralor.at.model.QueryByQuestion;
import com.braralor.at.model.WrongQuestion;
import com.braralor.at.ui.adapter.WrongQuestionAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.GsonUtil;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.LoadingStyleDialog;
import com.braralor.at.widget.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 错题本
 */
public class WrongQuestionActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView tvTitle;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView activityMain;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    private View emptyView;
    private WrongQuestionAdapter mSubjectProgressAdapter;
    private int pageIndex = 1;
    private WrongQuestionAsyncTask mQueryProgressSubjectAsyncTask;
    private LoadingStyleDialog dialog;
    private MaterialDialog mMaterialDialog;
    private String teacherId = "all";
    /**
     * Created in initAdapter, so initAdapter must run before any loadPage call.
     */
    private PageWrapper mPageWrapper;
    /**
     * studyStage, grade and subjectId stay null until the picker sets them, and every page request
     * sends them unchanged.
     */
    private String studyStage;//学习阶段
    private String grade;//年级
    private String subjectId;
    private String projectId;//方案ID
    private String subjectCode;
    private String questionNo;
    /**
     * 选择老师
     */
    private List<ProvinceNewBean> options1Items = new ArrayList<>();
    /**
     * Indexed [top][child], parallel to options1Items; options3Items below is indexed
     * [top][child][grandchild].
     */
    private List<List<ProvinceNewBean.ChildrenBean>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceNewBean.ChildrenBean.ChildrenBeans>>> options3Items = new ArrayList<>();
    private OptionsPickerView mProvinceDialog;
    private QueryByQuestion.DataBean.TeacherListBean mTeacherListBean;
    /**
     * Remembers the last picker selection, but it only seeds the dialog when the dialog is first
     * created; after that the cached dialog is reshown.
     */
    private int defaultOption1;
    private int defaultOption2;
    private int defaultOption3;
    /**
     * Used as the OkHttp request tag, so cancelTag(Tag) cancels every download started here.
     */
    private final String Tag = "WrongQuestionActivity";
    /**
     * The last tapped row, kept because the permission result and the download callbacks arrive
     * later and read it.
     */
    private WrongQuestion.DataBean.ListBean item;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The task must exist before the first load, because mIPage.load calls it.
        mQueryProgressSubjectAsyncTask = new WrongQuestionAsyncTask(this);
        initAdapter();
        initProvinceData();
        // Starts loading through mPageWrapper, which uses mIPage as its loader.
        mPageWrapper.loadPage(true);
    }

    /**
     * Inflates a new empty_view on each call and installs it as the adapter's empty view. The same
     * view serves for the loading text, the no-data text and server error messages.
     */
    public void inflateView(String s) {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView tvsEmptyView = (TextView) view.findViewById(R.id.tvs_empty_view);
        tvsEmptyView.setText(s);
        mSubjectProgressAdapter.setEmptyView(view);
    }

    private void initAdapter() {
        mSubjectProgressAdapter = new WrongQuestionAdapter(new ArrayList<>());
        activityMain.setLayoutManager(new LinearLayoutManager(this));
        activityMain.setAdapter(mSubjectProgressAdapter);
        mSubjectProgressAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null));
        // Replaces the nodata layout set just above, so the loading text is what shows until the
        // first result arrives.
        inflateView(getString(R.string.loading));
        // Reaching the end of the list asks mPageWrapper for the next page; mIAdapter turns this
        // on or off through setEnableLoadMore.
        mSubjectProgressAdapter.setOnLoadMoreListener(() -> {
            mPageWrapper.loadPageClose(false);
        }, activityMain);
        IPage mIPage = new IPage() {
            @Override
            public void load(int pageIndex, int pageSize) {
                // Business code 1 matches the branch in afterBLExecuted. The pageIndex parameter
                // shadows the field, and both page values are sent as strings along with the
                // current filters.
                mQueryProgressSubjectAsyncTask.doInBackground(WrongQuestionActivity.this, 1, WrongQuestion.class, studyStage, grade, subjectId, pageIndex + "", pageSize + "");
            }
        };
        mPageWrapper = new PageWrapper(mIAdapter, mIPage);
        // The page size of 15 is set on mIPage after the wrapper that holds it is built.
        mIPage.setPageSize(15);
    }

    /**
     * 初始化选择老师数据
     */
    private void initProvinceData() {
        // Reads the bundled province.json and parses it with Gson into the top-level picker
        // entries.
        String json = GsonUtil.getJson(this, "province.json");
        List<ProvinceNewBean> provinceBeanListNew = (List<ProvinceNewBean>) GsonUtil.getObject(json, new com.google.gson.reflect.TypeToken<List<ProvinceNewBean>>() {
        }.getType());
        options1Items = provinceBeanListNew;
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        // Builds parallel lists for the picker. Example: if entry 0 has 2 children, with 3 and 4
        // grandchildren, options2Items.get(0) holds 2 entries and options3Items.get(0) holds lists
        // of sizes 3 and 4.
        int size = options1Items.size();
        for (int i = 0; i < size; i++) {//遍历省份
            ArrayList<ProvinceNewBean.ChildrenBean> CityList = new ArrayList<>();//该省的城市列表（城市,区）
            ArrayList<List<ProvinceNewBean.ChildrenBean.ChildrenBeans>> Area_List = new ArrayList<>();//该省的所有地区列表（城市名列表的集合）

            int size1 = options1Items.get(i).getChildren().size();
            for (int c = 0; c < size1; c++) {//遍历该省份的所有城市
                CityList.add(options1Items.get(i).getChildren().get(c));//添加城市或者区
                List<ProvinceNewBean.ChildrenBean.ChildrenBeans> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Copies into a fresh list rather than storing the bean's own child list.
                City_AreaList.addAll(options1Items.get(i).getChildren().get(c).getChildren());//添加该城市所有地区数据
                Area_List.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Area_List);
        }
    }

    @Override
    protected void initListener() {
        mSubjectProgressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the permission request because the permission result is delivered
                // asynchronously to the annotated methods.
                item = mSubjectProgressAdapter.getItem(position);
                requestPermission();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the currently chosen filters.
                mPageWrapper.loadPage(true);
            }
        });
    }

    private void requestPermission() {
        //权限申请
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .request();
    }

    /**
     * 从url中获取文件名
     *
     * @param url 完整的路径
     * @return 文件名
     */
    private String getPdfName(String url) {
        // Keeps the last '/'-separated token. For example, "a/b/c.pdf" gives "c.pdf", "a/b/" gives
        // "b" because empty tokens are skipped, and a string with no tokens is returned unchanged.
        // Any query text stays attached to the name.
        StringTokenizer st = new StringTokenizer(url, "/");
        while (st.hasMoreTokens()) {
            url = st.nextToken();
        }
        return url;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionGen can call the annotated success or fail method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Downloads or opens the PDF of the row tapped last.
        download(item.getFile_url());
    }

    @PermissionFail(requestCode = 100)
    public void doSomethingfile() {
        ToastUtil.show("未同意文件存储权限");
    }

    /**
     * Creates one dialog lazily and reuses it for later downloads; cancelling it cancels the
     * tagged requests.
     */
    public LoadingStyleDialog showDialog() {
        if (dialog == null) {
            dialog = new LoadingStyleDialog(context);
            dialog.setCancelOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    OkHttpUtils.getInstance().cancelTag(Tag);
                }
            });
        }
        // The message is reset on each call because inProgress overwrites it with percentages.
        dialog.setMessage("文件下载中...");
        dialog.show();
        return dialog;
    }

    private void download(String pdfUrl) {
        // The download first lands under a millisecond-timestamp name and is renamed in
        // onResponse.
        String name = System.currentTimeMillis() + ".pdf";
        // The cache is keyed by the URL's last path segment. If a regular file with that name
        // exists, the PDF opens with no network call.
        File file = new File(getExternalCacheDir() + "/" + getPdfName(pdfUrl));
        if (!file.exists() || !file.isFile()) {
            downloadFile(pdfUrl, name);
        } else {
            LogUtil.e("filePath=" + file);
            IntentUtil.startActivity(ErrorPdfActivity.class, new Intent().putExtra("subjectName", item.getSubject_name()).putExtra("filePath", file.toString()));
        }
    }

    public void downloadFile(String pdfUrl, String name) {
        showDialog();
        String url = pdfUrl;
        OkHttpUtils.get().url(url).tag(Tag)
                .build().execute(new DownFileCallBack(getExternalCacheDir().toString(), name) {
            @Override
            public void inProgress(float progress, long total, int mId) {
                // Converts the fraction to a percentage; for example, 0.42 becomes 42.
                int result = (int) (progress * 100);
                if (null != dialog) {
                    dialog.setMessage("文件进度" + result + "%");
                }
            }

            @Override
            public void onFail(ErrorInfo mErrorInfo) {
                super.onFail(mErrorInfo);
                ToastUtil.show(mErrorInfo.getErrorMsg());
                dismissDialog();
            }

            @Override
            public void onResponse(File response, int id) {
                dismissDialog();
                // The rename gives the file the URL-derived name, so the next tap on the same URL
                // finds it in download(). If the rename fails, the timestamp-named file is opened
                // instead.
                File fp = new File(getExternalCacheDir() + "/" + getPdfName(url));
                boolean rename = response.renameTo(fp);
                // Skips opening the viewer if the activity is already finishing.
                if (!isFinishing()) {
                    IntentUtil.startActivity(ErrorPdfActivity.class, new Intent().putExtra("subjectName", item.getSubject_name()).putExtra("filePath", rename ? fp.toString() : response.getAbsolutePath()));
                }
            }
        });
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show("未同意文件存储权限");
    }

    private void dismissDialog() {
        // dialog is null until the first showDialog call.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wrong_qyestion;
    }

    @OnClick({R.id.back_tv, R.id.tv_teacher_name})
    public void onViewClicked(View view) {
        // Back closes the screen. The teacher-name text opens the three-level picker, which is
        // built once with the stored defaults and only reshown afterwards.
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_teacher_name:
                if (mProvinceDialog == null) {
                    // On selection, the three indexes are saved and mapped to ids: studyStage from
                    // level one, grade from level two and subjectId from level three. The label
                    // joins the level-two and level-three names with a middle dot, and the list
                    // then reloads.
                    mProvinceDialog = DialogTool.getSingleton().showPickerView(defaultOption1, defaultOption2, defaultOption3, "", this, options1Items, options2Items, options3Items, (options1, options2, options3, v) -> {
                        inflateView(getString(R.string.loading));
                        defaultOption1 = options1;
                        defaultOption2 = options2;
                        defaultOption3 = options3;
                        studyStage = options1Items.get(options1).getId();
                        ProvinceNewBean.ChildrenBean childrenBean = options2Items.get(options1).get(options2);
                        grade = childrenBean.getId();
                        ProvinceNewBean.ChildrenBean.ChildrenBeans childrenBeans = options3Items.get(options1).get(options2).get(options3);
                        subjectId = childrenBeans.getId();
                        tvTeacherName.setText(childrenBean.getName() + "\u00b7" + childrenBeans.getName());
                        mPageWrapper.loadPage(true);
                    });
                } else {
                    mProvinceDialog.show();
                }
                break;
        }
    }


    /**
     * setDataSource receives a fresh first page and replaces the list, while loadMoreFinish
     * appends a later page.
     */
    IAdapter mIAdapter = new IAdapter<WrongQuestion.DataBean.ListBean>() {

        @Override
        public void setDataSource(List<WrongQuestion.DataBean.ListBean> data, boolean isMore) {
            if (CheckUtils.isEmpty(data)) {
                // An empty or missing first page shows the no-data text as the empty view.
                inflateView(getString(R.string.no_data));
            } else {
                // For a non-empty result, stores "false" under a key built from the login phone
                // plus the first record's file name, then posts the errorShowState event.
                String loginPhone = App.getInstance().getConfig("loginPhone");
                String file_name1 = data.get(0).getFile_name();
                String s = new StringBuffer().append(loginPhone).append(file_name1).toString();
                App.getInstance().setConfig(s, "false");
                ErrorEvent.postNoData(ErrorEvent.Message.errorShowState);
            }
            // Replaces the rows, ends any pending load-more, and keeps load-more on only while
            // isMore is true.
            mSubjectProgressAdapter.setNewData(data);
            mSubjectProgressAdapter.loadMoreComplete();
            mSubjectProgressAdapter.setEnableLoadMore(isMore);
        }

        @Override
        public void loadMoreFinish(List<WrongQuestion.DataBean.ListBean> data, boolean isMore) {
            mSubjectProgressAdapter.addData(data);
            mSubjectProgressAdapter.loadMoreComplete();
            mSubjectProgressAdapter.setEnableLoadMore(isMore);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .barColor(R.color.white)
                .init();
    }

    @Override
    public void afterBLExecuted(int businessCode, Object data) {
        // Results are ignored once the activity is finishing. When nothing came back, the
        // spinner is stopped and the page load ended before returning.
        if (isFinishing()) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (CheckUtils.isNull(data)) {
            mPageWrapper.finishLoad(true);
            return;
        }
        // A non-zero code shows the server message as the empty view. If rows are already showing,
        // the empty view is hidden, so the load-more is marked failed and the message is also
        // shown as a toast.
        if (businessCode == 1) {
            WrongQuestion wrongQuestion = (WrongQuestion) data;
            if (wrongQuestion.getCode() != 0) {
                inflateView(wrongQuestion.getMessage());
                mPageWrapper.finishLoad(true);
                if (!mSubjectProgressAdapter.getData().isEmpty()) {
                    mSubjectProgressAdapter.loadMoreFail();
                    ToastUtil.show(wrongQuestion.getMessage());
                }
                return;
            }
            List<WrongQuestion.DataBean.ListBean> items = wrongQuestion.getData().getList();
            // Hands the page to mPageWrapper, which was built with mIAdapter.
            mPageWrapper.addDataSource(items);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any download still tagged with Tag so it does not keep running after the
        // activity is gone.
        OkHttpUtils.getInstance().cancelTag(Tag);
    }

}
