/*
 * Shows a class's scores for one exam project as a table: a fixed left column of student names
 * (mRvLayer) beside a horizontally scrolling grid of score rows (mRvRoom), kept vertically in step
 * by syncScroll. netWork asks for the scores under code 1 or 5. afterBLExecuted builds the column
 * headers from the column_array resource plus one header per permitted subject, then gives the
 * same list to both adapters. Within a row, the 关注 control sends a follow (code 2) or unfollow
 * (code 3) request, with one request allowed in flight at a time. A subject cell opens that
 * student's answer sheet when paperMarkStatus is set. StudentScoreEvent events add pages to a
 * pager once one exists.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.StudentScoreAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.LeftTipsDialogFragment;
import com.braralor.at.eventbus.StudentScoreEvent;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.LoginModel;
import com.braralor.at.model.PermissionManageBean;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.ui.activity.newPapers.AnsweSheetActivity;
import com.braralor.at.ui.adapter.BasePagerAdapter;
import com.braralor.at.ui.adapter.ScoreListAdapter;
import com.braralor.at.ui.adapter.StudentScoreAdapter1;
import com.braralor.at.ui.fragment.StudentScoreTypeFragment;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MaterialDialog;
import com.braralor.at.widget.MyRecyclerView;
import com.braralor.at.widget.ObservableHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StudentScoreActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.rv_layer)
    RecyclerView mRvLayer;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.column_layout)
    LinearLayout columnLayout;
    @Bind(R.id.sv_room)
    ObservableHorizontalScrollView svRoom;
    @Bind(R.id.rv_room)
    MyRecyclerView mRvRoom;
    @Bind(R.id.max_linlayout)
    LinearLayout maxLinlayout;
    @Bind(R.id.left_layout)
    LinearLayout leftLayout;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;

    private List<StudentScoreModel.DataBean.ItemsBean> scoreList = new ArrayList<>();
    private List<StudentScoreModel.DataBean.ItemsBean> nameList = new ArrayList<>();
    private StudentScoreAdapter1 scoreAdapter;
    private String className;
    private String gradeName;
    private String teacherId;
    private int mPosition;
    /**
     * True while a follow or unfollow request is in flight. It makes further 关注 taps return early
     * until afterBLExecuted clears it.
     */
    private boolean mRequesting;
    /**
     * Fixed header titles from R.array.column_array. They are placed before the per-subject
     * headers when the table is built.
     */
    private String[] mColumnArray;
    private String projectId;
    private StudentScoreAsyncTask studentScoreAsyncTask;
    private boolean paperMarkStatus;
    private LoginModel loginModel;
    private ScoreListAdapter mScoreListAdapter;
    private String classId;
    /**
     * Subjects passed in by the caller. Each one becomes a score column and a header.
     */
    ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> subjectIdData;
    private boolean isFastEnter;
    private ArrayList<Fragment> fragments;
    private BasePagerAdapter mBasePagerAdapter;
    private boolean isReportStatus;
    private MaterialDialog mMaterialDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_student_score;
    }

    @Override
    protected void initView() {
        // The name column gets one sixth of the screen width, the same width each header column
        // gets in afterBLExecuted. On a 1080 px wide screen, both are 180 px.
        ViewGroup.LayoutParams lp = leftLayout.getLayoutParams();
        lp.width = DensityUtils.getScreenW() / 6;
        leftLayout.setLayoutParams(lp);
        App.getInstance().getConfig("loginInfo");
        className = getIntent().getStringExtra("className");
        gradeName = getIntent().getStringExtra("gradeName");
        projectId = getIntent().getStringExtra("projectId");
        isReportStatus = getIntent().getBooleanExtra("reportStatus", false);
        isFastEnter = getIntent().getBooleanExtra("isFastEnter", false);
        subjectIdData = getIntent().getParcelableArrayListExtra("subjectIds");
        classId = getIntent().getStringExtra("classId");
        studentScoreAsyncTask = new StudentScoreAsyncTask(this);
        initFramentAdapter();
    }

    private void initFramentAdapter() {
        mRvLayer.setLayoutManager(new LinearLayoutManager(this));
        // Loaded here, before initAdapter calls netWork, so the header list is ready when the
        // score response builds the columns.
        mColumnArray = getResources().getStringArray(R.array.column_array);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvRoom.setLayoutManager(linearLayoutManager);
        mRvRoom.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fetched before the view id is checked, because both the follow request and the
                // answer-sheet launch need this row's student.
                StudentScoreModel.DataBean.ItemsBean dataBean = scoreAdapter.getItem(position);
                // The row's 关注 follows or unfollows its student, as on AttionStudentActivity.
                if (view.getId() == R.id.tv_focus) {
                    if (mRequesting) {
                        return;
                    }
                    // The guard is set and the row index saved before the request goes out, so the
                    // response can update this row and a second tap cannot start another request.
                    mRequesting = true;
                    mPosition = position;
                    // A student already followed gets request code 3 (unfollow). Otherwise the
                    // code is 2 (follow).
                    studentScoreAsyncTask.doInBackground(StudentScoreActivity.this, dataBean.isIsFocus() ? 3 : 2, BaseModel.class, dataBean.getStudentId(), classId);
                    return;
                }
                if (!paperMarkStatus) {
                    ToastUtil.show("暂无原卷");
                    return;
                }
                // -1 is View.NO_ID. Each subject score bean carries the view id of its cell, so
                // the loop finds the subject whose cell was tapped and opens that subject's paper.
                if (dataBean != null && view.getId() != -1) {
                    for (StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean bean : dataBean.getExamSubjectScores()) {
                        if (view.getId() == bean.getIdView()) {
                            String subjectId = bean.getSubject_id();
                            String projectId = dataBean.getProjectId();
                            String studentId = dataBean.getStudentId();
                            // Placeholder subjects built in afterBLExecuted also carry a subject
                            // id, but a bean with an empty id has no paper to open.
                            if (CheckUtils.isEmpty(subjectId)) {
                                ToastUtil.show("暂无原卷");
                                return;
                            }
                            IntentUtil.startActivity(AnsweSheetActivity.class, new Intent().putExtra("isFastEnter", isFastEnter).putExtra("subjectid", subjectId).putExtra("projectId", projectId).putExtra("studentId", studentId));
                        }
                    }
                }
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        scoreAdapter = new StudentScoreAdapter1(scoreList, subjectIdData);
        scoreAdapter.openLoadAnimation(1);
        mRvRoom.setAdapter(scoreAdapter);
        mScoreListAdapter = new ScoreListAdapter(nameList);
        mScoreListAdapter.openLoadAnimation(1);
        mRvLayer.setAdapter(mScoreListAdapter);
        // Both lists get their adapters before the scroll link and the request, so the response
        // can fill them together.
        syncScroll(mRvLayer, mRvRoom);
        netWork();
    }

    //同步两个列表滚动
    private void syncScroll(RecyclerView rvLeft, RecyclerView rvRight) {
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    //空闲时不联动，避免两个列表来回触发滚动
                } else {
                    // Scrolls the grid by the same distance the name column moved. Dragging the
                    // names up 30 px scrolls the grid by (0, 30).
                    rvRight.scrollBy(dx, dy);
                }
            }
        });

        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    //空闲时不联动，避免两个列表来回触发滚动
                } else {
                    rvLeft.scrollBy(dx, dy);
                }
            }
        });

    }

    /**
     * Each studentScore event adds one page built from the event's list once the pager adapter
     * exists. The payload must be an ArrayList of items.
     */
    @Subscribe
    public void onEvent(StudentScoreEvent event) {
        switch (event.getMessage()) {
            case studentScore:
                if (fragments == null || mBasePagerAdapter == null) {
                    break;
                }
                ArrayList<StudentScoreModel.DataBean.ItemsBean> list = (ArrayList<StudentScoreModel.DataBean.ItemsBean>) event.getData();
                // The new page is built from the class id and the event's list.
                StudentScoreTypeFragment studentScoreTypeFragment = StudentScoreTypeFragment.newInstance(classId, list);
                fragments.add(studentScoreTypeFragment);
                mBasePagerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private ClassesInfoDao getClassesInfoDao() {
        // Goes through the shared GreenDaoManager session, so every caller uses the same DAO
        // session.
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's views.
        ButterKnife.bind(this);
    }

    public void netWork() {
        // The report flag only chooses the request code, 1 or 5. Both codes are handled by the
        // same branch of afterBLExecuted. The empty last argument is the subject id, so no single
        // subject is requested.
        if (isReportStatus) {
            studentScoreAsyncTask.doInBackground(this, 1, StudentScoreModel.class, classId, App.getInstance().getConfig("teacherId"), projectId, "");
        } else {
            studentScoreAsyncTask.doInBackground(this, 5, StudentScoreModel.class, classId, App.getInstance().getConfig("teacherId"), projectId, "");
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.tv_class:
                break;
        }
    }

    @Override
    public void afterBLExecuted(int from, Object data) {
        // The in-flight guard is cleared before the null check, so a follow request whose result
        // is null still lets the next tap through.
        if (from == 2 || from == 3) {
            mRequesting = false;
        }
        // Null data, or an activity that is closing, skips every UI update below.
        if (CheckUtils.isNull(data) || isFinishing()) {
            return;
        }
        switch (from) {
            case 2:
                BaseModel studentScoreModel1 = (BaseModel) data;
                if (studentScoreModel1 == null) {
                    return;
                }
                // Code 0 marks the saved row as followed. -1 shows the server's message. Any other
                // code shows the generic try-again text.
                if (studentScoreModel1.getCode() == 0) {
                    ToastUtil.show("关注成功");
                    scoreAdapter.getData().get(mPosition).setIsFocus(true);
                    scoreAdapter.notifyDataSetChanged();
                    return;
                } else if (studentScoreModel1.getCode() == -1) {
                    ToastUtil.show(studentScoreModel1.getMessage());
                    return;
                } else {
                    ToastUtil.show(getString(R.string.please_try_again_later));
                    return;
                }
            case 3:
                BaseModel studentScoreModel = (BaseModel) data;
                // Only code 0 changes the row. Any other code leaves isFocus as it was and shows
                // the try-again text.
                if (studentScoreModel.getCode() == 0) {
                    ToastUtil.show("取消关注成功");
                    scoreAdapter.getData().get(mPosition).setIsFocus(false);
                    scoreAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.show(getString(R.string.please_try_again_later));
                }
                return;
            case 4:
                StudentScoreModel scoreModel2 = (StudentScoreModel) data;
                if (scoreModel2 == null) {
                    return;
                }
                if (scoreModel2.getCode() != 0) {
                    ToastUtil.show(scoreModel2.getMessage());
                    return;
                } else {
                    //原卷标识
                    paperMarkStatus = scoreModel2.getData().isPaperMarkStatus();
                }
                return;
            case 5:
            case 1:
                StudentScoreModel studentScoreModel2 = (StudentScoreModel) data;
                if (studentScoreModel2 == null) {
                    return;
                }
                // A failed load hides the table and shows the no-data panel with the check_neet
                // text instead of an empty grid.
                if (studentScoreModel2.getCode() != 0) {
                    ToastUtil.show(studentScoreModel2.getMessage());
                    maxLinlayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    tvContent.setText(getString(R.string.check_neet));
                    return;
                } else {
                    StudentScoreModel.DataBean dataBean = studentScoreModel2.getData();
                    // The paper flag comes from this same response, so no separate request is
                    // needed here before cells can open answer sheets.
                    paperMarkStatus = dataBean.isPaperMarkStatus();
                    scoreList = dataBean.getItems();
                    if (scoreList != null && scoreList.size() > 0) {
                        scoreList.get(0).getProjectId();
                        // The tips dialog appears whenever the isFirstStudent config entry is
                        // empty.
                        if (CheckUtils.isEmpty(App.getInstance().getConfig("isFirstStudent"))) {
                            LeftTipsDialogFragment dialogFragment = LeftTipsDialogFragment.newInstance("", "");
                            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
                        }
                        List<String> columnResources = new ArrayList<>();
                        List<StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean> scorebean = new ArrayList<>();
                        // Headers are the fixed column_array titles followed by one per permitted
                        // subject. For example, 3 fixed titles and the subjects 语文 and 数学 give 5
                        // headers, each screenW/6 wide.
                        for (String columnRes : mColumnArray) {
                            columnResources.add(columnRes);
                        }
                        if (!CheckUtils.isEmpty(subjectIdData)) {
                            for (PermissionManageBean.DataBean.AuthSubjectListBean examSubjectScoresBean : subjectIdData) {
                                // Each permitted subject also yields a template bean with score
                                // "-". The adapter receives these through setShowRank to build
                                // that subject's column.
                                StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean scoresBean = new StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean();
                                scoresBean.setSubjectName(examSubjectScoresBean.getSubjectName());
                                scoresBean.setSubject_id(examSubjectScoresBean.getSubjectId());
                                scoresBean.setScore("-");
                                scorebean.add(scoresBean);
                                columnResources.add(examSubjectScoresBean.getSubjectName());
                            }
                        }
                        // Old headers are cleared first, so loading again does not add a second
                        // set of columns.
                        columnLayout.removeAllViews();
                        for (String columnName : columnResources) {
                            TextView tvColumn = (TextView) LayoutInflater.from(this).inflate(R.layout.item_score_column, null);
                            int columnWidth = DensityUtils.getScreenW() / 6;
                            tvColumn.setText(columnName);
                            columnLayout.addView(tvColumn, columnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        // Both adapters get the same list, so a name and its score row share the
                        // same position. The vertical scroll link depends on that.
                        mScoreListAdapter.setNewData(scoreList);
                        scoreAdapter.setShowRank(dataBean, scorebean);
                        scoreAdapter.setNewData(scoreList);
                        noDataLayout.setVisibility(View.GONE);
                        maxLinlayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or missing list shows the no-data panel with the no_data text.
                        maxLinlayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        tvContent.setText(getString(R.string.no_data));
                    }
                }
                break;
            default:
                break;
        }
    }

}
