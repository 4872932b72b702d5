/*
 * Shows the marking progress of one exam project in a RecyclerView. initView reads the project id
 * from the launching Intent, starts a query task with request code 1 and attaches an adapter whose
 * header is a fixed four-stage strip built locally rather than from the server reply. When the
 * reply comes back, afterBLExecuted replaces the list rows with the returned progress entries and
 * leaves the header untouched.
 */
package com.braralor.at.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.QueryProjectMarkingProgressAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ExamProject;
import com.braralor.at.model.ExamSchedule;
import com.braralor.at.ui.adapter.ExamScheduleAdapter;
import com.braralor.at.ui.adapter.OtherExamScheduleAdapter;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 考试进度
 */

public class ExamScheduleActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private GridView gridView;
    private String projectId;
    private List<ExamProject.DataBean.ProgressBean> examScheduleList = new ArrayList<>();
    private OtherExamScheduleAdapter examScheduleAdapter;
    private TextView tv_project_name;
    private View headerView;

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_schedule;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This is null if the launcher put no "projectId" extra, and it is passed unchanged to the
        // query.
        projectId = getIntent().getStringExtra("projectId");
        netWork();
        initAdapter();

    }

    private void netWork() {
        // Request code 1 is the value afterBLExecuted checks to route the ExamProject reply back
        // to this screen.
        new QueryProjectMarkingProgressAsyncTask(this).doInBackground(this, 1, ExamProject.class,projectId);
    }

    private void initAdapter() {
        //考试进度Item
        examScheduleAdapter = new OtherExamScheduleAdapter(R.layout.layout_other_exam_schedule_item, examScheduleList);
        examScheduleAdapter.openLoadAnimation(1);
        // The header is attached once here; afterBLExecuted later replaces only the row data below
        // it.
        examScheduleAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(examScheduleAdapter);


    }

    private View getHeaderView() {
        //HeaderView
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_exam_schedule_header, null);
        tv_project_name = (TextView) headerView.findViewById(R.id.tv_project_name);
        gridView = (GridView) headerView.findViewById(R.id.gridView);
        // The loop body runs once, with i equal to 0, and adds four stages in display order.
        List<ExamSchedule> list = new ArrayList<>();
        ExamScheduleAdapter adapter = new ExamScheduleAdapter(context, true);
        for (int i = 0; i < 1; i++) {
            ExamSchedule examSchedule = new ExamSchedule();
            examSchedule.setName("考试开始");
            examSchedule.setSelect(true);
            examSchedule.setCurrent(false);
            list.add(examSchedule);

            examSchedule = new ExamSchedule();
            examSchedule.setName("答题卡扫描");
            examSchedule.setSelect(true);
            examSchedule.setCurrent(false);
            list.add(examSchedule);

            examSchedule = new ExamSchedule();
            examSchedule.setName("阅卷");
            examSchedule.setSelect(true);
            // Only the marking stage is flagged current. The first three stages are selected and
            // score release is not, so the strip shows marking in progress for every project.
            examSchedule.setCurrent(true);
            list.add(examSchedule);

            examSchedule = new ExamSchedule();
            examSchedule.setName("成绩发布");
            examSchedule.setSelect(false);
            examSchedule.setCurrent(false);
            list.add(examSchedule);
        }
        adapter.setList(list);
        gridView.setAdapter(adapter);
        return headerView;

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 监听器
     */
    @Override
    protected void initListener() {

    }


    @Override
    public void afterBLExecuted(int api, Object returnEntity) {
        // Replies with any other request code are ignored, and a null entity is dropped with no
        // message.
        if (api == 1) {
            ExamProject entity = (ExamProject) returnEntity;
            if (entity != null) {
                if (entity.getCode()==0){
                    // The field is replaced by the server list even when that list is null or
                    // empty.
                    examScheduleList = entity.getData().getProgress();
                    // Adapter data is swapped only for a non-empty list, so an empty or null reply
                    // leaves the rows shown before.
                    if (examScheduleList!=null&&examScheduleList.size()>0){
                        examScheduleAdapter.setNewData(examScheduleList);

                    }

                }else {
                    // Any non-zero code is reported with the same generic network-error toast.
                    ToastUtil.show("网络异常  请稍后再试");
                }
            }

        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }
}
