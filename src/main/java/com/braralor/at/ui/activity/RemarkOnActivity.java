/*
 * Shows and submits a teacher's exam remark for one student. initView reads the ids from the
 * intent, sets the title and the three template tags, and fetches any existing remark as task 1.
 * afterBLExecuted then either shows that remark read-only through fillConText or opens the editor.
 * Tapping tvLookFormMenu posts the trimmed text as task 2 on the same async task, and success
 * closes the screen; tvAmend switches a saved remark back to editing.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.RemarkOnAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.RemarkOnBean;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.LineBreakLayout;

import java.util.ArrayList;

/**
 * 点评
 */

public class RemarkOnActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_look_form_menu)
    TextView tvLookFormMenu;
    @Bind(R.id.home_tag)
    TextView homeTag;
    @Bind(R.id.laybel_layout)
    LineBreakLayout laybelLayout;
    @Bind(R.id.tv_content)
    EditText tvContent;
    @Bind(R.id.tv_leng)
    TextView tvLeng;
    @Bind(R.id.tv_titile)
    TextView tvTitile;
    @Bind(R.id.tv_mess)
    TextView tvMess;
    @Bind(R.id.max_layout)
    LinearLayout maxLayout;
    @Bind(R.id.tv_amend)
    TextView tvAmend;
    private String classId;
    private String studentId;
    private String studentName;
    private String projectId;
    private String subjectId;
    /**
     * Created in netWork and reused for the submit in onViewClicked, so submitting relies on
     * initView having run.
     */
    private RemarkOnAsyncTask mRemarkOnAsyncTask;
    /**
     * Template texts in the same order as lable; a tag's index in lable selects the text here.
     */
    private String[] strArry;
    private ArrayList<String> lable;
    private RemarkOnBean.DataBean mRemarkBean;
    private String schoolId;


    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {


        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        classId = intent.getStringExtra("classId");
        studentId = intent.getStringExtra("studentId");
        studentName = intent.getStringExtra("studentName");
        projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");

        tvTitile.setText(studentName + "考试点评");
        // These resource strings are what fill the editor. The literal labels below are what the
        // tags display and what onTagClick matches against.
        strArry = new String[]{getResources().getString(R.string.excellent), getResources().getString(R.string.rate_progress), getResources().getString(R.string.keep_trying)};
        lable = new ArrayList<>();
        lable.add("成绩优异");
        lable.add("有进步");
        lable.add("继续努力");
        laybelLayout.setLables(lable, true);

        netWork();
    }

    private void netWork() {
        mRemarkOnAsyncTask = new RemarkOnAsyncTask(this);
        // Task 1 sends projectId, subjectId and studentId in that order; its result returns to
        // afterBLExecuted under id 1.
        mRemarkOnAsyncTask.doInBackground(this, 1, RemarkOnBean.class, projectId, subjectId, studentId);
    }

    @Override
    public void afterBLExecuted(int taskId, Object dataObj) {
        super.afterBLExecuted(taskId, dataObj);
        if (isFinishing()) {
            return;
        }
        if (taskId == 1 || taskId == 2) {
            RemarkOnBean bean = (RemarkOnBean) dataObj;
            if (bean != null) {
                if (bean.getCode() == 0) {

                    if (taskId == 2) {
                        ToastUtil.show("提交成功");
                        finish();

                    } else {
                        maxLayout.setVisibility(View.VISIBLE);
                        mRemarkBean = bean.getData();
                        // A non-empty evaluate string means a remark already exists, so the
                        // read-only view is chosen; an empty one opens the editor.
                        fillConText(!CheckUtils.isEmpty(bean.getData().getEvaluate()), bean.getData());
                    }
                } else {
                    // On a non-zero code the server's message is shown only when it is present;
                    // otherwise nothing is shown.
                    if (!CheckUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.show(bean.getMessage());
                    }

                }
            }
        }
    }

    /***
     * @param isSpecial 已评价是true  编辑时是false
     * */
    private void fillConText(boolean isSpecial, RemarkOnBean.DataBean dataBean) {
        // Read-only mode hides the templates, disables the editor, and greys out and disables the
        // submit text, so nothing can be sent until tvAmend is tapped.
        if (isSpecial) {
            laybelLayout.setVisibility(View.GONE);
            homeTag.setText("已评价");
            tvMess.setText(dataBean.getDataTime());
            tvAmend.setVisibility(View.VISIBLE);
            tvContent.setText(dataBean.getEvaluate());
            tvContent.setEnabled(false);
            tvLookFormMenu.setTextColor(getColors(R.color.galy_fa));
            tvLookFormMenu.setEnabled(false);

        } else {
            // This branch never reads dataBean and never sets the editor's text, so any text
            // already in the editor is kept for revision.
            laybelLayout.setVisibility(View.VISIBLE);
            homeTag.setText("老师评语");
            tvMess.setText("可根据学生情况选择相应评语模板");
            tvAmend.setVisibility(View.GONE);
            tvContent.setEnabled(true);
            /***当从已评改到编辑的时候  吧光标定位到最后*/
            tvContent.setSelection(tvContent.getText().toString().length());
            tvLookFormMenu.setTextColor(getColors(R.color.back_f2));
            tvLookFormMenu.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        laybelLayout.setTagClickListener(new LineBreakLayout.onTagClickListener() {
            @Override
            public void onTagClick(String text) {
                // Maps a tapped tag back to its template. For example, tapping 有进步 gives index 1
                // and puts strArry[1] in the editor with the cursor at its end; unknown text gives
                // -1 and nothing changes.
                int index = lable.indexOf(text);
                if (index != -1) {

                    tvContent.setText(strArry[index]);
                    tvContent.setSelection(strArry[index].length());
                }
            }
        });
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the current length over 200; for example, 37 characters reads 37/200. It
                // only updates this counter and does not limit input.
                int num = charSequence.length();
                tvLeng.setText(num + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_remark_on;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the click handlers through
        // RemarkOnActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_amend, R.id.tv_look_form_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_amend:
                // tvAmend is visible only in read-only mode, which is reached after
                // afterBLExecuted has set mRemarkBean.
                fillConText(false, mRemarkBean);
                break;
            case R.id.tv_look_form_menu:
                String trim=tvContent.getText().toString().trim();
                // Text that is empty after trimming sends nothing. Otherwise task 2 carries
                // projectId, schoolId, studentId, teacherId, teacherName, classId, subjectId and
                // the trimmed text, with the teacher details taken from App config.
                if (!CheckUtils.isEmpty(trim)){
                    String teacherName = App.getInstance().getConfig("teacherName");
                    String teacherId=App.getInstance().getConfig("teacherId");
                    mRemarkOnAsyncTask.doInBackground(this, 2, RemarkOnBean.class, projectId, schoolId, studentId,teacherId, teacherName, classId, subjectId,trim);
                }
                break;
        }
    }


}
