/*
 * Lists how scores for one question are distributed, narrowed by a selected teacher, and opens
 * GoNewExaminationActivity2 or its portrait variant for a tapped score row. Every onResume runs
 * questionScoreRange, which requests the teacher list (type 1) only when none came with the
 * intent, and always requests the distribution (type 2). afterBLExecuted turns type-1 results into
 * a teacher list headed by an all-teachers entry, and type-2 results into adapter rows. teacherId
 * is the shared selection used by each request, the teacher dialog and the row click.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.SpotCheckAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.model.QueryByQuestion;
import com.braralor.at.model.QuestionScore;
import com.braralor.at.ui.adapter.SpotCheckAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MaterialDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 抽检筛选
 */
public class SpotCheckActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView activityMain;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.notch_screen)
    View notchScreen;

    private SpotCheckAdapter mSubjectProgressAdapter;
    private SpotCheckAsyncTask mQueryProgressSubjectAsyncTask;
    private String projectId;
    private String subjectCode;
    private String questionNo;
    private String teacherId = "all";
    private View emptyView;
    /**
     * A reusable probe whose only set field is the teacher id; indexOf matches it against
     * teacherList through TeacherListBean's equals.
     */
    private QueryByQuestion.DataBean.TeacherListBean mTeacherListBean;
    /**
     * Built on the first teacher-name tap that finds a non-empty list; later taps call show() on
     * that same dialog.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Replaced by the intent's list in initView and again by each successful type-1 response. An
     * empty list is what makes questionScoreRange request it.
     */
    private ArrayList<QueryByQuestion.DataBean.TeacherListBean> teacherList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_spot_check;
    }

    @Override
    protected void initView() {
        // Sizes the notch spacer for the current orientation; onConfigurationChanged repeats this
        // after rotation.
        setNotchScreen();
        subjectCode = getIntent().getStringExtra("subjectCode");
        projectId = getIntent().getStringExtra("projectId");
        questionNo = getIntent().getStringExtra("questionNo");
        teacherId = getIntent().getStringExtra("teacherId");
        teacherList = getIntent().getParcelableArrayListExtra("teacherList");
        mTeacherListBean = new QueryByQuestion.DataBean.TeacherListBean();
        tvTitle.setText("抽检筛选");
        mSubjectProgressAdapter = new SpotCheckAdapter(new ArrayList<>());
        activityMain.setLayoutManager(new LinearLayoutManager(this));
        activityMain.setAdapter(mSubjectProgressAdapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // No request starts here; the first load comes from questionScoreRange in onResume.
        mQueryProgressSubjectAsyncTask = new SpotCheckAsyncTask(this);
    }


    /**
     * 刷新老师列表与分数分布
     */
    private void questionScoreRange() {
        showLoadingDialog();
        // With no teacher list, the type-1 and type-2 requests are issued back to back, and the
        // label is set later from the type-1 result.
        if (CheckUtils.isEmpty(teacherList)) {
            mQueryProgressSubjectAsyncTask.doInBackground(this, 1, QueryByQuestion.class, projectId, subjectCode, questionNo);
        } else {
            mTeacherListBean.setTeacherId(teacherId);
            // A teacherId missing from the list gives -1, and the label falls back to
            // teacherList.get(0), the first entry.
            int selectIndex = teacherList.indexOf(mTeacherListBean);
            selectIndex = selectIndex == -1 ? 0 : selectIndex;
            QueryByQuestion.DataBean.TeacherListBean selectTeacherListBean = teacherList.get(selectIndex);
            tvTeacherName.setText("当前老师：" + selectTeacherListBean.getTeacherName());
        }
        mQueryProgressSubjectAsyncTask.doInBackground(this, 2, QuestionScore.class, projectId, subjectCode, questionNo, teacherId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen resumes, including on return from the activity opened by a
        // row tap.
        questionScoreRange();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideBar(this);
    }

    @Override
    protected void initListener() {
        mSubjectProgressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                App.getInstance().finishActivity(GoNewExaminationActivity2.class);
                App.getInstance().finishActivity(GoNewExaminationPortActivity2.class);
                QuestionScore.DataBean.DistributionListBean item = (QuestionScore.DataBean.DistributionListBean) adapter.getItem(position);
                // CheckUtils.isGoLandscape() picks the landscape or portrait class. The extras
                // carry the tapped distribution row as score, isFilterEnter set to true, and the
                // current teacherList and teacherId.
                IntentUtil.startActivity(CheckUtils.isGoLandscape() ? GoNewExaminationActivity2.class : GoNewExaminationPortActivity2.class
                        , new Intent().putExtra("projectId", projectId)
                                .putExtra("subjectCode", subjectCode)
                                .putExtra("questionNo", questionNo)
                                .putExtra("isFilterEnter", true)
                                .putExtra("score", item)
                                .putParcelableArrayListExtra("teacherList", teacherList)
                                .putExtra("teacherId", teacherId)
                );
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads only the distribution for the current teacherId; the teacher
                // list is not requested again.
                mQueryProgressSubjectAsyncTask.doInBackground(SpotCheckActivity.this, 2, QuestionScore.class, projectId, subjectCode, questionNo, teacherId);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_teacher_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_teacher_name:
                if (CheckUtils.isEmpty(teacherList)) return;
                if (mMaterialDialog == null) {
                    mTeacherListBean.setTeacherId(teacherId);
                    mMaterialDialog = DialogTool.getSingleton().showSelectTeacherDialog(this, teacherList,
                            mTeacherListBean, (position, data) -> {
                                // The callback's data is read as a Map whose "teacherListBean" key
                                // holds the chosen bean. The label, teacherId and a type-2 reload
                                // behind the loading dialog all follow from it.
                                QueryByQuestion.DataBean.TeacherListBean selectTeacherListBean = (QueryByQuestion.DataBean.TeacherListBean) ((Map) data).get("teacherListBean");
                                tvTeacherName.setText("当前老师：" + selectTeacherListBean.getTeacherName());
                                teacherId = selectTeacherListBean.getTeacherId();
                                showLoadingDialog();
                                mQueryProgressSubjectAsyncTask.doInBackground(this, 2, QuestionScore.class, projectId, subjectCode, questionNo, teacherId);
                            });
                } else {
                    mMaterialDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void afterBLExecuted(int type, Object o) {
        // Results arriving while the activity is finishing are ignored before the spinner or
        // dialog is touched. Null results are ignored after both are dismissed.
        if (isFinishing()) return;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        dissLoadingDialog();
        if (CheckUtils.isNull(o)) return;
        // Type 1 carries a QueryByQuestion teacher list and type 2 a QuestionScore distribution,
        // matching the type values passed to doInBackground.
        switch (type) {
            case 1:
                QueryByQuestion queryByQuestion = (QueryByQuestion) o;
                // Code 0 proceeds and -99 shows the load-failed dialog and stops. Any other code
                // stops with a toast unless the message is empty, in which case the teacher list
                // is still applied.
                switch (queryByQuestion.getCode()) {
                    case 0:
                        break;
                    case -99:
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), queryByQuestion.getMessage());
                        return;
                    default:
                        if (!CheckUtils.isEmpty(queryByQuestion.getMessage())) {
                            ToastUtil.show(queryByQuestion.getMessage());
                            return;
                        }
                        break;
                }
                teacherList = (ArrayList<QueryByQuestion.DataBean.TeacherListBean>) queryByQuestion.getData().getTeacherList();
                //添加全部老师
                if (!CheckUtils.isEmpty(teacherList)) {
                    QueryByQuestion.DataBean.TeacherListBean allTeacher = new QueryByQuestion.DataBean.TeacherListBean();
                    allTeacher.setTeacherId("all");
                    allTeacher.setTeacherName("全部老师");
                    // Inserting at index 0 shifts the returned teachers down one place. Teachers A
                    // and B become all-teachers, A, B, and an unmatched teacherId then labels the
                    // all-teachers entry.
                    teacherList.add(0, allTeacher);
                    mTeacherListBean.setTeacherId(teacherId);
                    int selectIndex = teacherList.indexOf(mTeacherListBean);
                    selectIndex = selectIndex == -1 ? 0 : selectIndex;
                    QueryByQuestion.DataBean.TeacherListBean selectTeacherListBean = teacherList.get(selectIndex);
                    tvTeacherName.setText("当前老师：" + selectTeacherListBean.getTeacherName());
                }
                break;
            case 2:
                QuestionScore temp = (QuestionScore) o;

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
                QuestionScore.DataBean data = temp.getData();
                mSubjectProgressAdapter.setNewData(data.getDistributionList());
                // Attached after the first type-2 data, so an empty distribution shows the
                // placeholder but a pending first load does not.
                mSubjectProgressAdapter.setEmptyView(emptyView);
                break;
            default:
                break;
        }
    }

    private void setNotchScreen() {
        String config = App.getInstance().getConfig("notchheight");
        // With no stored notchheight, the spacer keeps its layout size and visibility.
        if (CheckUtils.isEmpty(config)) return;
        int notchheight = DecimalUtil.changeInt(config);
        ViewGroup.LayoutParams params = notchScreen.getLayoutParams();
        // Landscape hides the spacer. Portrait makes it full width (-1 is MATCH_PARENT) with the
        // converted notchheight as its height in pixels.
        if (CheckUtils.isLandscape(this)) {
            notchScreen.setVisibility(View.GONE);
        } else {
            params.width = -1;
            params.height = notchheight;
            notchScreen.setVisibility(View.VISIBLE);
            notchScreen.setLayoutParams(params);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles configuration changes itself; it then
        // resizes the spacer for the new orientation.
        setNotchScreen();
    }
}
