/*
 * Shows the signed-in teacher's marking tasks as a refreshable list and sends each tap to the
 * matching marking, review, exception, progress or excellent-answer screen. Every server call goes
 * through one QueryQuestionProgressForSubjectAsyncTask with a request number, and afterBLExecuted
 * switches on the same numbers. Loading is chained: a login request runs until it succeeds once,
 * then a session request runs when no session id is stored, then the task list request. A question
 * tap stores the chosen item, project id and subject id in fields that the reply handlers and the
 * start methods read later. Ads in the list reply open a poster dialog, and the poster can be
 * saved to the gallery once storage permission is granted.
 */
package com.braralor.at.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ninetripods.sydialoglib.IDialog;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.QueryQuestionProgressForSubjectAsyncTask;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.eventbus.CustomScoreEvent;
import com.braralor.at.model.AppBanner;
import com.braralor.at.model.ExcellentPaperBean;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.LoginModel;
import com.braralor.at.ui.activity.ExcellentActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.WebViewActivity;
import com.braralor.at.ui.activity.newPapers.ExceptionNewActivity;
import com.braralor.at.ui.activity.newPapers.ExceptionNewPortActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationPortActivity;
import com.braralor.at.ui.activity.newPapers.ProjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.ReturnNewCommentActivity;
import com.braralor.at.ui.activity.newPapers.ReturnNewCommentPortActivity;
import com.braralor.at.ui.activity.newPapers.SubjectProgressActivity;
import com.braralor.at.ui.adapter.ExamTaskMoreAdapter;
import com.braralor.at.util.ButtonUtils;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.DeviceIdUtil;
import com.braralor.at.util.ImageUtil;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ThreadUtils;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MultipleStatusView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;

public class ExamTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.expandableListview)
    RecyclerView expandableListView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.stave_view)
    MultipleStatusView staveView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_residentAd)
    ImageView imgResidentAd;    // 常驻广告图片
    /**
     * Created in initView, which onCreateView calls before initListener, because initListener
     * attaches the task header click handler to it.
     */
    private ExamTaskMoreAdapter mExamTaskMoreAdapter;
    /**
     * One worker for every request of this fragment; afterBLExecuted switches on the same numbers
     * that are passed to its doInBackground calls.
     */
    private QueryQuestionProgressForSubjectAsyncTask queryQuestionProgressForSubjectAsyncTask;
    /**
     * Project and subject of the last tapped question. startOtherActivity and startReviewActivity
     * put them in the intent, so they must be set before either runs.
     */
    private String projectId = "";
    private String subjectId = "";
    /**
     * Poster URL of the most recently opened ad dialog. The save-photo permission callback saves
     * this image, so opening a later dialog changes which image gets saved.
     */
    private String appPost;//海报
    /**
     * Resident ad from the last successful task list reply, or null when that reply had none; a
     * click on the ad image opens a dialog only when this is set.
     */
    private AppBanner.LoginAdBean nResidentAd; // 常驻广告

    private OptionsPickerView pvOptions;
    /**
     * Three picker levels kept at parallel indexes: subjects, their questions, and the page ranges
     * for each question. The picker's selected positions index straight into them.
     */
    private List<ExcellentPaperBean.DataBean.ExcellentListBean> options1Items = new ArrayList<>();
    private ArrayList<List<ExcellentPaperBean.DataBean.ExcellentListBean.ListBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ExcellentPaperBean>>> options3Items = new ArrayList<>();
    /**
     * Set by a successful login reply; from then on netWork skips the login request and goes to
     * up(). Nothing resets it, so it lasts as long as this fragment instance.
     */
    private boolean isLoadSuccess;
    /**
     * Set once the view exists, so lazyLoad does not load before the views are bound.
     */
    private boolean isPrepared;
    /**
     * Copied from the tapped task and passed on by startOtherActivity.
     */
    private boolean displayMinTask;

    /**
     * Project of the last excellent-answer download tap; it is read when a picker choice starts
     * ExcellentActivity.
     */
    private String excellentProjectName;
    private String excellentProjectIds;
    /**
     * True when the tapped question is not set to keep marking; whole-paper taps then open the
     * review screen instead of the marking screen.
     */
    boolean isGoReview;
    /**
     * Question tapped last. The replies to requests 2 and 3 and startReviewActivity read it after
     * the tap handler has returned.
     */
    GroupModel.DataBean.TeacherTaskBean.QuestionTaskListBean item;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exam_task,
                container, false);
        ButterKnife.bind(this, rootView);

        // initView must run before initListener: it creates the adapter that initListener
        // registers a listener on, and both need the views bound just above.
        initView();
        initListener();
        return rootView;
    }


    @Override
    public void initListener() {
        super.initListener();

        // Handles the links on a task header. Here the item at the position is a whole task,
        // unlike the per-question handler set in initView.
        mExamTaskMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                GroupModel.DataBean.TeacherTaskBean item = (GroupModel.DataBean.TeacherTaskBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_subject://总进度跳转

                        projectId = item.getProjectId();


                        // Opens the project-wide progress screen flagged with isProjectId; the
                        // exam timestamp is turned into date text with the year-month-day pattern
                        // before it is sent.
                        IntentUtil.startActivity(ProjectProgressActivity.class, new Intent()
                                .putExtra("projectId", item.getProjectId())
                                .putExtra("isProjectId", true)
                                .putExtra("examTime", StringUtil.timeStamp2Date(item.getExamTime() + "", "yyyy年MM月dd日"))
                                .putExtra("projectName", item.getProjectName())

                        );

                        break;
                    case R.id.tv_subtitle:
                        projectId = item.getProjectId();

                        // Sends the same data as the total-progress link to the subject progress
                        // screen, without the isProjectId flag.
                        IntentUtil.startActivity(SubjectProgressActivity.class, new Intent()
                                .putExtra("projectId", item.getProjectId())
                                .putExtra("examTime", StringUtil.timeStamp2Date(item.getExamTime() + "", "yyyy年MM月dd日"))
                                .putExtra("projectName", item.getProjectName())
                        );


                        break;
                    case R.id.tv_down://下载优秀作答
                        showLoadingDialog();
                        // Project id and name are kept in fields because the picker that the case
                        // 5 reply leads to starts ExcellentActivity with them.
                        excellentProjectIds = item.getProjectId();
                        excellentProjectName = item.getProjectName();
                        queryQuestionProgressForSubjectAsyncTask.doInBackground(activity, 5, ExcellentPaperBean.class, excellentProjectIds);
                        break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now, so lazyLoad may load; its visibility check still gates the
        // request.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 界面布局
     */
    private void initView() {

        //按屏幕宽度设置常驻广告高度
        ViewGroup.LayoutParams layoutParams = imgResidentAd.getLayoutParams();
        // The ad height follows the screen width at a 0.19 ratio: a 1080 px wide screen gives
        // (int) 205.2 = 205 px.
        layoutParams.height = (int) (DensityUtils.getScreenW() * 0.190);
        imgResidentAd.setLayoutParams(layoutParams);


        // Uses the teacher name that an earlier login reply (case 6) saved in config.
        String teacherName = App.getInstance().getConfig("teacherName");
        tvName.setText(teacherName + "阅卷任务");

        expandableListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //是否允许SwipeRefreshLayout拦截事件
                boolean enable = false;
                // Pull-to-refresh is enabled only while the list is empty or its first visible
                // child sits at the top (top >= 0), so a downward drag in the middle of the list
                // scrolls instead of refreshing.
                if (recyclerView.getChildCount() == 0) {
                    enable = true;//如果RecyclerView没有数据
                } else {
                    //第一个可见的view的top是0
                    if (recyclerView.getChildAt(0).getTop() >= 0) {
                        enable = true;
                    }
                }

                swipeRefreshLayout.setEnabled(enable);
            }

        });

        queryQuestionProgressForSubjectAsyncTask = new QueryQuestionProgressForSubjectAsyncTask(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Per-question click handler: position picks the task, and chilePosition picks the
        // question inside it.
        mExamTaskMoreAdapter = new ExamTaskMoreAdapter(new ArrayList(), new ExamTaskMoreAdapter.OnItemTouchClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final int position, View view, int chilePosition) {

                GroupModel.DataBean.TeacherTaskBean item = mExamTaskMoreAdapter.getItem(position);
                displayMinTask = item.isDisplayMinTask();
                String projectId = item.getProjectId();

                // Stored in the field before any check, because requests 2 and 3 and
                // startReviewActivity read it after this method has returned.
                ExamTaskFragment.this.item = item.getQuestionTaskList().get(chilePosition);

                if (CheckUtils.isNull(ExamTaskFragment.this.item))
                    return;
                //屏蔽没有权限的点击事件
                if (!ExamTaskFragment.this.item.isHasExceptionRight() && view.getId() == R.id.exceptionTotal) {
                    ToastUtil.show("暂无批改异常卷权限");
                    return;
                }
                //异常卷提示
                if (ExamTaskFragment.this.item.getExceptionTotal() == 0 && view.getId() == R.id.exceptionTotal) {
                    ToastUtil.show("您目前没有异常卷，可以下拉刷新看看");
                    return;
                }

                // These fields are updated before the fast-click guard, so a tap rejected there
                // still changes the selected project and subject.
                subjectId = ExamTaskFragment.this.item.getSubjectCode();
                ExamTaskFragment.this.projectId = projectId;
                isGoReview = !ExamTaskFragment.this.item.isKeepMarking();
                //避免重复点击
                if (ButtonUtils.isFastClick()) {
                    return;
                }

                App.getInstance().setConfig("imageSale", "1.0");//重置图片缩放值
                // screenState "1" picks the Port variant of each screen; the default "0" and any
                // other value pick the other variant.
                String screenState = App.getInstance().getConfig("screenState", "0");

                switch (view.getId()) {
                    case R.id.btn_paper://点击整套试卷
                        // A single question number with no comma, such as "12", needs its
                        // fast-mark config first, so request 2 is sent and the screen opens from
                        // its reply. Several numbers, such as "12,13", open a screen at once
                        // without a config. An empty number does nothing.
                        if (!CheckUtils.isEmpty(ExamTaskFragment.this.item.getCheckScoreNo())) {
                            if (ExamTaskFragment.this.item.getCheckScoreNo().split(",").length == 1) {
                                showLoadingDialog();
                                queryQuestionProgressForSubjectAsyncTask.doInBackground(activity, 2, GroupModel.class, ExamTaskFragment.this.projectId, subjectId, ExamTaskFragment.this.item.getCheckScoreNo());

                            } else {
                                if (isGoReview) {
                                    ExamTaskFragment.this.startReviewActivity(null);

                                } else {
                                    startOtherActivity(
                                            screenState.equals("1") ? GoNewExaminationPortActivity.class : GoNewExaminationActivity.class
                                            , null,
                                            ExamTaskFragment.this.item
                                    );
                                }
                            }
                        }
                        break;

                    case R.id.displayQuestionNo://点击题目显示
                        // Shows the question's full score and the teacher's average; the dialog's
                        // button only closes it.
                        DialogTool.showQuestionNoialog(activity, new IDialog.OnBuildListener() {

                            @Override
                            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                                TextView tv_questionNo = view.findViewById(R.id.tv_questionNo);
                                TextView tv_avgScore = view.findViewById(R.id.tv_avgScore);

                                tv_questionNo.setText("题目满分：" + ExamTaskFragment.this.item.getFullScore() + "分");
                                tv_avgScore.setText("个人平均分：" + ExamTaskFragment.this.item.getAvgScore() + "分");
                                Button edit_name_submit = view.findViewById(R.id.edit_name_submit);

                                edit_name_submit.setOnClickListener(v -> dialog.dismiss());
                            }
                        });
                        break;
                    case R.id.exceptionTotal://异常卷

                        // Same split as the whole-paper case: one question number fetches the
                        // config with request 3, and several numbers open the exception screen
                        // directly.
                        if (!CheckUtils.isEmpty(ExamTaskFragment.this.item.getCheckScoreNo())) {


                            if (ExamTaskFragment.this.item.getCheckScoreNo().split(",").length == 1) {
                                showLoadingDialog();
                                queryQuestionProgressForSubjectAsyncTask.doInBackground(activity, 3, GroupModel.class, ExamTaskFragment.this.projectId, subjectId, ExamTaskFragment.this.item.getCheckScoreNo());
                            } else {
                                startOtherActivity(
                                        screenState.equals("1") ? ExceptionNewPortActivity.class : ExceptionNewActivity.class
                                        , null,
                                        ExamTaskFragment.this.item
                                );
                            }
                        }
                        break;
                }


            }
        });

        expandableListView.setLayoutManager(new LinearLayoutManager(activity));
        expandableListView.setAdapter(mExamTaskMoreAdapter);
    }

    // 常驻广告
    @OnClick({R.id.img_residentAd})
    public void onViewClicked(View view) {
        // Opens the resident ad dialog only if the last task list reply carried an ad.
        switch (view.getId()) {
            case R.id.img_residentAd:
                if (!CheckUtils.isNull(nResidentAd)) {
                    showLoginadDialog(nResidentAd);
                }
                break;
        }
    }

    /**
     * isLoad shows the blocking loading dialog; calls from pull-to-refresh pass false because the
     * swipe spinner already shows progress.
     */
    private void netWork(boolean isLoad) {
        if (isLoad) showLoadingDialog();

        // The login request (6) runs until it has succeeded once, and on success its reply calls
        // up(), so both branches lead to up().
        if (!isLoadSuccess) {
            queryQuestionProgressForSubjectAsyncTask.doInBackground(activity, 6, LoginModel.class,
                    App.getInstance().getConfig("loginPhone"), "true".equals(App.getInstance().getConfig("eeIdReLogin")) ? "true" : "false");

        } else {
            up();
        }
    }

    private void up() {

        // Without a stored session id, request 4 fetches one using the device id, and its reply
        // calls netWork again. With an id, request 1 loads the task list.
        if (CheckUtils.isEmpty(App.getInstance().getConfig("sessionId"))) {
            queryQuestionProgressForSubjectAsyncTask.doInBackground(activity, 4, GroupModel.class, DeviceIdUtil.getDeviceId(activity));
        } else
            queryQuestionProgressForSubjectAsyncTask.doInBackground(activity, 1, GroupModel.class);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionGen, which calls the method annotated for the request
        // code: doSomething on grant, doFailSomething on denial.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onRefresh() {
        netWork(false);
    }


    /**
     * 懒加载
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Returns early until the view exists and isVisible is set, so a fragment that is not
        // shown does not load.
        if (!isPrepared || !isVisible)
            return;

        // The full-page loading state appears only when no tasks are shown yet; a reload keeps the
        // current list on screen.
        if (null != mExamTaskMoreAdapter && CheckUtils.isEmpty(mExamTaskMoreAdapter.getData()))
            staveView.showLoading();

        netWork(true);

    }

    @Subscribe
    public void onEvent(CustomScoreEvent event) {
        // An updateRead event reloads the list quietly, without the loading dialog.
        switch (event.msg) {
            case updateRead:
                netWork(false);
                break;
        }
    }


    @Override
    public void afterBLExecuted(int what, Object obj) {
        // Replies that arrive after the fragment has left its activity are dropped before any view
        // or dialog is touched.
        if (!isAdded() || isDetached())
            return;
        // The spinner and loading dialog are cleared for each reply that passes the check above,
        // whichever request it answers.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
        dissLoadingDialog();

        // A null reply ends here after the spinner and dialog are cleared, so no error state is
        // shown for it.
        if (CheckUtils.isNull(obj))
            return;

        switch (what) {

            case 1:
                // After onDestroyView the bound views are null; the list is left to the load that
                // runs when the views are made again.
                if (null == staveView)
                    break;
                GroupModel resultModel = (GroupModel) obj;
                if (resultModel != null) {

                    switch (resultModel.getCode()) {
                        case 0:

                            GroupModel.DataBean teacherGroupData = resultModel.getData();
                            // With a resident ad, the image is shown and the ad is kept for
                            // clicks. Without one, the image is hidden and the old ad is cleared,
                            // so a stale ad cannot be opened.
                            if (!CheckUtils.isNull(teacherGroupData.getResidentAd())) {
                                imgResidentAd.setVisibility(View.VISIBLE);
                                nResidentAd = teacherGroupData.getResidentAd();
                                String imgUrl = nResidentAd.getApp_banner();
                                Glide.with(this).load(imgUrl).into(imgResidentAd);
                            } else {
                                nResidentAd = null;
                                imgResidentAd.setVisibility(View.GONE);
                            }
                            if (!CheckUtils.isNull(teacherGroupData.getLoginAd())) {

                                // The login ad is shown once per phone and project. The config key
                                // is the phone followed by the project id (phone "p" and project
                                // "7" give "p7"), and it is set to "true" before the dialog opens
                                // so later refreshes skip it.
                                String loginPhone = App.getInstance().getConfig("loginPhone");
                                String project_id = teacherGroupData.getLoginAd().getProject_id();
                                String loginAdShwo = new StringBuffer().append(loginPhone).append(project_id).toString();
                                if (App.getInstance().getConfig(loginAdShwo, "false").equals("false")) {
                                    App.getInstance().setConfig(loginAdShwo, "true");

                                    showLoginadDialog(teacherGroupData.getLoginAd());
                                }


                            }

                            List<GroupModel.DataBean.TeacherTaskBean> teacherGroup = resultModel.getData().getTeacherTask();


                            // An empty task list shows the empty state, and the adapter still gets
                            // the list so that old tasks are cleared.
                            if (CheckUtils.isEmpty(teacherGroup))
                                staveView.showEmpty();
                            else
                                staveView.showContent();

                            mExamTaskMoreAdapter.setNewData(teacherGroup);

                            break;
                        // For -99 and for other error codes, the error state replaces the page
                        // only when no tasks are on screen, so a failed refresh keeps the old
                        // list.
                        case -99:
                            DialogTool.getSingleton().loadFailedDialogFragment(
                                    activity, getChildFragmentManager(), resultModel.getMessage());
                            if (CheckUtils.isEmpty(mExamTaskMoreAdapter.getData()))
                                staveView.showError();
                            break;
                        default:
                            if (!CheckUtils.isEmpty(resultModel.getMessage()))
                                ToastUtil.show(resultModel.getMessage());
                            if (CheckUtils.isEmpty(mExamTaskMoreAdapter.getData()))
                                staveView.showError();

                            break;
                    }
                } else {
                    if (CheckUtils.isEmpty(mExamTaskMoreAdapter.getData()))

                        staveView.showError();
                }
                break;
            case 2:
            case 3:
                GroupModel groupModel = (GroupModel) obj;
                if (groupModel != null) {

                    switch (groupModel.getCode()) {
                        case 0:

                            // fastMarkConfig may be null; both start methods add it to the intent
                            // only when it has a non-empty list.
                            GroupModel.DataBean.FastMarkConfigBean fastMarkConfig = groupModel.getData().getFastMarkConfig();

                            // Only a whole-paper reply (2) can go to review. An exception reply
                            // (3) opens an exception screen, and a whole-paper reply for a
                            // question that keeps marking opens the marking screen. For example,
                            // what = 3 with screenState "1" opens ExceptionNewPortActivity.
                            if (what == 2 && isGoReview) {
                                startReviewActivity(fastMarkConfig);
                            } else {
                                String screenState = App.getInstance().getConfig("screenState", "0");

                                // Both branches open the same screen class; the first passes no
                                // config when it is null or has no entries, and the second passes
                                // it.
                                if (null == fastMarkConfig || CheckUtils.isEmpty(fastMarkConfig.getFastMarkConfigList())) {

                                    startOtherActivity(
                                            what == 2 ?
                                                    screenState.equals("1") ? GoNewExaminationPortActivity.class : GoNewExaminationActivity.class
                                                    :
                                                    screenState.equals("1") ? ExceptionNewPortActivity.class : ExceptionNewActivity.class
                                            , null,
                                            item
                                    );
                                } else {


                                    startOtherActivity(
                                            what == 2 ?
                                                    screenState.equals("1") ? GoNewExaminationPortActivity.class : GoNewExaminationActivity.class
                                                    :
                                                    screenState.equals("1") ? ExceptionNewPortActivity.class : ExceptionNewActivity.class
                                            , fastMarkConfig,
                                            item
                                    );


                                }
                            }

                            break;
                        case -99:
                            DialogTool.getSingleton().loadFailedDialogFragment(
                                    activity, getChildFragmentManager(), groupModel.getMessage());
                            break;
                        default:
                            if (!CheckUtils.isEmpty(groupModel.getMessage()))
                                ToastUtil.show(groupModel.getMessage());

                            break;
                    }
                }
                break;
            case 4:
                GroupModel groupModel1 = (GroupModel) obj;
                if (CheckUtils.isNull(groupModel1))
                    return;
                switch (groupModel1.getCode()) {
                    case 0:
                        // Saves the new session id and restarts loading. Once login has succeeded,
                        // netWork goes to up(), which sends request 1 if the saved id is
                        // non-empty.
                        App.getInstance().setConfig("sessionId", groupModel1.getData().getSessionId());
                        netWork(true);
                        break;

                }
                break;
            case 5:

                ExcellentPaperBean excellentPaperBean = (ExcellentPaperBean) obj;

                // Code 0 builds the picker from the excellent list. After that, the message is
                // shown as a dialog for -99, or otherwise as a toast when it is non-empty,
                // whatever the code.
                if (excellentPaperBean.getCode() == 0)
                    fillDialog(excellentPaperBean.getData().getExcellentList());

                if (excellentPaperBean.getCode() == -99) {
                    DialogTool.getSingleton().loadFailedDialogFragment(
                            activity, getChildFragmentManager(), excellentPaperBean.getMessage());
                } else if (!CheckUtils.isEmpty(excellentPaperBean.getMessage()))
                    ToastUtil.show(excellentPaperBean.getMessage());

                break;

            case 6:
                LoginModel model = (LoginModel) obj;
                if (model.getCode() == 0) {

                    // Marks login as done so that later refreshes go straight to up().
                    isLoadSuccess = true;

                    String teacherName = model.getData().getTeacherName();

                    String schoolName = model.getData().getSchoolName();

                    String subjectName = model.getData().getSubjectName();

                    String teacherId = model.getData().getTeacherId();

                    String role = model.getData().getRole();

                    String token = model.getData().getToken();

                    // An empty token keeps the one stored before; the other fields below are
                    // overwritten on each successful login.
                    if (!CheckUtils.isEmpty(token)) {
                        App.getInstance().setConfig("token", token);
                    }


                    App.getInstance().setConfig("teacherId", teacherId);

                    App.getInstance().setConfig("role", role);

                    App.getInstance().setConfig("teacherName", teacherName);

                    App.getInstance().setConfig("schoolName", schoolName);

                    App.getInstance().setConfig("subjectName", subjectName);
                    // The whole reply is also saved as JSON under loginInfo.
                    String json = new Gson().toJson(model);
                    App.getInstance().setConfig("loginInfo", json);

                    // Continues the chain to the session or task list request.
                    up();
                } else {

                    ToastUtil.show(model.getMessage());

                }

                break;
        }
    }

    private void showLoginadDialog(AppBanner.LoginAdBean mLoginAd) {

        // The poster URL goes into a field because the permission callback, not this dialog, saves
        // it.
        appPost = mLoginAd.getApp_post();
        // Dialog width is the screen width less 50 dp, and the poster is 1.3 times as tall: if the
        // screen is 1080 px and dip2px(50) gives 150, the width is 930 and the height is (int)
        // 1209.0 = 1209.
        final int with = DensityUtils.getScreenW() - DensityUtils.dip2px(50);
        DialogTool.showLoginadDialog(getContext(), with, new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                ImageView img_close = view.findViewById(R.id.img_close);
                ImageView image_app_banner = view.findViewById(R.id.image_app_banner);
                TextView tv_jump = view.findViewById(R.id.tv_jump);
                TextView tv_save_photo = view.findViewById(R.id.tv_save_photo);
                //按弹窗宽度设置海报高度
                ViewGroup.LayoutParams layoutParams = image_app_banner.getLayoutParams();
                layoutParams.height = (int) (with * 1.3);
                image_app_banner.setLayoutParams(layoutParams);


                Glide.with(ExamTaskFragment.this).load(appPost).into(image_app_banner);


                // The jump link is hidden when the ad has no link; the click handler checks the
                // link again before opening the web view.
                tv_jump.setVisibility(CheckUtils.isEmpty(mLoginAd.getJump_link()) ? View.GONE : View.VISIBLE);

                tv_jump.setOnClickListener(v -> {
                            if (!CheckUtils.isEmpty(mLoginAd.getJump_link())) {
                                IntentUtil.startActivity(WebViewActivity.class, new Intent()
                                        .putExtra("url", mLoginAd.getJump_link())
                                        .putExtra("title", CheckUtils.isEmptyString(mLoginAd.getAd_name())));
                            }
                            dialog.dismiss();
                        }
                );


                img_close.setOnClickListener(v -> dialog.dismiss());

                tv_save_photo.setOnClickListener(v -> {
                    // Saving waits for the storage permission. The dialog closes at once, and
                    // doSomething saves appPost if the permission is granted.
                    ExamTaskFragment.this.getPermission(100);
                    dialog.dismiss();
                });


            }
        });
    }


    /**
     * 填充优秀作答选择数据，按每20张分段
     */
    private void fillDialog(final List<ExcellentPaperBean.DataBean.ExcellentListBean> paperBean) {


        // An empty list stops here with a notice that no excellent answers are marked.
        if (CheckUtils.isEmpty(paperBean)) {
            ToastUtil.show("您还没有标记优秀作答哦！");
            return;
        }
        // The lists are rebuilt on each call, so the picker shows only this reply.
        options1Items = new ArrayList<>();
        options2Items.clear();
        options3Items.clear();
        for (ExcellentPaperBean.DataBean.ExcellentListBean excellentListBean : paperBean) {

            ArrayList<ArrayList<ExcellentPaperBean>> CityList = new ArrayList<>();

            for (ExcellentPaperBean.DataBean.ExcellentListBean.ListBean pickerViewText : excellentListBean.getList()) {

                ArrayList<ExcellentPaperBean> City_AreaList = new ArrayList<>();


                // Splits each question's total into ranges of 20, numbered from 1. Total 45: start
                // 0 gives 1-20, start 20 gives 21-40, and start 40 gives end 60 > 45, so 41-45,
                // then start 60 ends the loop. A total of 41 leaves a single 41, a total of 40
                // adds nothing at start 40 because start equals count, and a total of 0 gives no
                // range.
                int count = pickerViewText.getTotal();//总数量
                int end;
                // start jumps to end after each pass; the increment inside a branch only makes the
                // range label begin at start + 1.
                for (int start = 0; count >= start; start = end) {

                    end = start + 20;//结尾步长

                    if (count >= end) {//如果总数量 大于 结尾数


                        start++;//每页从1 开始
                        if (start == end)
                            City_AreaList.add(new ExcellentPaperBean(String.valueOf(start), start, start));
                        else
                            City_AreaList.add(new ExcellentPaperBean(start + "-" + end, start, end));
                    } else {
                        if (start != count) {//如果初始值和总数相等则说明已计算完毕

                            start++;

                            if (start == count)
                                City_AreaList.add(new ExcellentPaperBean(String.valueOf(start), count, count));
                            else
                                City_AreaList.add(new ExcellentPaperBean(start + "-" + count, start, count));

                        }
                    }
                }

                CityList.add(City_AreaList);
            }

            // A subject with no questions is left out of all three levels, so they keep the same
            // indexes.
            if (!CheckUtils.isEmpty(excellentListBean.getList())) {
                options1Items.add(excellentListBean);
                options2Items.add(excellentListBean.getList());
                options3Items.add(CityList);
            }
        }

        // Every subject may have had an empty question list, so the notice can still appear here.
        if (CheckUtils.isEmpty(options2Items) || CheckUtils.isEmpty(options3Items))
            ToastUtil.show("您还没有标记优秀作答哦！");
        else
            showPickerView();
    }


    private void showPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ExcellentPaperBean.DataBean.ExcellentListBean excellentListBean = options1Items.get(options1);
                // options1 and options2 index the parallel lists directly.
                ExcellentPaperBean.DataBean.ExcellentListBean.ListBean listBean = options2Items.get(options1).get(options2);

                ExcellentPaperBean pageBean = null;
                // When a question has no ranges (total 0), pageBean stays null and nothing opens.
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0
                )
                    pageBean = options3Items.get(options1).get(options2).get(options3);

                if (pageBean == null)
                    return;

                // pageNo and pageSize come from the chosen range, and the project extras come from
                // the fields set by the download tap.
                IntentUtil.startActivity(ExcellentActivity.class, new Intent()
                        .putExtra("projectName", excellentProjectName)
                        .putExtra("projectId", excellentProjectIds)
                        .putExtra("pageNo", String.valueOf(pageBean.getStartIndex()))
                        .putExtra("pageSize", String.valueOf(pageBean.getLength()))
                        .putExtra("questionNo", listBean.getQuestionNo())
                        .putExtra("subjectId", excellentListBean.getSubjectCode())
                        .putExtra("subjectName", excellentListBean.getSubjectName()));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                TextView tvAdd = (TextView) v.findViewById(R.id.tv_add);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);


                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to onOptionsSelect above; the
                        // picker then closes.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });
            }
        })
                .setLabels("", "", "（张）")
                .build();

        // Three-level picker: subjects, then their questions, then page ranges, with a unit label
        // on the third column only.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


    public void startReviewActivity(GroupModel.DataBean.FastMarkConfigBean fastMarkConfig) {//复评


        // The review screen class follows screenState, and App is asked to finish any earlier
        // instance of it before the new one starts.
        Class<? extends Activity> activtity = (App.getInstance().getConfig("screenState", "0").equals("1")) ? ReturnNewCommentPortActivity.class : ReturnNewCommentActivity.class;
        App.getInstance().finishActivity(activtity);


        // Reads item, projectId and subjectId from fields, so the tapped question must have been
        // stored first. displayQuestionNo falls back to questionNo when it is empty.
        Intent intent = new Intent()
                .putExtra("projectId", ExamTaskFragment.this.projectId)
                .putExtra("subjectId", subjectId)
                .putExtra("questionNo", item.getCheckScoreNo())
                .putExtra("isLandscape", true)
                .putExtra("isReturnload", true)
                .putExtra("subjectCode", item.getSubjectCode())
                .putExtra("subjectName", item.getSubjectName())
                .putExtra("hasExceptionRight", item.isHasExceptionRight())
                .putExtra("displayQuestionNo", CheckUtils.isEmpty(item.getDisplayQuestionNo()) ? item.getQuestionNo() : item.getDisplayQuestionNo());

        // The config is added only when it has entries; a null config or an empty list leaves the
        // extra out.
        if (!CheckUtils.isNull(fastMarkConfig) && !CheckUtils.isEmpty(fastMarkConfig.getFastMarkConfigList())) {
            intent.putExtra("fastMarkConfig", fastMarkConfig);
        }

        IntentUtil.startActivity(activtity, intent);
    }


    public void startOtherActivity(Class<? extends Activity> aclass, GroupModel.DataBean.FastMarkConfigBean fastMarkConfig, GroupModel.DataBean.TeacherTaskBean.QuestionTaskListBean item) {//已阅 异常卷 未阅

        // Shared starter for the marking and exception screens. The caller supplies the class and
        // the question, while displayMinTask, projectId and subjectId come from fields set on the
        // tap.
        App.getInstance().finishActivity(aclass);


        Intent intent = new Intent()
                .putExtra("displayMinTask", displayMinTask)
                .putExtra("onlyFinal", item.isOnlyFinal())
                .putExtra("projectId", projectId)
                .putExtra("isQueryFast", true)
                .putExtra("subjectId", subjectId)
                .putExtra("teacherFinishTotal", item.getPersonFinishTotal())
                .putExtra("teacherMinTaskTotal", item.getPersonMinTaskTotal())
                .putExtra("displayQuestionNo", CheckUtils.isEmpty(item.getDisplayQuestionNo()) ? item.getQuestionNo() : item.getDisplayQuestionNo())
                .putExtra("questionNo", item.getCheckScoreNo())
                .putExtra("exceptionTotal", item.getExceptionTotal())
                .putExtra("hasExceptionRight", item.isHasExceptionRight())
                .putExtra("subjectCode", item.getSubjectCode())
                .putExtra("subjectName", item.getSubjectName());

        if (!CheckUtils.isNull(fastMarkConfig) && !CheckUtils.isEmpty(fastMarkConfig.getFastMarkConfigList())) {
            intent.putExtra("fastMarkConfig", fastMarkConfig);
        }

        IntentUtil.startActivity(aclass, intent);

    }


    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtil.show("您已禁止该权限，需要重新开启手机读写权限。");
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Runs once storage permission for request 100 is granted, and saves the poster of the
        // last opened ad dialog.
        analyzeBitmap(appPost);
    }

    private void getPermission(int requestCode) {
        // Asks for write access to external storage under the given code; results come back
        // through onRequestPermissionsResult.
        PermissionGen.with(this)
                .addRequestCode(requestCode)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();
    }


    /**
     * read bitmap from url
     */
    public void analyzeBitmap(final String url) {
        // Runs on a background thread because the Glide get() call blocks until the download ends.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //step 1: download image
                    File target = Glide.with(ExamTaskFragment.this).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    // Saving is skipped when the host activity is finishing.
                    if (!((MainActivity) getActivity()).isFinishing()) {
                        //step 2: save to system
                        boolean isSucceed = ImageUtil.saveImageToGallery(getContext(), target.getAbsolutePath());
                        //show result
                        showToast(isSucceed);
                    }
                } catch (Exception e) {
                    // Any download or save error shows the failure toast.
                    e.printStackTrace();
                    showToast(false);
                }
            }
        });
    }

    /**
     * show result of save image to gallery
     */
    private void showToast(final boolean isSucceed) {
        // Posts the toast to the UI thread because analyzeBitmap calls this from its background
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(isSucceed ? "图片保存成功" : "图片保存失败");
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a task list reply that arrives later finds staveView null and
        // skips the list.
        ButterKnife.unbind(this);
    }

}
