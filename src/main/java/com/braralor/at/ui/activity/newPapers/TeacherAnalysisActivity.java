/*
 * Shows per-teacher marking progress for one question of one subject. initView takes the project,
 * subject and question from the launching Intent and sends two queries through
 * TeacherAnalysisAsyncTask: type 1 for the teacher list and type 2 for the question summary
 * header. afterBLExecuted routes each reply by its type. Tapping a row's paper button sends a
 * third query, type 3, whose reply opens the marking screen with that teacher's first
 * score-distribution entry; teacherId carries state from that tap to its reply, and
 * pull-to-refresh repeats only types 1 and 2.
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
import com.braralor.at.asynctask.TeacherAnalysisAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.dialog.HintDialogFragment;
import com.braralor.at.model.QuerySingle;
import com.braralor.at.model.QuestionScore;
import com.braralor.at.model.TeacherAnalysis;
import com.braralor.at.ui.adapter.TeacherAnalysisAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师阅卷进度
 */

public class TeacherAnalysisActivity extends BaseActivity {


    @Bind(R.id.projectName)
    TextView tvProjectName;
    @Bind(R.id.examTime)
    TextView tvExamTime;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView activityMain;
    @Bind(R.id.tv_questionNo)
    TextView tvQuestionNo;
    @Bind(R.id.tv_fullScore)
    TextView tvFullScore;
    @Bind(R.id.tv_avgScore)
    TextView tvAvgScore;
    @Bind(R.id.tv_name)
    TextView tvName;
    private TeacherAnalysisAdapter mSubjectProgressAdapter;
    private View emptyView;
    private TeacherAnalysisAsyncTask mQueryProgressSubjectAsyncTask;
    /**
     * projectId, subjectCode and questionNo are the arguments of all three queries and are
     * forwarded unchanged to the exception and marking screens.
     */
    private String projectId;

    private String subjectCode;
    private String questionNo;
    private String subjectName;
    /**
     * Set on each paper tap and read when the type 3 reply arrives; if a second row is tapped
     * before the first reply, both replies use the last tapped teacher's id.
     */
    private String teacherId;


    @Override
    protected void initView() {
        // examTime and projectName are only shown in the header and are not kept in fields.
        String examTime = getIntent().getStringExtra("examTime");
        String projectName = getIntent().getStringExtra("projectName");
        subjectCode = getIntent().getStringExtra("subjectCode");
        projectId = getIntent().getStringExtra("projectId");
        questionNo = getIntent().getStringExtra("questionNo");
        subjectName = getIntent().getStringExtra("subjectName");
        tvProjectName.setText(projectName);
        tvExamTime.setText(examTime);
        tvName.setText("题目进度");
        mSubjectProgressAdapter = new TeacherAnalysisAdapter(new ArrayList<>());
        activityMain.setLayoutManager(new LinearLayoutManager(this));
        activityMain.setAdapter(mSubjectProgressAdapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mQueryProgressSubjectAsyncTask = new TeacherAnalysisAsyncTask(this);
        // One loading dialog covers both requests; afterBLExecuted dismisses it on every reply, so
        // it closes when the first of the two replies arrives.
        showLoadingDialog();
        // Each of these two replies fills its own part of the screen, so neither depends on the
        // other.
        mQueryProgressSubjectAsyncTask.doInBackground(this, 1, TeacherAnalysis.class, projectId, subjectCode, questionNo);
        mQueryProgressSubjectAsyncTask.doInBackground(this, 2, QuerySingle.class, projectId, subjectCode, questionNo);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mSubjectProgressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherAnalysis.DataBean.AnalysisListBean analysisListBean = (TeacherAnalysis.DataBean.AnalysisListBean) adapter.getItem(position);
                int i = view.getId();
                if (i == R.id.btn_paper) {
                    // This tap only fetches the teacher's score distribution; the marking screen
                    // opens from case 3 of afterBLExecuted, not from here.
                    showLoadingDialog();
                    teacherId = analysisListBean.getTeacherId();
                    mQueryProgressSubjectAsyncTask.doInBackground(TeacherAnalysisActivity.this, 3, QuestionScore.class, projectId, subjectCode, questionNo, teacherId);
                } else if (i == R.id.teacherExceptionTotal) {
                    // Subject and question come from this screen's own fields; only the exception
                    // total is taken from the tapped row.
                    Intent data = new Intent().putExtra("projectId", projectId)
                            .putExtra("subjectId", subjectCode)
                            .putExtra("subjectCode", subjectCode)
                            .putExtra("exceptionTotal", analysisListBean.getTeacherExceptionTotal())
                            .putExtra("questionNo", questionNo)
                            .putExtra("displayQuestionNo", questionNo)
                            .putExtra("subjectName", subjectName);
                    IntentUtil.startActivity(CheckUtils.isGoLandscape() ? ExceptionNewActivity.class : ExceptionNewPortActivity.class, data);
                } else if (i == R.id.teacherName) {
                    // Shows the teacher's name and account joined by a colon in a notice with a
                    // single accept button; the listener ignores the choice.
                    HintDialogFragment.createBuilder(TeacherAnalysisActivity.this.getSupportFragmentManager()).setStrHite(analysisListBean.getTeacherName() + ":" + analysisListBean.getTeacherAccount()).setShowButtonCance(false).setButtonAcceptText("确定").setmDialogTitle("提示").setListener((index, value) -> {
                    }).show();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the list and the header but not the type 3 data, and the spinner
                // stops on whichever reply comes first.
                mQueryProgressSubjectAsyncTask.doInBackground(TeacherAnalysisActivity.this, 1, TeacherAnalysis.class, projectId, subjectCode, questionNo);
                mQueryProgressSubjectAsyncTask.doInBackground(TeacherAnalysisActivity.this, 2, QuerySingle.class, projectId, subjectCode, questionNo);

            }
        });
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .barColor(R.color.white)
                .init();

    }

    @Override
    public void afterBLExecuted(int taskType, Object result) {
        // Replies are discarded once the activity is finishing; otherwise the spinner and the
        // dialog are cleared before any checks, so every reply, whether null or failed, ends the
        // loading state.
        if (isFinishing()) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        dissLoadingDialog();
        if (CheckUtils.isNull(result)) {
            return;
        }
        switch (taskType) {
            case 1:
                TeacherAnalysis data = (TeacherAnalysis) result;
                int code = data.getCode();
                // Each case applies the same code rule: -99 opens the load-failed dialog, another
                // non-zero code with a message shows it as a toast, and anything else goes on to
                // the data.
                if (code == -99) {
                    DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), data.getMessage());
                    return;
                }
                if (code != 0 && !CheckUtils.isEmpty(data.getMessage())) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                List<TeacherAnalysis.DataBean.AnalysisListBean> analysisList = data.getData().getAnalysisList();
                // The reply's list goes to the adapter unchanged, and the empty view is set for
                // when it holds no rows.
                mSubjectProgressAdapter.setNewData(analysisList);
                mSubjectProgressAdapter.setEmptyView(emptyView);
                break;
            case 2:
                QuerySingle querySingle = (QuerySingle) result;
                // code is the variable declared in case 1; Java keeps it in scope for the later
                // cases of the switch, so it is only reassigned here.
                code = querySingle.getCode();
                if (code == -99) {
                    DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), querySingle.getMessage());
                    return;
                }
                if (code != 0 && !CheckUtils.isEmpty(querySingle.getMessage())) {
                    ToastUtil.show(querySingle.getMessage());
                    return;
                }
                QuerySingle.DataBean data1 = querySingle.getData();
                QuerySingle.DataBean.AnalysisBean analysisBean = data1.getAnalysis();
                tvQuestionNo.setText("题号：" + analysisBean.getQuestionNo());
                tvFullScore.setText("题目总分数：" + analysisBean.getFullScore());
                // The average is passed through DecimalUtil.round before display, while the
                // question number and the full score are shown as received.
                tvAvgScore.setText("总平均分：" + DecimalUtil.round(analysisBean.getAvgScore()));
                break;
            case 3:
                QuestionScore questionScore = (QuestionScore) result;
                code = questionScore.getCode();
                if (code == -99) {
                    DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), questionScore.getMessage());
                    return;
                }
                if (code != 0 && !CheckUtils.isEmpty(questionScore.getMessage())) {
                    ToastUtil.show(questionScore.getMessage());
                    return;
                }
                QuestionScore.DataBean data2 = questionScore.getData();
                // An empty distribution list only shows a toast and opens nothing.
                if (CheckUtils.isEmpty(data2.getDistributionList())) {
                    ToastUtil.show("暂无阅卷量");
                } else {
                    // Only the first distribution entry is passed on; since putExtra accepts it,
                    // DistributionListBean is Serializable or Parcelable.
                    QuestionScore.DataBean.DistributionListBean distributionListBean = data2.getDistributionList().get(0);
                    Intent data3 = new Intent().putExtra("projectId", projectId)
                            .putExtra("subjectCode", subjectCode)
                            .putExtra("questionNo", questionNo)
                            .putExtra("score", distributionListBean)
                            .putExtra("teacherId", teacherId);
                    // CheckUtils.isGoLandscape chooses the landscape or portrait marking screen,
                    // in the same way the exception screen is chosen above.
                    IntentUtil.startActivity(CheckUtils.isGoLandscape() ? GoNewExaminationActivity2.class : GoNewExaminationPortActivity2.class, data3);

                }


                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        // The layout must hold every id that the view binder requires, including the four header
        // views.
        return R.layout.activity_teacher_analysis;
    }
}
