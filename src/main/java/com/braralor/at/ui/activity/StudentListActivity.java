/*
 * Shows the students of one class with their scores for the project and subject given in the
 * intent extras, lets the user tick rows one at a time or all together, and returns the ticked
 * students to the calling screen. The student list comes back through afterBLExecuted under code
 * 1. Only when that list is non-empty is a second request sent under code 3. Its answer sets
 * paperMarkStatus, which decides whether a row's tv_check opens the answer sheet or only shows a
 * toast. Submitting builds two comma-joined strings, one of names and one of ids, and finishes
 * with RESULT_OK.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.PaperAnalysisAsyncTask;
import com.braralor.at.asynctask.StudentScoreAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.ui.activity.newPapers.AnsweSheetActivity;
import com.braralor.at.ui.adapter.StudentListAdapter;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class StudentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts empty so the adapter has a list before the first response arrives. It is later
     * replaced by the list from the response, or by an empty list when the response has none.
     */
    private List<StudentScoreModel.DataBean.ItemsBean> scoreList = new ArrayList<>();
    private StudentListAdapter studentListAdapter;
    /**
     * Created once in initView and reused for each code-3 paper-status request.
     */
    private PaperAnalysisAsyncTask paperAsyncTask;
    /**
     * Row index of the most recent child click, written before the click is handled.
     */
    private int position;
    private View emptyView;
    /**
     * Stays false until a code-3 response with code 0 sets it, so tv_check shows the 暂无原卷 toast
     * until then.
     */
    private boolean paperMarkStatus;
    private String classId;
    private String projectId;
    private String subjectId;

    @Override
    protected int getContentView() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void initView() {
        paperAsyncTask = new PaperAnalysisAsyncTask(this);
        // Inflated without a parent so it can later be handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The class, project and subject ids are read from the intent once and kept in fields,
        // because the score request, the paper-status request and the answer-sheet launch each
        // need them.
        classId = getIntent().getStringExtra("classId");
        projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");
        netWork(classId);
        initAdapter();
    }

    @Override
    protected void initData() {

    }

    public void netWork(String classId) {
        // Sends request code 1, which afterBLExecuted handles as the student score list; the
        // teacher id is read from the app config on each call.
        new StudentScoreAsyncTask(this).doInBackground(this, 1, StudentScoreModel.class, classId, App.getInstance().getConfig("teacherId"), projectId, subjectId);
    }

    private void initAdapter() {
        // The adapter starts on the initial empty scoreList; afterBLExecuted later swaps in the
        // response's list through setNewData.
        studentListAdapter = new StudentListAdapter(R.layout.layout_student_list_item, scoreList);
        studentListAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(studentListAdapter);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in the field before the switch so the selected row is known outside this
                // callback.
                StudentListActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.rl_list:
                        // Flips the row's selection flag; notifyDataSetChanged then redraws every
                        // row so the change shows.
                        if (scoreList.get(position).isSelect()) {
                            scoreList.get(position).setSelect(false);
                        } else {
                            scoreList.get(position).setSelect(true);
                        }
                        studentListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_check:
                        if (!paperMarkStatus) {
                            ToastUtil.show("暂无原卷");
                        } else {
                            // The student id comes from the adapter's item at the clicked
                            // position, and subject and project come from the intent, so the
                            // answer sheet opens for this student's paper.
                            IntentUtil.startActivity(AnsweSheetActivity.class, new Intent().putExtra("subjectid", subjectId).putExtra("projectId", projectId).putExtra("studentId", studentListAdapter.getItem(position).getStudentId()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }


    private void showDialogs(String content) {
        MaterialDialog collectDialog = new MaterialDialog(this, "原卷", content);
        collectDialog.setOnCancelButtonClickListener(v -> collectDialog.dismiss());
        collectDialog.setOnAcceptButtonClickListener(v -> {
            collectDialog.dismiss();
        });
        collectDialog.show();
        collectDialog.getButtonctAccept().setText("确定");
        collectDialog.getButtonctCancel().setText("取消");
    }

    @Override
    public void afterBLExecuted(int from, Object data) {
        switch (from) {
            case 1:
                StudentScoreModel scoreModel = (StudentScoreModel) data;
                // A null result does nothing. A non-zero code shows a toast and leaves the list as
                // it was.
                if (scoreModel != null) {
                    if (scoreModel.getCode() != 0) {
                        ToastUtil.show("未找到考试项目");
                        return;
                    } else {
                        scoreList = scoreModel.getData().getItems();
                        if (scoreList == null) {
                            scoreList = new ArrayList<>();
                        }
                        // The paper-status request goes out only for a non-empty list, so an empty
                        // class keeps paperMarkStatus false and only shows the no-data view.
                        if (scoreList != null && scoreList.size() > 0) {
                            paperAsyncTask.doInBackground(this, 3, StudentScoreModel.class, projectId);
                            studentListAdapter.setNewData(scoreList);
                        } else {
                            studentListAdapter.setEmptyView(emptyView);
                        }
                    }
                }
                break;
            case 3:
                StudentScoreModel scoreModel1 = (StudentScoreModel) data;
                if (scoreModel1 != null) {
                    if (scoreModel1.getCode() != 0) {
                        // On failure, paperMarkStatus keeps its previous value and the server's
                        // message is shown.
                        ToastUtil.show(scoreModel1.getMessage());
                        return;
                    } else {
                        //原卷标识
                        paperMarkStatus = scoreModel1.getData().isPaperMarkStatus();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.tv_all:
                // The button's own label is the state: 全选 selects every row and switches the label
                // to 取消, and 取消 does the reverse. Any other label leaves the rows unchanged.
                if (tvAll.getText().equals("全选")) {
                    tvAll.setText("取消");
                    for (int i = 0; i < scoreList.size(); i++) {
                        scoreList.get(i).setSelect(true);
                    }
                    studentListAdapter.notifyDataSetChanged();
                } else if (tvAll.getText().equals("取消")) {
                    tvAll.setText("全选");
                    for (int i = 0; i < scoreList.size(); i++) {
                        scoreList.get(i).setSelect(false);
                    }
                    studentListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_submit:
                String content = "";
                String submitId = "";
                // Each selected student adds its name and id followed by a comma, so the strings
                // keep a trailing comma. For example, selected Li (id 7) and Wang (id 9) give
                // "Li,Wang," and "7,9,". With nothing selected, both strings are empty.
                for (int i = 0; i < scoreList.size(); i++) {
                    if (scoreList.get(i).isSelect()) {
                        String name = scoreList.get(i).getStudentName();
                        content = content + name + ",";

                        String id = scoreList.get(i).getStudentId();
                        submitId = submitId + id + ",";
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("submitContent", content);
                intent.putExtra("submitId", submitId);
                // -1 is Activity.RESULT_OK, so the caller receives the two strings as a successful
                // result.
                setResult(-1, intent);
                App.getInstance().finishActivity();
                break;
        }
    }
}
