/*
 * Lists the exam-subject reports of one class belonging to the logged-in teacher, with
 * pull-to-refresh, a grade-and-class picker and a detail screen per row. The teacher id comes from
 * the stored loginInfo JSON. The class comes from the intent or from the teacher's classes cached
 * in the local greenDAO database. netWork sends the current classId and teacherId as request type
 * 1 through ReportAsyncTask, and afterBLExecuted replaces the adapter's rows with the reply.
 * Picking another class updates the label and fields, posts a ClassEvent with the new names and
 * id, and reloads.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ReportAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.eventbus.ClassEvent;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.model.LoginModel;
import com.braralor.at.model.ReportInfo;
import com.braralor.at.ui.adapter.ArrayWheelsAdapter;
import com.braralor.at.ui.adapter.ReportAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ParseJsonUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchoolWorkCommentsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReportAdapter reportAdapter;
    /**
     * Starts empty so the adapter has a list from creation. A successful reply with rows assigns a
     * new list here.
     */
    private List<ReportInfo.DataBean.ListExamSubjectBean> reportList = new ArrayList<>();
    private LoginModel loginModel;

    private String teacherId;
    private String classId;
    /**
     * Rebuilt by createMainDatas on every call and read by createSubDatas, so createSubDatas sees
     * the grades from the latest createMainDatas call.
     */
    private List<String> gradeNameList;
    private List<ClassesInfo> subList = new ArrayList<>();
    private String gradName;
    private String className;
    private String gradeName;
    /**
     * Inflated once and given to the adapter as its empty view, which is shown whenever the row
     * list is cleared.
     */
    private View views;
    @Override
    protected int getContentView() {
        return R.layout.activity_school_work_comments;
    }

    @Override
    protected void initView() {
        views = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        // getLoginInfo must run before netWork because it sets the classId and teacherId that the
        // request sends.
        getLoginInfo();
        netWork();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The project name, project id and subject id come from the adapter item at the
                // tapped position. classId is the class currently shown.
                IntentUtil.startActivity(SchoolWorkCommentsInfoActivity.class,
                        new Intent().putExtra("projectName", reportAdapter.getItem(position).getProjectName()).
                        putExtra("classId", classId).
                                putExtra("projectId", reportAdapter.getItem(position).getProjectId())
                        .putExtra("subjectId", reportAdapter.getItem(position).getSubjectId()));
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        reportAdapter = new ReportAdapter(R.layout.layout_report_item, reportList);
        reportAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setEmptyView(views);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void getLoginInfo() {
        // Parses the saved loginInfo JSON to get the teacher id that every class query on this
        // screen filters by.
        loginModel = ParseJsonUtil.parseJsonToClass(App.getInstance().getConfig("loginInfo"), LoginModel.class);
        className = getIntent().getStringExtra("className");
        gradeName = getIntent().getStringExtra("gradeName");
        // This local shadows the field and is copied into it only when the teacher has cached
        // classes.
        String classId = getIntent().getStringExtra("classId");
        List<ClassesInfo> classesInfos1 = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.UserId.eq(loginModel.getData().getTeacherId())).build().list();
        // With no cached classes, teacherId and classId stay null and the label keeps its layout
        // text.
        if (classesInfos1.size() > 0) {
            teacherId = loginModel.getData().getTeacherId();
            // A non-empty classId from the intent wins. Otherwise the first cached class is used,
            // and its grade replaces gradeName while className keeps the intent value.
            if (!CheckUtils.isEmpty(classId)) {
                this.classId = classId;
                tvClass.setText(gradeName + className + "班");
            } else {
                tvClass.setText(classesInfos1.get(0).getGradeName() + classesInfos1.get(0).getClassName() + "班");
                this.classId = classesInfos1.get(0).getClassId();
                gradeName = classesInfos1.get(0).getGradeName();
            }
        }
    }

    private void netWork() {
        // Sends the fields as they are at call time, so after a class switch the new classId is
        // requested.
        new ReportAsyncTask(this).doInBackground(this, 1, ReportInfo.class, classId, teacherId);
    }

    private void showDialog() {
        // With no cached grades the picker does not open. Each createMainDatas call here queries
        // the database again and rebuilds gradeNameList.
        if (createMainDatas().isEmpty()) {
            return;
        }
        View views = LayoutInflater.from(this).inflate(R.layout.dialog_report_select_class, null);
        final WheelView mainWheel = (WheelView) views.findViewById(R.id.wheelview1);
        final WheelView subWheel = (WheelView) views.findViewById(R.id.wheelview2);
        mainWheel.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        mainWheel.setSkin(WheelView.Skin.Holo);
        mainWheel.setWheelData(createMainDatas()); // 数据集合
        mainWheel.setSelection(0);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.selectedTextColor = Color.parseColor("#1ba0ff");
        style.holoBorderColor = Color.parseColor("#1ba0ff");
        mainWheel.setStyle(style);
        // The class wheel starts with the classes of the grade at the main wheel's selection,
        // which is index 0 as just set.
        subList = createSubDatas().get(createMainDatas().get(mainWheel.getSelection()));
        gradName = createMainDatas().get(mainWheel.getSelection());
        final ArrayWheelsAdapter arrayWheelsAdapter = new ArrayWheelsAdapter(this);
        subWheel.setWheelAdapter(arrayWheelsAdapter);
        subWheel.setSkin(WheelView.Skin.Holo);
        subWheel.setWheelData(subList); // 数据集合
        subWheel.setStyle(style);
        // join and joinDatas link the wheels, so a new grade selection swaps the class wheel's
        // list for that grade's entry in the map.
        mainWheel.join(subWheel);
        mainWheel.joinDatas(createSubDatas());

        final MaterialDialog materialDialog = new MaterialDialog(this, "切换年级和班级", views, false);
        materialDialog.setOnCancelButtonClickListener(view -> materialDialog.dismiss());
        materialDialog.setOnAcceptButtonClickListener(view -> {
            tvClass.setText(mainWheel.getSelectionItem() + arrayWheelsAdapter.getItemValue(subWheel.getCurrentPosition()) + "班");
            // The class name and class id are both read at the class wheel's current position.
            classId = arrayWheelsAdapter.getClassId(subWheel.getCurrentPosition());
            gradeName = (String) mainWheel.getSelectionItem();
            className = arrayWheelsAdapter.getItemValue(subWheel.getCurrentPosition());

            Map<String, String> map = new HashMap<>();
            map.put("className", className);
            map.put("gradeName", gradeName);
            map.put("classId", classId);
            // Posts the new class under the gradeName message before this screen reloads its own
            // list.
            ClassEvent.postHasData(ClassEvent.Message.gradeName, map);
            netWork();
            materialDialog.dismiss();
        });
        materialDialog.show();
        materialDialog.getButtonctAccept().setText("确定");
        materialDialog.getButtonctCancel().setText("取消");
    }

    private List<String> createMainDatas() {//年级

        gradeNameList = new ArrayList<>();
        List<ClassesInfo> classesInfos = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.UserId.eq(loginModel.getData().getTeacherId())).build().list();
        if (classesInfos.size() > 0) {
            for (int i = 0; i < classesInfos.size(); i++) {
                gradeNameList.add(classesInfos.get(i).getGradeName());
            }
            Set<String> gradeNames = new HashSet<String>();
            List<String> newList = new ArrayList<String>();
            // Keeps the first occurrence of each grade in query order. For example, cached grades
            // A, B, A, C give A, B, C.
            for (Object object : gradeNameList) {
                if (gradeNames.add((String) object)) {
                    newList.add((String) object);
                }
            }
            gradeNameList.clear();
            gradeNameList.addAll(newList);
        }
        return gradeNameList;
    }

    private HashMap<String, List<ClassesInfo>> createSubDatas() {//班级


        HashMap<String, List<ClassesInfo>> lHashMap = new HashMap<>();
        for (int i = 0; i < gradeNameList.size(); i++) {
            // Runs one query per grade, filtered by both teacher id and grade name, so each map
            // entry holds that grade's classes for this teacher.
            List<ClassesInfo> classesInfos = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.UserId.eq(loginModel.getData().getTeacherId()), ClassesInfoDao.Properties.GradeName.eq(gradeNameList.get(i))).build().list();
            lHashMap.put(gradeNameList.get(i), classesInfos);
        }
        return lHashMap;
    }

    private ClassesInfoDao getClassesInfoDao() {

        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    @OnClick({R.id.iv_back, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.tv_class:
                showDialog();
                break;
        }
    }

    @Override
    public void onRefresh() {
        netWork();
    }

    @Override
    public void afterBLExecuted(int apiType, Object responseBean) {
        if (isFinishing()) {
            return;
        }
        if (apiType == 1) {
            ReportInfo reportInfo = (ReportInfo) responseBean;
            // Stopped before the null check, so a null reply still ends the refresh spinner.
            swipeRefreshLayout.setRefreshing(false);
            if (reportInfo != null) {
                int code = reportInfo.getCode();
                // Code -1 shows the server's message, and code 0 shows the rows, or the empty view
                // if the list is null or empty. Any other code shows a generic retry message.
                // Every path except rows being present clears the list.
                if (code == -1) {
                    ToastUtil.show(reportInfo.getMessage());
                    reportAdapter.getData().clear();
                    reportAdapter.notifyDataSetChanged();
                    return;
                } else if (code == -1 || code == 0) {
                    reportList = reportInfo.getData().getListExamSubject();
                    if (reportList != null && reportList.size() > 0) {
                        reportAdapter.setNewData(reportList);
                    } else {
                        reportAdapter.getData().clear();
                        reportAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(getString(R.string.please_try_again_later));
                    reportAdapter.getData().clear();
                    reportAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }
}
