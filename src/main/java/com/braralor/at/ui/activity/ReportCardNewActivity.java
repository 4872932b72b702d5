/*
 * Shows one exam project's report card as a tab strip over a pager of ReportNewFragment pages.
 * There is one page per subject, plus a leading page that covers all subjects together. initView
 * reads the project, class and school identifiers and the subject list from the launching intent,
 * starts a type-4 request asking whether answers can be marked, and builds the pages. The reply
 * lands in afterBLExecuted, which stores the result for getAnswerBean to hand out. The menu text
 * opens StudentScoreActivity with the same identifiers.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.braralor.at.R;
import com.braralor.at.asynctask.StudentScoreAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.PermissionManageBean;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.ui.adapter.ReportCardPagerAdapter;
import com.braralor.at.ui.fragment.ReportNewFragment;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;

public class ReportCardNewActivity extends BaseActivity {
    @Bind(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.contentViewPager)
    ViewPager contentViewPager;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_look_form_menu)
    TextView tvLookFormMenu;
    @Bind(R.id.tv_project)
    TextView tvProject;

    private ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> subjectIdData;

    private StudentScoreAsyncTask studentScoreAsyncTask;//查询答案是否可批改

    private StudentScoreModel.DataBean studentBean;

    private boolean paperMarkStatus;

    private String projectName;
    private String projectTime;
    /**
     * Holds the subjects exactly as received, without the combined entry, so the score screen gets
     * only real subjects.
     */
    private ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> subjectIdNewData = new ArrayList<>();
    private String projectId;
    private String className;
    private String gradeName;
    private String classId;
    private String schoolId;

    @Override
    protected int getContentView() {
        return R.layout.activity_report_new_card;
    }

    @Override
    protected void initView() {
         // The caller must supply the subjectIds list, since every later step in this method
         // copies or iterates it.
         subjectIdData = getIntent().getParcelableArrayListExtra("subjectIds");
         projectName = getIntent().getStringExtra("projectName");
        projectTime = getIntent().getStringExtra("projectTime");
        projectId=getIntent().getStringExtra("projectId");
        className=getIntent().getStringExtra("className");
        gradeName=getIntent().getStringExtra("gradeName");
        classId=getIntent().getStringExtra("classId");
        schoolId=getIntent().getStringExtra("schoolId");
        // Copied before the combined entry is inserted below, so this list never contains that
        // entry.
        subjectIdNewData.addAll(subjectIdData);
        studentScoreAsyncTask = new StudentScoreAsyncTask(this);
        getAnswerEnabled();
        // Joins the subject ids with commas and no trailing comma. For ids 3, 5 and 9 the result
        // is "3,5,9", which becomes the authorised ids of the combined page.
        StringBuffer buffer =new StringBuffer();
        for( int i =0;i<subjectIdData.size();i++){
          buffer.append(subjectIdData.get(i).getSubjectId());
             if(i <subjectIdData.size()-1){
                 buffer.append(",");
             }
        }
        PermissionManageBean.DataBean.AuthSubjectListBean dataBean=new PermissionManageBean.DataBean.AuthSubjectListBean(
                "全部","000",buffer.toString());
        // Inserting at index 0 makes the combined page the first tab. From here on, subjectIdData
        // has one more entry than the intent supplied.
        subjectIdData.add(0,dataBean);
        String[] mTitles = new String[subjectIdData.size()];
        ArrayList<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < subjectIdData.size(); i++) {
            PermissionManageBean.DataBean.AuthSubjectListBean subjectListBean = subjectIdData.get(i);
            mTitles[i] = subjectListBean.getSubjectName();
            // Each page gets its own subject's authorised ids and the value held in
            // paperMarkStatus while this loop runs.
            mFragments.add(ReportNewFragment.newInstance(subjectListBean.getAuthSubjectIds(),projectId,subjectListBean.getSubjectId(),classId,projectTime,schoolId,paperMarkStatus));
        }

        ReportCardPagerAdapter adapter = new ReportCardPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        contentViewPager.setAdapter(adapter);
        // With n subjects there are n + 1 pages, so a limit of n keeps every page alive. For
        // example, 3 subjects give 4 pages and a limit of 3.
        contentViewPager.setOffscreenPageLimit(subjectIdData.size() - 1);
        slidingTabLayout.setViewPager(contentViewPager);
    }

    //获取答案是否可批改
    public void getAnswerEnabled() {
        // Type 4 tags this request so afterBLExecuted can tell its reply apart from others.
        studentScoreAsyncTask.doInBackground(this, 4, StudentScoreModel.class, projectId);
    }

    @Override
    protected void initData() {
        tvProject.setText(projectName);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int apiType, Object responseBean) {
        super.afterBLExecuted(apiType, responseBean);
        if (isFinishing()) {
            return;
        }
        // Only a reply tagged 4 is handled, and a null reply is ignored. A nonzero code shows the
        // server's message instead of storing data.
        if (apiType == 4) {
            StudentScoreModel studentScoreModel = (StudentScoreModel) responseBean;
            if (studentScoreModel != null) {
                if (studentScoreModel.getCode() != 0) {
                    ToastUtil.show(studentScoreModel.getMessage());
                } else {
                    studentBean = studentScoreModel.getData();
                    paperMarkStatus=studentScoreModel.getData().isPaperMarkStatus();
                }
            }
        }


    }

    /**
     * Returns null until a successful type-4 reply has been stored.
     */
    public StudentScoreModel.DataBean getAnswerBean() {
        return studentBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_look_form_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_look_form_menu:
                // Passes subjectIdNewData rather than subjectIdData, so the combined entry is not
                // forwarded. It also sets reportStatus to true.
                IntentUtil.startActivity(StudentScoreActivity.class,new Intent().putParcelableArrayListExtra("subjectIds",subjectIdNewData)
                .putExtra("reportStatus",true)
                .putExtra("className",className)
                .putExtra("gradeName",gradeName)
                .putExtra("projectId",projectId)
                .putExtra("classId",classId));

                break;
        }
    }
}
