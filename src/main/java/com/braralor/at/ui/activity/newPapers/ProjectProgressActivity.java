/*
 * Shows per-subject progress for one project. initView reads the project id, name, exam time and
 * isProjectId flag from the launching intent and fills the header. It attaches an empty adapter
 * and starts a type-1 ProjectProgress request behind a loading dialog. afterBLExecuted receives
 * the result, stops the spinner and dialog, and fills the list. Pull-to-refresh repeats the
 * request, and each row's btn_paper opens SubjectProgressActivity with that row's subject code
 * plus the values read from the intent.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.braralor.at.R;
import com.braralor.at.asynctask.ProjectProgressSubjectAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.model.ProjectProgress;
import com.braralor.at.ui.adapter.ProjectProgressAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科进度
 */
public class ProjectProgressActivity extends BaseActivity {

    @Bind(R.id.projectName)
    TextView tvProjectName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.examTime)
    TextView tvExamTime;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView activityMain;

    /**
     * Starts with an empty list; each successful response replaces its contents in
     * afterBLExecuted.
     */
    private ProjectProgressAdapter mSubjectProgressAdapter;
    /**
     * One task instance serves both the first load in initView and every pull-to-refresh.
     */
    private ProjectProgressSubjectAsyncTask mQueryProgressSubjectAsyncTask;
    private String projectId;
    private String subjectCode;
    private String examTime;
    private String projectName;
    /**
     * Only forwarded to SubjectProgressActivity; nothing shown on this screen depends on it.
     */
    private boolean isProjectId;
    private View emptyView;

    @Override
    protected int getContentView() {
        return R.layout.activity_project_progress;
    }

    @Override
    protected void initView() {
        isProjectId = getIntent().getBooleanExtra("isProjectId", false);
        examTime = getIntent().getStringExtra("examTime");
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        tvProjectName.setText(projectName);
        tvExamTime.setText(examTime);
        tvName.setText("科目监控");
        mSubjectProgressAdapter = new ProjectProgressAdapter(new ArrayList<>());
        activityMain.setLayoutManager(new LinearLayoutManager(this));
        activityMain.setAdapter(mSubjectProgressAdapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mQueryProgressSubjectAsyncTask = new ProjectProgressSubjectAsyncTask(this);
        // The dialog is dismissed in afterBLExecuted, which dismisses it for every result,
        // including null ones, unless the activity is finishing.
        showLoadingDialog();
        mQueryProgressSubjectAsyncTask.doInBackground(this, 1, ProjectProgress.class, projectId);
    }

    @Override
    protected void initListener() {
        mSubjectProgressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectProgress.DataBean.ProgressBean item = (ProjectProgress.DataBean.ProgressBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_paper:
                        // The subject code comes from the tapped row. Project id, exam time,
                        // isProjectId and project name are passed on unchanged from this
                        // activity's intent.
                        IntentUtil.startActivity(SubjectProgressActivity.class, new Intent()
                                .putExtra("projectId", projectId)
                                .putExtra("subjectCode", item.getSubjectCode())
                                .putExtra("examTime", examTime)
                                .putExtra("isProjectId", isProjectId)
                                .putExtra("projectName", projectName)
                        );
                        break;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the first load, this call also passes subjectCode. No loading dialog is
                // shown here; the swipe spinner is the only indicator, and afterBLExecuted stops
                // it.
                mQueryProgressSubjectAsyncTask.doInBackground(ProjectProgressActivity.this, 1, ProjectProgress.class, projectId, subjectCode);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields once super.onCreate returns, then sets white status and
        // navigation bars with dark status-bar icons.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .barColor(R.color.white)
                .init();
    }

    @Override
    public void afterBLExecuted(int type, Object o) {
        // Results arriving while the activity is finishing return here before any dialog or view
        // is touched. Null results return after the dialog and spinner are dismissed.
        if (isFinishing()) return;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        dissLoadingDialog();
        if (CheckUtils.isNull(o)) return;
        // Only type 1 is handled, which is the value this activity passes with each of its
        // ProjectProgress requests.
        if (type == 1) {
            ProjectProgress temp = (ProjectProgress) o;
            // Code 0 goes on to show the data. Code -99 opens a load-failed dialog and stops. Any
            // other code stops with a toast of the message, unless the message is empty: code 5
            // with an empty message, for example, still shows the data.
            switch (temp.getCode()) {
                case 0:
                    break;
                case -99:
                    DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), temp.getMessage());
                    return;
                default:
                    if (!CheckUtils.isEmpty(temp.getMessage())) {
                        ToastUtil.show(temp.getMessage());
                        return;
                    }
                    break;
            }
            List<ProjectProgress.DataBean.ProgressBean> data = temp.getData().getProgress();
            mSubjectProgressAdapter.setNewData(data);
            // The empty view is set after the data rather than in initView, so the placeholder can
            // appear only once a response has been handled, never while the first load is pending.
            mSubjectProgressAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
