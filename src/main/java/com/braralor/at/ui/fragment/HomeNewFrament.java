/*
 * Builds a home screen for teacher roles: a header view shows name, school, class and role read
 * from stored config, plus the lead exam project's stats, and a list shows the remaining projects.
 * onViewCreated runs initView, initListener and fillData in that order, because fillData writes
 * into header views and starts requests through the async task that initView creates. Every
 * request goes through mHomeAsyncTask with an int type, and each reply comes back to
 * afterBLExecuted, which switches on that type. classId, className and gradeName are shared by the
 * class picker, the list request and every report launch. firstTtem, mJumpItem and isHeadJump
 * decide which project a permission reply attaches to.
 */
package com.braralor.at.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.HomeAsyncTask;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.eventbus.ErrorEvent;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.model.HomeBean;
import com.braralor.at.model.HomePeople;
import com.braralor.at.model.LoginModel;
import com.braralor.at.model.PermissionManageBean;
import com.braralor.at.model.WrongQuestion;
import com.braralor.at.ui.activity.CustomActivity;
import com.braralor.at.ui.activity.ReportCardNewActivity;
import com.braralor.at.ui.activity.SelectTopicActivity;
import com.braralor.at.ui.activity.StudentScoreActivity;
import com.braralor.at.ui.activity.WrongQuestionActivity;
import com.braralor.at.ui.adapter.HomeNewAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ParseJsonUtil;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MaterialDialog;
import com.braralor.at.widget.PermissionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HomeNewFrament extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Type codes passed to doInBackground and matched in afterBLExecuted: 1 project list, 2 header
     * stats, 3 report card permission, 4 speak permission, 5 unfinished task flag, 6 wrong
     * question mark.
     */
    private HomeAsyncTask mHomeAsyncTask;
    private HomeNewAdapter mHomeNewAdapter;
    /**
     * Placeholder text shown wherever a role, count or score is missing.
     */
    private String line = "--";
    private HomePeople.DataBean mHomePeopleBean;
    private TextView tvError,emptyLayout, tvProjectName, mTvName, mTvRole, mTvSchool, mTvClass, mTvAverageScore, mTvGethigScore, mTvStudentNum;
    private TextView mTvExamLeport, mTvPappSpeak, tvNewtask;
    private String schoolId;
    private LinearLayout mStudentScoreLayout, mEmptyLayout;
    private LoginModel loginModel;
    private String classId;
    private String gradeName;
    private String className;
    private MaterialDialog mMaterialDialog;
    private List<ClassesInfo> info;
    /**
     * Set only after views and the async task exist, so lazyLoad never sends requests before there
     * is anywhere to show the replies.
     */
    private boolean isPrepared;
    private LinearLayout mStudentScoreLayoutFragmentNewHomeView;
    /**
     * True when a header button started a permission request, false when a list row did; the type
     * 3/4 reply reads it to pick firstTtem or mJumpItem.
     */
    private boolean isHeadJump;
    /**
     * Project from the last list row child click, kept so the permission reply can attach its
     * subject list to it.
     */
    private HomeBean.DataBean.ProjectsBean mJumpItem;
    private View view;
    private ImageView imageScan;
    /**
     * First project of the latest type 1 reply; it is removed from the list data and shown in the
     * header. It is null when there are no projects, and then header buttons only toast.
     */
    private HomeBean.DataBean.ProjectsBean firstTtem = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_homes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: fillData needs the header TextViews and mHomeAsyncTask from initView, and
        // initListener needs mHomeNewAdapter.
        initView();
        initListener();
        fillData();
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Fills header text from stored config, picks the default class from the local greenDAO cache,
     * maps the role code to a label, then starts the list, task and wrong question requests.
     */
    private void fillData() {
        String subjectName = App.getInstance().getConfig("subjectName");
        String teacherName = App.getInstance().getConfig("teacherName");
        String role = App.getInstance().getConfig("role");
        String schoolName = App.getInstance().getConfig("schoolName");
        String loginJson = App.getInstance().getConfig("loginInfo");
        loginModel = ParseJsonUtil.parseJsonToClass(loginJson, LoginModel.class);
        // schoolId stays null when the stored login JSON yields no model, and that null is then
        // forwarded in the type 2 request and the report card intent.
        schoolId = CheckUtils.isNull(loginModel) ? null : loginModel.getData().getSchoolId();

        mTvName.setText(CheckUtils.isEmptyString(teacherName));
        mTvSchool.setText(CheckUtils.isEmptyString(schoolName));

        //加载展示该老师的班级
        if (!CheckUtils.isNull(loginModel)) {
            // Loads the cached classes whose UserId equals the logged-in teacherId; the first row
            // becomes the default class until the picker changes it.
            info = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.UserId.eq(loginModel.getData().getTeacherId())).build().list();
            if (!CheckUtils.isEmpty(info)) {
                classId = info.get(0).getClassId();
                className = info.get(0).getClassName();
                gradeName = info.get(0).getGradeName();
                // Appends 班 only when the class name lacks it, e.g. grade "G7" with class "3"
                // shows "G7/3班", and class "3班" also shows "G7/3班".
                mTvClass.setText(className.contains("班") ? gradeName + "/" + className : gradeName + "/" + className + "班");
            } else {
                // classId stays null here, so networkRequest later skips the list request.
                mTvClass.setText("暂无班级");
            }
        } else {
            mTvClass.setText("暂无班级");
        }

        // Maps the stored role code to a display label; subject teachers get the subject name plus
        // 老师 when one is stored, and unknown codes show the "--" placeholder.
        switch (role) {
            case "INFO_TEACHER":
                //信息老师
                mTvRole.setText("信息老师");
                break;
            case "SUBJECT_TEACHER":
                //科任老师
                if (StringUtil.isEmpty(subjectName)) {
                    mTvRole.setText("科任老师");
                } else {
                    mTvRole.setText(subjectName + "老师");
                }
                break;
            case "EDU_BUREAU_ADMIN":
                //教育局管理员
                mTvRole.setText("教育局管理员");
                break;
            case "CLASS_TEACHER":
                //班主任
                mTvRole.setText("班主任");
                break;
            case "EDU_BUREAU_COMMON":
                //教育局公用
                mTvRole.setText("教育局公用");
                break;
            default:
                mTvRole.setText(line);
                break;
        }
        // Shows the loading dialog and loads the project list only when a class was found; the two
        // following calls ask for the unfinished task flag (type 5) and the wrong question mark
        // (type 6, page 1 of size 1).
        networkRequest(false);
        //查询未完成任务
        mHomeAsyncTask.doInBackground(activity, 5, HomeBean.class);
        //查询易错题标记
        mHomeAsyncTask.doInBackground(activity, 6, WrongQuestion.class, "", "", "", String.valueOf(1), String.valueOf(1));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Re-queries the task flag and wrong question mark each time lazyLoad runs while the views
        // are ready and the inherited isVisible flag is set.
        if (isPrepared && isVisible) {
            //查询未完成任务
            mHomeAsyncTask.doInBackground(activity, 5, HomeBean.class);
            //查询易错题标记
            mHomeAsyncTask.doInBackground(activity, 6, WrongQuestion.class, "", "", "", String.valueOf(1), String.valueOf(1));
        }
    }

    /**
     * 接收 ErrorEvent
     *
     * @param event ErrorEvent
     */
    @Subscribe()
    public void onEvent(ErrorEvent event) {
        switch (event.msg) {
            // Clears the marker icon that the type 6 reply may have placed to the left of the
            // wrong question button.
            case errorShowState:
                tvError.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }

    private void initView() {
        mHomeAsyncTask = new HomeAsyncTask(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 12dp gap below every row, the header included.
                outRect.bottom = DensityUtils.dip2px(12);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<HomeBean.DataBean.ProjectsBean> datalist = new ArrayList<>();
        // The adapter starts empty; type 1 replies replace its data through setNewData, while the
        // header added below stays in place.
        mHomeNewAdapter = new HomeNewAdapter(datalist);
        mHomeNewAdapter.addHeaderView(addHeaderView());
        recyclerView.setAdapter(mHomeNewAdapter);

    }

    /**
     * Inflates the header layout, caches its views in fields, and routes all of its buttons to
     * mOnClickListener.
     */
    private View addHeaderView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_home, null);
        /**最新按钮
         * 易错题按钮
         * 头像进入
         */
        tvError = view.findViewById(R.id.tv_error);
        imageScan = view.findViewById(R.id.image_scan);
        tvProjectName = view.findViewById(R.id.tv_projectName);
        mTvName = view.findViewById(R.id.tv_name);
        mTvRole = view.findViewById(R.id.tv_role);
        mTvSchool = view.findViewById(R.id.tv_school);
        mTvClass = view.findViewById(R.id.tv_class);
        mStudentScoreLayout = view.findViewById(R.id.student_score_layout);
        mStudentScoreLayoutFragmentNewHomeView = view.findViewById(R.id.student_score_layout);
        emptyLayout = view.findViewById(R.id.empty_layout);
        mTvAverageScore = view.findViewById(R.id.tv_average_score);
        mTvGethigScore = view.findViewById(R.id.tv_gethigh_score);
        mTvStudentNum = view.findViewById(R.id.tv_student_num);
        mTvExamLeport = view.findViewById(R.id.tv_exam_leport);
        TextView tvReportCard = view.findViewById(R.id.tv_report_card);
        mTvPappSpeak = view.findViewById(R.id.tv_papp_speak);
        tvNewtask = view.findViewById(R.id.tv_new_task);

        tvError.setOnClickListener(mOnClickListener);
        tvNewtask.setOnClickListener(mOnClickListener);
        imageScan.setOnClickListener(mOnClickListener);
        mTvExamLeport.setOnClickListener(mOnClickListener);
        tvReportCard.setOnClickListener(mOnClickListener);
        mTvPappSpeak.setOnClickListener(mOnClickListener);
        mTvClass.setOnClickListener(mOnClickListener);
        return view;
    }


    /**
     * true clears the adapter's list and shows the no-data text; false only hides that text. The
     * header is separate from the data, so it stays visible either way.
     */
    private void setShowContentState(boolean isShow) {
        if (isShow) {
            mHomeNewAdapter.getData().clear();
            mHomeNewAdapter.notifyDataSetChanged();
            //显示无数据提示
            emptyLayout.setText(getString(R.string.no_data));
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            //隐藏无数据提示
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回权限结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 返回码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void initListener() {
        super.initListener();
        // A pull refresh passes true so networkRequest skips the loading dialog while the swipe
        // spinner is already showing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkRequest(true);
            }
        });
        mHomeNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the row's project and clears isHeadJump, so a permission reply started
                // from this row attaches its subjects to mJumpItem.
                HomeNewFrament.this.position = position;
                mJumpItem = (HomeBean.DataBean.ProjectsBean) adapter.getItem(position);
                isHeadJump = false;
                switch (view.getId()) {
                    case R.id.tv_exam_leport:
                        goLookReport(mJumpItem);
                        break;
                    case R.id.tv_report_card:
                        goReportCardActivity(mJumpItem);
                        break;
                    case R.id.tv_papp_speak:
                        goLookReportSpeak(mJumpItem);
                        break;
                }
            }
        });

    }

    /**
     * Handles header buttons; the report, report card and speak buttons act on firstTtem and only
     * toast when no project has loaded.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_error:
                    //易错题
                    IntentUtil.startActivity(WrongQuestionActivity.class);
                    break;
                case R.id.tv_new_task:
                    //最新任务
                    IntentUtil.startActivity(SelectTopicActivity.class);
                    break;
                case R.id.image_scan:
                    //扫一扫模拟
                    XXPermissions.with(activity)
                            .permission("android.permission.CAMERA")
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    if (all) {
                                        IntentUtil.startActivity(CustomActivity.class);
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    if (never) {
                                        ToastUtil.show("相机权限被拒绝，部分功能将无法使用");
                                    } else {
                                        ToastUtil.show("获取摄像头权限失败");
                                    }
                                }
                            });

                    break;
                case R.id.tv_exam_leport:
                    //考试
                    if (CheckUtils.isNull(firstTtem)) {
                        ToastUtil.show("暂无考试项目");
                        return;
                    }
                    // Opening a report needs no permission lookup, so isHeadJump is left as it is.
                    goLookReport(firstTtem);
                    break;
                case R.id.tv_report_card:
                    //报告卡
                    if (CheckUtils.isNull(firstTtem)) {
                        ToastUtil.show("暂无考试项目");
                        return;
                    }
                    // Marks the request as header-started so the type 3 reply attaches its subject
                    // list to firstTtem.
                    isHeadJump = true;
                    goReportCardActivity(firstTtem);
                    break;
                case R.id.tv_papp_speak:
                    //讲卷
                    if (CheckUtils.isNull(firstTtem)) {
                        ToastUtil.show("暂无考试项目");
                        return;
                    }
                    isHeadJump = true;
                    goLookReportSpeak(firstTtem);
                    break;
                case R.id.tv_class:
                    //班级名字
                    if (CheckUtils.isNull(loginModel) || CheckUtils.isEmpty(info)) return;
                    if (mMaterialDialog == null) {
                        // The dialog is built once and reused; its callback replaces grade, class
                        // and classId, relabels the header and reloads the list for the new class.
                        mMaterialDialog = DialogTool.getSingleton().showSelectClassDialog(getActivity(), loginModel, (type, data) -> {
                            Map<String, String> map = (Map<String, String>) data;
                            gradeName = map.get("gradeName");
                            className = map.get("className");
                            classId = map.get("classId");
                            mTvClass.setText(className.contains("班") ? gradeName + "/" + className : gradeName + "/" + className + "班");
                            //刷新首页列表
                            networkRequest(false);
                        });
                    } else {
                        mMaterialDialog.show();
                    }

                    break;
            }
        }
    };
    /**
     * Row position of the last list child click.
     */
    int position;

    /**
     * 讲卷
     */
    private void goLookReportSpeak(HomeBean.DataBean.ProjectsBean item) {
        if (!CheckUtils.isNull(item.getmAllAuthSubjectData())) {
            if (CheckUtils.isEmpty(item.getmAllAuthSubjectData())) {
                ToastUtil.show("暂无查看权限");
                return;
            }
            IntentUtil.startActivity(ReportActivity.class, new Intent()
                    .putExtra("projectId", item.getProjectId())
                    .putParcelableArrayListExtra("subjectIds", item.getmAllAuthSubjectData())
                    .putExtra("projectName", item.getProjectName())
                    .putExtra("classId", classId)
                    .putExtra("isSpeakEnter", true)
                    .putExtra("url", "https://app.school-portal.example/app-middle-resources/teacher/explanation.html#/"));
        } else {
            //请求网络校验权限
            showLoadingDialog();
            mHomeAsyncTask.doInBackground(activity, 4, PermissionManageBean.class, item.getProjectId(), item.isReportStatus() ? "0" : "1");
        }
    }

    /**
     * 查看报告
     */
    private void goLookReport(HomeBean.DataBean.ProjectsBean item) {
        Intent intent = new Intent()
                .putExtra("projectId", item.getProjectId())
                .putExtra("projectName", item.getProjectName())
                .putExtra("classId", classId)
                .putExtra("isReportEnter", true);
        String fastReport = !item.isReportStatus() ? "https://app.school-portal.example/app-middle-resources/teacher/fastReport.html#/" : "https://app.school-portal.example/app-middle-resources/teacher/teacherReport.html#/";
        intent.putExtra("url", fastReport);
        IntentUtil.startActivity(ReportActivity.class, intent);
    }

    /**
     * 进入报告卡
     */
    private void goReportCardActivity(HomeBean.DataBean.ProjectsBean item) {
        if (CheckUtils.isNull(item.getmAllAuthSubjectData())) {
            showLoadingDialog();
            mHomeAsyncTask.doInBackground(activity, 3, PermissionManageBean.class, item.getProjectId(), item.isReportStatus() ? "0" : "1");
        } else {
            if (CheckUtils.isEmpty(item.getmAllAuthSubjectData())) {
                ToastUtil.show("暂无查看权限");
                return;
            }
            //首先判断是否是新版报告卡还是快报进来的，根据接口的状态
            Class activityClass = item.isReportStatus() ? ReportCardNewActivity.class : StudentScoreActivity.class;
            IntentUtil.startActivity(activityClass, new Intent()
                    .putExtra("projectName", item.getProjectName())
                    .putParcelableArrayListExtra("subjectIds", CheckUtils.isNull(item.getmAllAuthSubjectData()) ? new ArrayList<>() : item.getmAllAuthSubjectData())
                    .putExtra("projectTime", item.getExamStartDate() + "-" + item.getExamEndDate())
                    .putExtra("reportStatus", item.isReportStatus())
                    .putExtra("projectId", item.getProjectId())
                    .putExtra("className", className)
                    .putExtra("isFastEnter", true)
                    .putExtra("schoolId", schoolId)
                    .putExtra("gradeName", gradeName)
                    .putExtra("classId", classId));

        }
    }

    private ClassesInfoDao getClassesInfoDao() {
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    /**
     * 首页列表
     */
    private void networkRequest(boolean isAuto) {
        if (!CheckUtils.isEmpty(classId)) {
            if (!isAuto) {
                showLoadingDialog();
            }
            mHomeAsyncTask.doInBackground(activity, 1, HomeBean.class, classId);
        } else {
            //没有班级不执行，并关闭刷新
            if (swipeRefreshLayout != null) {
                emptyLayout.setText(getString(R.string.no_data));
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }


    @Override
    public void afterBLExecuted(int type, Object data) {
        // Drops replies that arrive after the fragment has left its activity, since its views may
        // no longer be usable.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Dismisses the loading dialog and stops the refresh spinner for every reply type,
        // whichever request opened them.
        dissLoadingDialog();
        // A null reply only changes the empty text; it still enters the switch, where each case
        // checks for null itself.
        if (CheckUtils.isNull(data)) {
            //显示网络请求异常
            emptyLayout.setText(getString(R.string.check_neet));
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (type) {
            case 1:
                HomeBean homeBean = (HomeBean) data;
                if (homeBean != null) {
                    if (homeBean.getCode() == 0) {
                        // On a non-empty list, the first project moves to the header. For example,
                        // [A, B, C] shows A in the header and [B, C] in the list. [A] alone leaves
                        // an empty list, so the no-data text shows while the header still shows A.
                        List<HomeBean.DataBean.ProjectsBean> projects = homeBean.getData().getProjects();
                        if (CheckUtils.isEmpty(projects)) {
                            tvProjectName.setText("");
                            mTvStudentNum.setText(line);
                            mTvGethigScore.setText(line);
                            mTvAverageScore.setText(line);
                            tvProjectName.setText("当前班级暂无考试项目,请切换班级");
                            firstTtem = null;
                            mHomePeopleBean = null;
                        }

                        if (!CheckUtils.isEmpty(projects)) {
                            firstTtem = projects.get(0);
                            projects.remove(firstTtem);
                            boolean reportStatus = firstTtem.isReportStatus();
                            tvProjectName.setText(firstTtem.getProjectName());
                            mTvPappSpeak.setVisibility(reportStatus ? View.VISIBLE : View.GONE);
                            mTvExamLeport.setText(reportStatus ? "考试报告" : "成绩快报");
                            // Requests A's header stats with projectId, schoolId, reportStatus as
                            // "true" or "false", classId and an empty last argument.
                            mHomeAsyncTask.doInBackground(activity, 2, HomePeople.class, firstTtem.getProjectId(), schoolId, reportStatus + "", classId, "");
                        }
                        //配置显示没有数据的异常界面
                        setShowContentState(CheckUtils.isEmpty(projects));
                        mHomeNewAdapter.setNewData(projects);
                    } else {
                        if (!CheckUtils.isEmpty(homeBean.getMessage())) {
                            ToastUtil.show(homeBean.getMessage());
                        }
                        setShowContentState(true);
                    }
                }
                break;
            case 2:
                HomePeople homePeople = (HomePeople) data;
                if (homePeople != null) {
                    if (homePeople.getCode() == 0) {
                        mHomePeopleBean = homePeople.getData();
                        if (mHomePeopleBean == null) return;
                        // Scores are parsed to doubles only to test whether they are positive; a
                        // count or score of zero or less shows "--" in grey instead of the styled
                        // value.
                        double aDouble = DecimalUtil.changeDouble(mHomePeopleBean.getAverageScore());
                        double bDouble = DecimalUtil.changeDouble(mHomePeopleBean.getHighScore());
                        if (mHomePeopleBean.getStudentNum() > 0) {
                            setHeadStyle(mHomePeopleBean.getStudentNum() + "人", mTvStudentNum);
                        } else {
                            mTvStudentNum.setText(line);
                            mTvStudentNum.setTextColor(ContextCompat.getColor(activity, R.color.galy_fa));
                        }
                        if (bDouble > 0) {
                            setHeadStyle(mHomePeopleBean.getHighScore() + "分", mTvGethigScore);
                        } else {
                            mTvGethigScore.setText(line);
                            mTvGethigScore.setTextColor(ContextCompat.getColor(activity, R.color.galy_fa));
                        }
                        if (aDouble > 0) {
                            // Formats the average through DecimalUtil.multiply by "1" and strips
                            // ".00", so a result of "85.00" shows as "85分", while "85.50" keeps
                            // its decimals.
                            String  text = DecimalUtil.multiply(mHomePeopleBean.getAverageScore(), "1").replace(".00", "") + "分";
                            setHeadStyle(text, mTvAverageScore);
                        } else {
                            mTvAverageScore.setText(line);
                            mTvAverageScore.setTextColor(ContextCompat.getColor(activity, R.color.galy_fa));
                        }
                    } else {
                        if (!CheckUtils.isEmpty(homePeople.getMessage())) {
                            ToastUtil.show(homePeople.getMessage());
                        }
                    }
                }
                break;
            case 3:
            case 4:
                // Types 3 and 4 share this parsing; they differ only in which launcher is called
                // again at the end.
                PermissionManageBean permissionManageBean = (PermissionManageBean) data;
                if (permissionManageBean != null) {
                    if (permissionManageBean.getCode() == 0) {
                        PermissionManageBean.DataBean dataBean = permissionManageBean.getData();
                        List<PermissionManageBean.DataBean.AuthSubjectListBean> list = new ArrayList<>();
                        if (!CheckUtils.isNull(dataBean)) {

                            List<PermissionManageBean.DataBean.AuthClazzListBean> authClazzList = dataBean.getAuthClazzList();
                            List<PermissionManageBean.DataBean.AuthSubjectListBean> authSubjectList;
                            List<String> sub = new ArrayList<>();
                            // A null subject list is replaced by an empty one, so the filter below
                            // yields an empty result and the launcher shows the no-access toast.
                            if (dataBean.getAuthSubjectList() == null) {
                                authSubjectList = new ArrayList<>();
                            } else {
                                authSubjectList = dataBean.getAuthSubjectList();
                            }

                            // Finds the subject ids granted for the current class; if several
                            // entries match, the last one wins, and if none match, sub stays empty
                            // and no subjects are granted.
                            for (PermissionManageBean.DataBean.AuthClazzListBean authClazzListBean : authClazzList) {
                                if (authClazzListBean.getClassId().equals(classId)) {
                                    sub = authClazzListBean.getSubjectIds();
                                }
                            }
                            if (!CheckUtils.isEmpty(sub)) {
                                // A single "*" entry grants every subject in authSubjectList.
                                if (sub.size() == 1 && sub.get(0).equals("*")) {
                                    list.addAll(authSubjectList);
                                } else {
                                    // Otherwise keeps the subjects whose id appears in sub, e.g.
                                    // sub ["s1","s3"] against subjects s1, s2, s3 keeps s1 and s3;
                                    // a duplicate id in sub adds that subject twice.
                                    for (PermissionManageBean.DataBean.AuthSubjectListBean authSubjectListBean : authSubjectList) {
                                        String subjectId = authSubjectListBean.getSubjectId();
                                        for (String s : sub) {
                                            if (subjectId.equals(s)) {
                                                list.add(authSubjectListBean);
                                            }
                                        }
                                    }
                                }
                            }
                            //判断是头部想跳转还是在点击事件的进入的
                            HomeBean.DataBean.ProjectsBean jumpHeadItem;
                            // Storing the non-null list on the item makes the launcher called
                            // below take its navigation branch rather than request again. It also
                            // caches the result for later taps on the same item.
                            if (isHeadJump) {
                                firstTtem.setmAllAuthSubjectData(list);
                                jumpHeadItem = firstTtem;
                            } else {
                                mJumpItem.setmAllAuthSubjectData(list);
                                jumpHeadItem = mJumpItem;
                            }
                            if (type == 4) {
                                goLookReportSpeak(jumpHeadItem);
                            } else {
                                goReportCardActivity(jumpHeadItem);
                            }
                        }
                    } else {
                        if (!CheckUtils.isEmpty(permissionManageBean.getMessage())) {
                            ToastUtil.show(permissionManageBean.getMessage());
                        }
                    }
                }
                break;
            case 5:
                HomeBean homeBeanTask = (HomeBean) data;
                if (homeBeanTask != null) {
                    if (homeBeanTask.getCode() == 0) {
                        // The new task button is visible only while the server reports unfinished
                        // tasks.
                        boolean hasUnFinishedTask = homeBeanTask.getData().isHasUnFinishedTask();
                        tvNewtask.setVisibility(hasUnFinishedTask ? View.VISIBLE : View.GONE);
                    } else {
                        if (!CheckUtils.isEmpty(homeBeanTask.getMessage())) {
                            ToastUtil.show(homeBeanTask.getMessage());
                        }
                    }
                }
                break;
            case 6:
                //易错题标记
                WrongQuestion wrongQuestion = (WrongQuestion) data;
                if (wrongQuestion != null) {
                    if (wrongQuestion.getCode() != 0) return;
                    List<WrongQuestion.DataBean.ListBean> list = wrongQuestion.getData().getList();
                    if (!CheckUtils.isEmpty(list)) {
                        // The marker key is the login phone joined with the newest item's file
                        // name. The lookup defaults to "true", so the icon shows until another
                        // value is stored under that key.
                        String phone = App.getInstance().getConfig("loginPhone");
                        String file_name = list.get(0).getFile_name();
                        StringBuffer key = new StringBuffer();
                        key.append(phone).append(file_name);
                        String data1 = App.getInstance().getConfig(key.toString(), "true");
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.new_image_view);
                        Drawable selectedDrawable = data1.equals("true") ? drawable : null;
                        tvError.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
                    } else {
                        tvError.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                break;

        }
    }

    /**
     * 重新样式
     *
     * @param changeString 要显示的文字，最后一个字为单位
     * @param changeText   显示文字的控件
     */
    private void setHeadStyle(String changeString, TextView changeText) {
        // Treats the last character as the unit: everything before it is orange and the unit is
        // grey at 14dip. For example, "32人" gives an orange "32" and a small grey "人". The string
        // needs at least one character, or the span range becomes negative.
        SpannableStringBuilder ssb = new SpannableStringBuilder(changeString);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.orger_f7));
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.galy_fa));
        ssb.setSpan(fcs, 0, changeString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fcs1, changeString.length() - 1, changeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sp = new AbsoluteSizeSpan(14, true);
        ssb.setSpan(sp, changeString.length() - 1, changeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changeText.setText(ssb);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
