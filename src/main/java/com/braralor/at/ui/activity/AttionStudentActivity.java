/*
 * Lists score rows for a class and lets the teacher toggle a follow mark on each student. initView
 * reads classId, projectId and subjectId from the intent, sends request 1 with classId and the
 * teacherId from App config, and sets up the adapter. Tapping a child view of a row sends request
 * 2 (follow) or 3 (unfollow), chosen by the row's isIsFocus. afterBLExecuted handles every reply:
 * case 1 fills the list or shows the empty view, and cases 2 and 3 flip the tapped row's flag and
 * refresh. The tap and its reply share state through mRequesting and mPosition.
 */
package com.braralor.at.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.StudentScoreAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.ui.adapter.StudentScoreAdapter;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AttionStudentActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private StudentScoreAsyncTask studentScoreAsyncTask;
    private StudentScoreAdapter scoreAdapter;
    /**
     * Empty-state layout, set as the adapter's empty view when request 1 returns no rows.
     */
    private View views;
    private String projectId;
    private String subjectId;
    private String classId;
    private String studentId;
    /**
     * Index of the row whose follow request is pending. The reply updates adapter.getData() at
     * this index.
     */
    private int mPosition;
    private boolean mRequesting;
    /**
     * The adapter is built on this list, and case 1 replaces it with the server's item list.
     */
    private List<StudentScoreModel.DataBean.ItemsBean> scoreList = new ArrayList<>();


    @Override
    protected void initView() {
        views = LayoutInflater.from(AttionStudentActivity.this).inflate(R.layout.layout_report_nodata, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        classId = getIntent().getStringExtra("classId");
        projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");
        studentScoreAsyncTask = new StudentScoreAsyncTask(this);
        netWork(classId);
        initAdapter();
    }

    private void initAdapter() {
        scoreAdapter = new StudentScoreAdapter(R.layout.layout_student_score_item, scoreList);
        scoreAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(scoreAdapter);
    }

    public void netWork(String classId) {
        // Request 1 sends classId and the teacherId saved in App config.
        studentScoreAsyncTask.doInBackground(this, 1, StudentScoreModel.class, classId, App.getInstance().getConfig("teacherId"), "","");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped row so cases 2 and 3 can update it. A second tap before the
                // first reply is ignored.
                if (mRequesting) {
                    return;
                }
                mRequesting = true;
                mPosition = position;
                // A row not yet followed sends request 2 and a followed row sends 3, both with the
                // student id and classId. The matching reply sets the opposite flag.
                if (!scoreAdapter.getItem(position).isIsFocus())
                    studentScoreAsyncTask.doInBackground(AttionStudentActivity.this, 2, BaseModel.class, scoreAdapter.getItem(position).getStudentId(), classId);
                else {
                    studentScoreAsyncTask.doInBackground(AttionStudentActivity.this, 3, BaseModel.class, scoreAdapter.getItem(position).getStudentId(), classId);
                }
            }
        });
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        // The flag is cleared before the switch, so any reply to 2 or 3 unlocks the next tap, even
        // a null or failed one. E.g. tapping row 4 sets mRequesting true and mPosition 4; a code 2
        // reply sets mRequesting false and marks row 4 as followed.
        if (requestCode == 2 || requestCode == 3) {
            mRequesting = false;
        }
        switch (requestCode) {
            case 1:
                StudentScoreModel model = (StudentScoreModel) result;
                if (model != null) {
                    if (model.getCode() == 0) {
                        // A null or empty list shows the empty view instead of rows. A non-zero
                        // code shows a retry toast, and a null model does nothing.
                        scoreList = model.getData().getItems();
                        if (scoreList != null && scoreList.size() > 0)
                            scoreAdapter.setNewData(scoreList);
                        else
                            scoreAdapter.setEmptyView(views);
                    } else
                        ToastUtil.show(getString(R.string.please_try_again_later));
                }
                break;
            case 2:
                BaseModel submitModel = (BaseModel) result;
                if (submitModel == null) { ToastUtil.show(getString(R.string.please_try_again_later)); break; }
                int code = submitModel.getCode();
                if (code == 0) {
                    ToastUtil.show("关注成功");
                    // Uses the index saved at tap time, so it assumes the list has not been
                    // replaced between the tap and this reply.
                    scoreAdapter.getData().get(mPosition).setIsFocus(true);
                    scoreAdapter.notifyDataSetChanged();
                } else if (code == -1) {
                    ToastUtil.show(submitModel.getMessage());
                } else {
                    ToastUtil.show(getString(R.string.please_try_again_later));
                }
                break;
            case 3:
                BaseModel submitModel1 = (BaseModel) result;
                // A null reply and every non-zero code are treated alike: the retry toast, with
                // the flag left unchanged.
                if (submitModel1 != null && submitModel1.getCode() == 0) {
                    ToastUtil.show("取消关注成功");
                    scoreAdapter.getData().get(mPosition).setIsFocus(false);
                    scoreAdapter.notifyDataSetChanged();
                } else
                    ToastUtil.show(getString(R.string.please_try_again_later));
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_attion_student;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back is handled by App.getInstance().finishActivity() rather than by this activity's own
        // finish().
        App.getInstance().finishActivity();
    }
}
