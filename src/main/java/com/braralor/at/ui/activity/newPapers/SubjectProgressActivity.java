/*
 * Shows per-question marking progress for one project. initView reads the project and subject from
 * the launching Intent, fills the header, and asks QueryProgressSubjectAsyncTask for a
 * SubjectProgress; the reply arrives in afterBLExecuted, which flattens the per-subject groups
 * into one list of question rows for SubjectProgressAdapter. Row buttons open either
 * TeacherAnalysisActivity for a question's per-teacher progress or an exception screen, and
 * pull-to-refresh repeats the same query. initView must run before initListener, because the
 * listener setup dereferences the adapter that initView creates.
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
import com.braralor.at.asynctask.QueryProgressSubjectAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.model.SubjectProgress;
import com.braralor.at.ui.adapter.SubjectProgressAdapter;
import com.braralor.at.util.ButtonUtils;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目进度
 */

public class SubjectProgressActivity extends BaseActivity {


    @Bind(R.id.projectName)
    TextView tvProjectName;
    @Bind(R.id.examTime)
    TextView tvExamTime;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView activityMain;
    private SubjectProgressAdapter mSubjectProgressAdapter;
    private View emptyView;
    private QueryProgressSubjectAsyncTask mQueryProgressSubjectAsyncTask;
    /**
     * projectId and subjectCode are the query arguments for every load and refresh, and projectId
     * is also forwarded to both screens opened from a row.
     */
    private String projectId;
    /**
     * Selects the task type: true sends type 2 and false sends type 1, and afterBLExecuted handles
     * both replies the same way.
     */
    private boolean isProjectId;

    /**
     * examTime and projectName are shown in the header and passed on to TeacherAnalysisActivity.
     */
    private String examTime;

    private String projectName;
    private String subjectCode;

    @Override
    protected void initView() {
        isProjectId = getIntent().getBooleanExtra("isProjectId", false);
        examTime = getIntent().getStringExtra("examTime");
        projectName = getIntent().getStringExtra("projectName");
        subjectCode = getIntent().getStringExtra("subjectCode");
        projectId = getIntent().getStringExtra("projectId");
        tvProjectName.setText(projectName);
        tvExamTime.setText(examTime);
        // The adapter starts empty so the list exists before the first reply; afterBLExecuted
        // replaces its data.
        mSubjectProgressAdapter = new SubjectProgressAdapter(new ArrayList<>());
        activityMain.setLayoutManager(new LinearLayoutManager(this));
        activityMain.setAdapter(mSubjectProgressAdapter);
        // Inflated with no parent and attached as the adapter's empty view only after a reply has
        // been handled, so no empty message shows while the first load is running.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mQueryProgressSubjectAsyncTask = new QueryProgressSubjectAsyncTask(this);
        showLoadingDialog();
        // The loading dialog shown above is dismissed in afterBLExecuted once a reply arrives.
        mQueryProgressSubjectAsyncTask.doInBackground(this, isProjectId ? 2 : 1, SubjectProgress.class, projectId, subjectCode);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        mSubjectProgressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ButtonUtils reports as too fast are dropped, so a quick second tap
                // does not start a second screen.
                if (ButtonUtils.isFastClick()) {
                    return;
                }
                // The item's subjectCode and subjectName were copied onto it in afterBLExecuted,
                // because the reply carries them on the enclosing group rather than on each row.
                SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean analysisListBean = (SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean) adapter.getItem(position);
                int i = view.getId();
                if (i == R.id.btn_paper) {
                    // These extra keys match what TeacherAnalysisActivity.initView reads; renaming
                    // a key on one side only leaves that value null there.
                    IntentUtil.startActivity(TeacherAnalysisActivity.class, new Intent().putExtra("projectId", projectId).
                            putExtra("subjectCode", analysisListBean.getSubjectCode()).putExtra("examTime", examTime).
                            putExtra("questionNo", analysisListBean.getQuestionNo()).putExtra("subjectName", analysisListBean.getSubjectName()).
                            putExtra("projectName", projectName));
                } else if (i == R.id.exceptionTotal) {
                    // subjectId and subjectCode both carry the subject code, and questionNo and
                    // displayQuestionNo both carry the question number.
                    Intent data = new Intent().putExtra("projectId", projectId)
                            .putExtra("subjectId", analysisListBean.getSubjectCode())
                            .putExtra("subjectCode", analysisListBean.getSubjectCode())
                            .putExtra("exceptionTotal", analysisListBean.getExceptionTotal())
                            .putExtra("questionNo", analysisListBean.getQuestionNo())
                            .putExtra("displayQuestionNo", analysisListBean.getQuestionNo())
                            .putExtra("subjectName", analysisListBean.getSubjectName());
                    // CheckUtils.isGoLandscape picks the landscape or the portrait variant of the
                    // exception screen.
                    IntentUtil.startActivity(CheckUtils.isGoLandscape() ? ExceptionNewActivity.class : ExceptionNewPortActivity.class, data);
                }
            }
        });
        // Refresh repeats the initView query with the same arguments but without the loading
        // dialog; the spinner is stopped in afterBLExecuted.
        swipeRefreshLayout.setOnRefreshListener(() -> mQueryProgressSubjectAsyncTask.doInBackground(SubjectProgressActivity.this, isProjectId ? 2 : 1, SubjectProgress.class, projectId, subjectCode));
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        // Only image_back is bound to this method, so any other id falls through without effect.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call fills them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .barColor(R.color.white)
                .init();

    }

    @Override
    public void afterBLExecuted(int taskType, Object result) {
        // A reply that arrives after the activity has started finishing is discarded, so no dialog
        // or toast appears on a closing screen.
        if (isFinishing()) {
            return;
        }
        // The spinner and the loading dialog are cleared before any result checks, so a null or
        // failed reply still ends the loading state.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        dissLoadingDialog();
        // A null result leaves whatever rows are already shown.
        if (CheckUtils.isNull(result)) {
            return;
        }
        switch (taskType) {
            case 1:
            case 2:
                SubjectProgress data = (SubjectProgress) result;
                int code = data.getCode();
                // -99 opens the load-failed dialog and any other non-zero code that has a message
                // shows it as a toast; a non-zero code with an empty message continues to the data
                // path below.
                if (code == -99) {
                    DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), data.getMessage());
                    return;
                }
                if (code != 0 && !CheckUtils.isEmpty(data.getMessage())) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                List<SubjectProgress.DataBean.QuestionAnalysisListBean> questionAnalysisList = data.getData().getQuestionAnalysisList();
                // An empty list clears rows from any earlier load and shows the empty view.
                if (CheckUtils.isEmpty(questionAnalysisList)) {
                    mSubjectProgressAdapter.setNewData(new ArrayList<>());
                    mSubjectProgressAdapter.setEmptyView(emptyView);
                    return;
                }
                List<SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean> temp = new ArrayList<>();
                List<SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean> analysisList;
                // Example: group A with questions 1, 2, 3 and group B with questions 1, 2 give
                // five rows in that order, each stamped with its group's code and name. The loop's
                // local subjectCode hides the field, so the query argument stays unchanged.
                for (SubjectProgress.DataBean.QuestionAnalysisListBean questionAnalysis : questionAnalysisList) {
                    String subjectCode = questionAnalysis.getSubjectCode();
                    String subjectName = questionAnalysis.getSubjectName();
                    analysisList = questionAnalysis.getAnalysisList();
                    for (SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean analysisListBean : analysisList) {
                        analysisListBean.setSubjectCode(subjectCode);
                        analysisListBean.setSubjectName(subjectName);
                        temp.add(analysisListBean);
                    }
                }
                mSubjectProgressAdapter.setNewData(temp);
                mSubjectProgressAdapter.setEmptyView(emptyView);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        // The layout must hold every id that the view binder requires, or binding throws.
        return R.layout.activity_subject_progress;
    }
}
