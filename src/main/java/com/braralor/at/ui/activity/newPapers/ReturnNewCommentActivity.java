/*
 * Shows the marking history for one question as a paged, pull-to-refresh list and opens a chosen
 * entry on a marking screen for re-marking. Each page load runs a chain. iPage.load stores the
 * page index and size, and getProgess sends the alarm-score and score-plate requests while those
 * lists are empty, plus the progress request. The progress reply in afterBLExecuted then starts
 * the list request through netWork. The list reply groups each student's sub-question records into
 * one row and hands the rows to PageWrapper, which was built with mIAdapter to fill the adapter.
 * Edits made on the marking screen come back as CustomScoreEvent and patch the matching row in
 * place.
 */
package com.braralor.at.ui.activity.newPapers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ExaminationPapersAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.commom.IAdapter;
import com.braralor.at.commom.IPage;
import com.braralor.at.commom.PageWrapper;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.eventbus.CustomScoreEvent;
import com.braralor.at.eventbus.ScreenStateEvent;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.QueryAlarmScore;
import com.braralor.at.model.QueryScorePlateByQuestions;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.model.TaskAndFinishTotalInfo;
import com.braralor.at.model.TeacherRemarks;
import com.braralor.at.ui.adapter.ReturnNewCommentAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 回评界面
 */
public class ReturnNewCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.notch_screen)
    View notchScreen;
    private CharSequence charSequence;
    /**
     * When true, onDestroy posts an updateRead event as this screen closes.
     */
    private boolean isReturnload;
    private String subjectCode;
    private String projectId;
    private String subjectId;
    private String questionNo;
    private ReturnNewCommentAdapter returnCommentAdapter;
    private List<QuestionForMarking.DataBean.ListBean> returnCommentList = new ArrayList<>();
    /**
     * pageIndex and pageSize are written by iPage.load just before the request chain starts, and
     * netWork sends them as strings.
     */
    private int pageIndex;
    private int pageSize;
    private ExaminationPapersAsyncTask examinationPapersAsyncTask;
    private String displayQuestionNo;
    private String allowOtherScore;
    private String scores;
    private String studentId;
    /**
     * Sum of the two personal totals from the progress reply, handed to the adapter.
     */
    private int teacherFinishTotal;
    /**
     * Taken from the intent, or fetched with request type 4 while it is empty, and forwarded to
     * the marking screen.
     */
    private ArrayList<QueryAlarmScore.DataBean.QuestionInfoListBean> mAlarmScoreList;
    private boolean isPaperseEnter;
    private String subjectName;
    /**
     * A non-null value switches both the item click and the refreshRetrun handling to fast-mark
     * behaviour.
     */
    private GroupModel.DataBean.FastMarkConfigBean mFastMarkConfigBean;
    private boolean isLandscape;
    private PageWrapper mPageWrapper;
    private QuestionForMarking mQuestionForMarking;
    /**
     * Score plates from request type 3, forwarded as "fixatioMark" only when the list is
     * non-empty.
     */
    private List<QueryScorePlateByQuestions.DataBean.ScorePlatesBean> mScoringData;
    private boolean hasExceptionRight;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes which branch setNotchScreen takes, so the spacer is re-evaluated
        // here.
        setNotchScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_return_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setNotchScreen();
        tvTitle.setText("回评");
        Intent intent = getIntent();
        subjectCode = intent.getStringExtra("subjectCode");
        isReturnload = intent.getBooleanExtra("isReturnload", false);
        hasExceptionRight = intent.getBooleanExtra("hasExceptionRight", false);
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        questionNo = intent.getStringExtra("questionNo");
        displayQuestionNo = intent.getStringExtra("displayQuestionNo");
        allowOtherScore = intent.getStringExtra("allowOtherScore");
        mAlarmScoreList = intent.getParcelableArrayListExtra("alarmScore");
        isPaperseEnter = intent.getBooleanExtra("isPaperseEnter", false);
        subjectName = intent.getStringExtra("subjectName");
        mFastMarkConfigBean = intent.getParcelableExtra("fastMarkConfig");
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The order matters: initAdapter creates mPageWrapper, and the task must exist before
        // loadPage, because the load leads into iPage.load and getProgess, which send requests
        // through examinationPapersAsyncTask.
        initAdapter();
        examinationPapersAsyncTask = new ExaminationPapersAsyncTask(this);
        mPageWrapper.loadPage(true);
    }

    private void setNotchScreen() {
        // A missing or empty "notchheight" config leaves the spacer as it was laid out.
        String height = App.getInstance().getConfig("notchheight");
        if (CheckUtils.isEmpty(height)) {
            return;
        }
        // The config holds the height as text, which is parsed to an int and used directly as the
        // layout height. For example, "80" makes an 80-pixel spacer in portrait.
        int mHeight = DecimalUtil.changeInt(height);
        ViewGroup.LayoutParams layoutParams = notchScreen.getLayoutParams();
        if (CheckUtils.isLandscape(this)) {
            notchScreen.setVisibility(View.GONE);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = mHeight;
            notchScreen.setVisibility(View.VISIBLE);
            notchScreen.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updateRead event is posted only when the screen was opened with isReturnload set to
        // true.
        if (isReturnload) {
            CustomScoreEvent.postNoData(CustomScoreEvent.Message.updateRead);
        }
    }

    private void getAlarmScoring() {
        // Each list is fetched only while it is empty, so a list passed in the intent or loaded
        // for an earlier page skips its request. A reply with a non-zero code leaves the list
        // empty, and it is requested again on the next load.
        if (CheckUtils.isEmpty(mAlarmScoreList)) {
            examinationPapersAsyncTask.doInBackground(this, 4, QueryAlarmScore.class, projectId, subjectId, questionNo);
        }//预警分数
        if (CheckUtils.isEmpty(mScoringData)) {
            examinationPapersAsyncTask.doInBackground(this, 3, QueryScorePlateByQuestions.class, projectId, subjectId, questionNo);
        }//定分数据
    }

    //获取进度请求的网络请求
    public void getProgess() {
        getAlarmScoring();
        // This progress reply (type 2) is what triggers the list request, so a page of the list is
        // never fetched before progress arrives.
        examinationPapersAsyncTask.doInBackground(this, 2, TaskAndFinishTotalInfo.class, projectId, subjectId, questionNo, "false");
    }


    private void netWork() {
        CheckUtils.isMoreSubject(questionNo);
        String strOtherType = CheckUtils.isMoreSubject(questionNo) == true ? "all" : "other";
        // Request type 1 sends the page index and size from the last iPage.load call, plus "all"
        // or "other" depending on CheckUtils.isMoreSubject(questionNo).
        examinationPapersAsyncTask.doInBackground(this, 1, QuestionForMarking.class, projectId, subjectId, questionNo, pageIndex + "", pageSize + "", strOtherType);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, so hideBar is applied again each time focus
        // changes.
        hideBar(this);
    }

    @Subscribe
    public void onEvent(ScreenStateEvent event) {
        event.getMessage().ordinal();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean usePortrait() {
        return true;
    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row's child data holds one record per sub-question of the same student, as
                // built in afterBLExecuted for type 1.
                QuestionForMarking.DataBean.ListBean listBean = returnCommentAdapter.getItem(position);
                if (CheckUtils.isNull(listBean)) {
                    return;
                }

                // Copies each saved score into mark, so the marking screen starts from the scores
                // already given.
                for (QuestionForMarking.DataBean.ListBean listBeenBean : listBean.getmChildData()) {
                    listBeenBean.setMark(listBeenBean.getScore());
                }

                // Landscape opens GoNewExaminationActivity and portrait opens
                // GoNewExaminationPortActivity. The "position" extra lets the later
                // CustomScoreEvent find this row again.
                Intent intent = IntentUtil.startIntentActivity(
                        CheckUtils.isLandscape(ReturnNewCommentActivity.this) ? GoNewExaminationActivity.class : GoNewExaminationPortActivity.class,
                        new Intent().
                                putExtra("isLandscape", CheckUtils.isLandscape(ReturnNewCommentActivity.this))
                                .putExtra("isPaperseEnter", isPaperseEnter)
                                .putParcelableArrayListExtra("url", (ArrayList<? extends Parcelable>) listBean.getmChildData())
                                .putExtra("isReview", true).putExtra("projectId", projectId)
                                .putExtra("position", position)
                                .putExtra("subjectCode", subjectCode)
                                .putExtra("subjectId", subjectId)
                                .putExtra("questionNo", questionNo)
                                .putExtra("displayQuestionNo", displayQuestionNo)
                                .putExtra("subjectName", subjectName));
                if (!CheckUtils.isNull(mFastMarkConfigBean)) {
                    intent.putExtra("fastMarkBean", mFastMarkConfigBean);
                }
                // With a single sub-question and no fast-mark config, the current score is also
                // stored on that record through setCanStepFastMark.
                if (!CheckUtils.isNull(listBean.getmChildData()) && listBean.getmChildData().size() == 1 && mFastMarkConfigBean == null) {
                    listBean.getmChildData().get(0).setCanStepFastMark(listBean.getmChildData().get(0).getScore());
                }
                if (!CheckUtils.isNull(mAlarmScoreList)) {
                    intent.putParcelableArrayListExtra("alarmScore", mAlarmScoreList);
                }
                if (!CheckUtils.isNull(mScoringData) && !CheckUtils.isEmpty(mScoringData)) {
                    intent.putParcelableArrayListExtra("fixatioMark", (ArrayList<? extends Parcelable>) mScoringData);
                }
                // Reads the first child, which every row built in afterBLExecuted has, because
                // building the row already read listBeens.get(0).
                if (!CheckUtils.isEmpty(listBean.getmChildData().get(0).getFastMark())) {
                    intent.putParcelableArrayListExtra("fastMark", (ArrayList<? extends Parcelable>) listBean.getmChildData().get(0).getFastMark());
                }
                // Request code 5 is the one matched in onActivityResult.
                startActivityForResult(intent, 5);
            }
        });
    }


    @Subscribe
    public void onEvent(CustomScoreEvent event) {
        switch (event.getMessage()) {
            case excellent:
                Map<String, Object> map0 = (Map<String, Object>)event.getData();
                int position0 = (int) map0.get("position");
                boolean excellent = (boolean) map0.get("excellent");
                // The position is checked against the adapter size because the list may have been
                // reloaded with fewer rows after the marking screen opened.
                if (returnCommentAdapter != null && returnCommentAdapter.getData().size() > position0) {
                    returnCommentAdapter.getItem(position0).getmChildData().get(0).setExcellent(excellent);
                }
                break;
            case refreshRetrun:
                Map<String, Object> map1 = (Map<String, Object>)event.getData();
                boolean isReviewEnterError = (boolean) map1.get("isReviewEnterError");
                int position1 = (int) map1.get("position");
                boolean excellent1 = (boolean) map1.get("excellent");
                String returnStudentId = (String) map1.get("returnStudentId");
                List<com.braralor.at.model.NumBean> subScoreList = (List<com.braralor.at.model.NumBean>) map1.get("subScoreList");
                ArrayList<TeacherRemarks> successTeacherRemark = (ArrayList<TeacherRemarks>) map1.get("successTeacherRemark");
                ArrayList<String> mReturnList = (ArrayList<String>) map1.get("mReturnList");
                if (returnCommentAdapter != null && returnCommentAdapter.getData().size() > position1) {
                    QuestionForMarking.DataBean.ListBean listBean = returnCommentAdapter.getItem(position1);
                    List<QuestionForMarking.DataBean.ListBean> mChildData = listBean.getmChildData();
                    // The row is matched by its first child's student id. Apart from the excellent
                    // flag, the updates below apply only when that id equals returnStudentId.
                    String studentId = mChildData.get(0).getStudentId();
                    mChildData.get(0).setExcellent(excellent1);//是否设为优秀试卷
                    if (!CheckUtils.isNull(successTeacherRemark) && studentId.equals(returnStudentId)) {
                        listBean.getmChildData().get(0).setSuccessTeacherRemark(successTeacherRemark);
                    }
                    // When the marking screen reports an error for this student, the row is
                    // dropped, and the list is refreshed only if the removal succeeded.
                    if (isReviewEnterError && studentId.equals(returnStudentId)) {
                        if (returnCommentAdapter.getData().remove(listBean)) {
                            returnCommentAdapter.notifyDataSetChanged();
                        }
                    } else if (studentId.equals(returnStudentId) && !CheckUtils.isEmpty(mReturnList)) {//如果是快速阅卷做特殊处理
                        // In fast-mark mode, each returned sub score goes into the fastMark entry
                        // at the same index, and the row total is their sum as a double turned
                        // into text. For example, ["3","2.5"] gives "5.5" and ["3","2"] gives
                        // "5.0".
                        if (!CheckUtils.isNull(mFastMarkConfigBean)) {
                            double score = 0;
                            for (int i = 0; i < mReturnList.size(); i++) {
                                String mSubScore = mReturnList.get(i);
                                listBean.getmChildData().get(0).getFastMark().get(i).setScore(mSubScore);
                                score += DecimalUtil.changeDouble(mSubScore);
                            }
                            listBean.setScore(score + "");
                            returnCommentAdapter.notifyItemChanged(position1);
                        } else {
                            // Otherwise, sub scores are applied only when their count equals the
                            // number of children. Each one is written to its child and all are
                            // joined with "/", so ["4","6"] gives "4/6". A count mismatch leaves
                            // the row unchanged.
                            if (mReturnList.size() == mChildData.size()) {
                                StringBuffer scoreSb = new StringBuffer();
                                for (int i = 0; i < mReturnList.size(); i++) {
                                    String mSubScore = mReturnList.get(i);
                                    if (i != mReturnList.size() - 1) {
                                        scoreSb.append(mSubScore + "/");
                                    } else {
                                        scoreSb.append(mSubScore);
                                    }
                                    mChildData.get(i).setScore(mSubScore);
                                }
                                // The detailed sub-score list is attached only when the row has
                                // exactly one child.
                                if (!CheckUtils.isEmpty(listBean.getmChildData()) && listBean.getmChildData().size() == 1) {
                                    listBean.getmChildData().get(0).setSubScoreInfoList(subScoreList);
                                }
                                listBean.setScore(scoreSb.toString());

                                returnCommentAdapter.notifyItemChanged(position1);
                            }
                        }
                    }


                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the marking screen returns RESULT_OK for request 5, this screen passes RESULT_OK on
        // to its own caller and closes as well.
        if (Activity.RESULT_OK == resultCode && requestCode == 5) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void initAdapter() {
        // The adapter is built over returnCommentList.
        returnCommentAdapter = new ReturnNewCommentAdapter(R.layout.layout_new_return_comment, returnCommentList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        returnCommentAdapter.setEmptyView(emptyView);
        // Replaces the empty view just set with one showing the loading text, which stays until
        // the first page is handed over.
        inflateView(R.string.loading);
        recyclerView.setAdapter(returnCommentAdapter);
        returnCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading more is left to PageWrapper, which holds iPage for starting loads.
                mPageWrapper.loadPageClose(false);
            }
        }, recyclerView);

        IPage iPage = new IPage() {
            @Override
            public void load(int pageIndex, int nextPageSize) {
                // These values are stored on the activity because the list request in netWork runs
                // later, only after the progress reply arrives.
                ReturnNewCommentActivity.this.pageIndex = pageIndex;
                ReturnNewCommentActivity.this.pageSize = nextPageSize;
                getProgess();

            }
        };
        // PageWrapper is given iPage to start loads and mIAdapter to receive each page.
        mPageWrapper = new PageWrapper(mIAdapter, iPage);
        // Every page request asks for 10 rows.
        iPage.setPageSize(10);
    }

    IAdapter mIAdapter = new IAdapter() {
        @Override
        public void setDataSource(List data, boolean enableLoadMore) {
            // An empty first page switches the empty view from the loading text to the no-data
            // text before the adapter gets the list.
            if (CheckUtils.isEmpty(data)) {
                inflateView(R.string.no_data);
            }
            returnCommentAdapter.setNewData(data);
            returnCommentAdapter.loadMoreComplete();
            returnCommentAdapter.setEnableLoadMore(enableLoadMore);
        }

        @Override
        public void loadMoreFinish(List data, boolean enableLoadMore) {
            // Later pages are appended to the rows already shown, and load-more stays on only if
            // PageWrapper says more pages may follow.
            returnCommentAdapter.addData(data);
            returnCommentAdapter.loadMoreComplete();
            returnCommentAdapter.setEnableLoadMore(enableLoadMore);
        }
    };


    public void inflateView(int id) {
        // A fresh empty view is inflated on each call, so returnCommentAdapter must already exist.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_content);
        textView.setText(getString(id));
        returnCommentAdapter.setEmptyView(emptyView);
    }

    @Override
    public void afterBLExecuted(int bleType, Object obj) {
        // Responses that arrive after finishing are dropped. Null results are dropped too; a null
        // progress or list result first stops the spinner and fails the page load.
        if (isFinishing()) {
            return;

        }
        if (CheckUtils.isNull(obj)) {
            if (bleType == 1 || bleType == 2) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                mPageWrapper.finishLoad(false);
            }
            return;
        }
        switch (bleType) {
            case 4://预警分数

                QueryAlarmScore questionInfoBean = (QueryAlarmScore) obj;
                if (questionInfoBean != null) {
                    // A reply with a non-zero code is ignored and keeps the previous alarm list.
                    if (questionInfoBean.getCode() != 0) {
                        return;
                    }

                    mAlarmScoreList = (ArrayList<QueryAlarmScore.DataBean.QuestionInfoListBean>) questionInfoBean.getData().getQuestionInfoList();
                }
                break;
            case 3://定分

                QueryScorePlateByQuestions questionsInfoBean = (QueryScorePlateByQuestions) obj;
                if (questionsInfoBean != null) {
                    // As with type 4, a non-zero code leaves mScoringData as it was.
                    if (questionsInfoBean.getCode() != 0) {
                        return;
                    }

                    mScoringData = questionsInfoBean.getData().getScorePlates();
                }
                break;
            case 1:

                // The previous list reply is cleared and the spinner stopped before the new reply
                // is checked.
                mQuestionForMarking = null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // -1000 marks a reply that is not a QuestionForMarking at all.
                int code = -1000;
                if (obj instanceof QuestionForMarking) {
                    mQuestionForMarking = (QuestionForMarking) obj;
                    code = mQuestionForMarking != null ? mQuestionForMarking.getCode() : -1000;
                }
                // Any non-zero code fails the page load. -99 opens a dialog with the server's
                // message, and any other code shows a toast with that message, or the retry text
                // when there is no message.
                if (code != 0) {
                    mPageWrapper.finishLoad(false);
                    if (code == -99) {
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), mQuestionForMarking.getMessage());
                    } else {
                        ToastUtil.show(mQuestionForMarking != null && !CheckUtils.isEmpty(mQuestionForMarking.getMessage()) ? mQuestionForMarking.getMessage() : getString(R.string.please_try_again_later));
                    }
                    return;
                }
                if (code == -1000) {
                    return;
                }
                if (mQuestionForMarking != null) {
                    // Each inner list of historyList holds one student's records and becomes one
                    // row whose child data is that list.
                    List<List<QuestionForMarking.DataBean.ListBean>> list = mQuestionForMarking.getData().getHistoryList();
                    if (!CheckUtils.isEmpty(list)) {
                        List listData = new ArrayList();
                        for (List<QuestionForMarking.DataBean.ListBean> listBeens : list) {
                            QuestionForMarking.DataBean.ListBean dataInfo = new QuestionForMarking.DataBean.ListBean();
                            QuestionForMarking.DataBean.ListBean listBean = listBeens.get(0);
                            StringBuffer scoreSb = new StringBuffer();
                            StringBuffer fullScoreSb = new StringBuffer();
                            List<TeacherRemarks> teacherRemarks = new ArrayList<>();
                            long lastUpdateTime = 0;
                            // The children's scores are joined with "/" in order, so children
                            // scoring 3 and 5 give "3/5". Each child's teacher remarks are
                            // collected, and lastUpdateTime ends up as the last child's value.
                            for (int i = 0; i < listBeens.size(); i++) {
                                QuestionForMarking.DataBean.ListBean listBeanGet = listBeens.get(i);
                                if (i != listBeens.size() - 1) {
                                    fullScoreSb.append(listBeanGet.getFullScore() + ",");
                                    scoreSb.append(listBeanGet.getScore() + "/");
                                } else {
                                    fullScoreSb.append(listBeanGet.getFullScore());
                                    scoreSb.append(listBeanGet.getScore());
                                }
                                teacherRemarks.addAll(listBeanGet.getMarkInfo().getTeacherRemark());
                                lastUpdateTime = listBeanGet.getLastUpdateTime();
                            }
                            // A remark list already on the first child takes precedence over the
                            // collected one, and the chosen list is stored back on the first
                            // child.
                            if (!CheckUtils.isNull(listBean.getSuccessTeacherRemark())) {
                                teacherRemarks = listBean.getSuccessTeacherRemark();
                            }
                            listBean.setSuccessTeacherRemark(teacherRemarks);
                            dataInfo.setmChildData(listBeens);
                            dataInfo.setLastUpdateTime(lastUpdateTime);
                            dataInfo.setScore(scoreSb.toString());
                            listData.add(dataInfo);
                        }
                        mPageWrapper.addDataSource(listData);
                    } else {
                        // An empty page is still passed on, so PageWrapper can finish the load and
                        // show the no-data view.
                        mPageWrapper.addDataSource(new ArrayList());
                    }
                } else {
                    mPageWrapper.addDataSource(new ArrayList());
                }

                break;

            case 2:
                TaskAndFinishTotalInfo taskAndFinishTotalInfo = (TaskAndFinishTotalInfo) obj;
                if (taskAndFinishTotalInfo != null) {
                    if (taskAndFinishTotalInfo.getCode() != 0) {
                        // A failed progress reply stops the chain, so no list request is sent for
                        // this page.
                        promptErrorMessage(taskAndFinishTotalInfo.getMessage());
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        mPageWrapper.finishLoad(false);
                        return;
                    }
                    TaskAndFinishTotalInfo.DataBean data = taskAndFinishTotalInfo.getData();
                    // Missing progress data also fails the load without a list request.
                    if (data == null || data.getMinTaskAndFinish() == null) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        mPageWrapper.finishLoad(false);
                        return;
                    }
                    TaskAndFinishTotalInfo.DataBean.MinTaskAndFinishBean minTaskAndFinish = data.getMinTaskAndFinish();
                    // For example, 30 final-marking and 120 finished entries give a total of 150.
                    teacherFinishTotal = minTaskAndFinish.getPersonFinalMarkingTotal() + minTaskAndFinish.getPersonFinishTotal();//自己的总任务 =复评+回评
                    returnCommentAdapter.setTeacherFinishTotal(teacherFinishTotal);
                    // Only a complete progress reply reaches netWork, which sends the list request
                    // for the stored page.
                    netWork();
                }
                break;
        }
    }

    private void promptErrorMessage(String message) {
        // An empty message shows nothing.
        if (CheckUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.show(message);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh makes the same call as the first load in initView.
        mPageWrapper.loadPage(true);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
