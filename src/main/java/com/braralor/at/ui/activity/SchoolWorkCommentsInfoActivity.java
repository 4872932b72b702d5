/*
 * Shows a paged list of teacher comments for one project, subject and class, and lets the teacher
 * pick a student and send a new comment. The list fetch and the send go through the same async
 * task, with request index 1 for the list and 2 for the send, and afterBLExecuted branches on that
 * index. onRefresh, onLoadMoreRequested and the result handler share refreshState and pageIndex,
 * which decide whether a response replaces the list, is appended to it, or undoes a failed page
 * step. The student pick comes back through onActivityResult and fills submitId, which the send
 * button requires.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.SchoolWorkCommentsInfoAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.TeacherComment;
import com.braralor.at.ui.adapter.SchoolWorkCommentInfoAdapter;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SchoolWorkCommentsInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SchoolWorkCommentsInfoAsyncTask schoolWorkCommentsInfoAsyncTask;
    /**
     * Holds the comments given to the adapter when it is created; each list response reassigns it
     * to the fetched page, which is then either set as the adapter data or appended.
     */
    private List<TeacherComment.DataBean.ListCommentBean> commentList = new ArrayList<>();
    private SchoolWorkCommentInfoAdapter schoolWorkCommentInfoAdapter;
    private View headerView;
    private String classId;
    private String projectId;
    private String subjectId;
    /**
     * Page counter, starting at 0 and sent as a string; it goes up by one for each load-more and
     * back to 0 on refresh, so the first load and every refresh ask for page 0.
     */
    private int pageIndex = 0;
    private int pageSize = 3;
    /**
     * Either "refresh" or "loading"; it is set just before each list request so the response
     * handler knows whether to replace or append and which spinner to stop.
     */
    private String refreshState = "refresh";
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_class)
    TextView tvClass;
    private TextView tv_name;
    private TextView tv_project_name;
    private RelativeLayout rl_name;
    /**
     * Id of the student picked in StudentListActivity; empty until a pick returns and reset to
     * empty after a successful send, so each comment needs a fresh pick.
     */
    private String submitId;
    /**
     * Submission text returned with the pick; it is shown in the header and sent along with the
     * typed comment.
     */
    private String contents;

    @Override
    protected void initView() {
        classId = getIntent().getStringExtra("classId");
        projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");
        schoolWorkCommentsInfoAsyncTask = new SchoolWorkCommentsInfoAsyncTask(this);
        // The first page is requested with pageIndex 0 and refreshState "refresh", so its response
        // replaces the adapter data.
        netWork();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        initAdapter();
        closeKeyboard();

    }

    private void netWork() {
        // Sends request index 1 with TeacherComment as the response type; the paging values go out
        // as strings, for example page 2 of size 3 as "2" and "3".
        schoolWorkCommentsInfoAsyncTask.doInBackground(this, 1, TeacherComment.class, projectId, subjectId, classId, pageIndex + "", pageSize + "");
    }

    private void initAdapter() {
        schoolWorkCommentInfoAdapter = new SchoolWorkCommentInfoAdapter(R.layout.layout_school_work_info_item, commentList);
        schoolWorkCommentInfoAdapter.setOnLoadMoreListener(this);
        schoolWorkCommentInfoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        schoolWorkCommentInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Building the header also wires the student picker and sets the tv_name, tv_project_name
        // and rl_name fields that onActivityResult later writes to.
        schoolWorkCommentInfoAdapter.addHeaderView(getHeaderView());
        recyclerView.setAdapter(schoolWorkCommentInfoAdapter);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_work_comments_info;
    }

    @Override
    protected void initData() {

    }

    /**
     * 添加头布局
     */
    private View getHeaderView() {

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_school_work_info_header, null, false);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_project_name = (TextView) headerView.findViewById(R.id.tv_project_name);
        rl_name = (RelativeLayout) headerView.findViewById(R.id.rl_name);
        RelativeLayout rl_select_class = (RelativeLayout) headerView.findViewById(R.id.rl_select_class);
        // Opens the student list with the same class, project and subject ids under request code
        // 1; the chosen student comes back in onActivityResult.
        rl_select_class.setOnClickListener(v -> {

            Intent intent = new Intent(this, StudentListActivity.class);
            intent.putExtra("classId", classId);
            intent.putExtra("projectId", projectId);
            intent.putExtra("subjectId", subjectId);
            startActivityForResult(intent, 1);
        });

        tv_project_name.setText(getIntent().getStringExtra("projectName"));

        return headerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves submitId and the header as they
        // were.
        if (-1 == resultCode) {
            contents = data.getExtras().getString("submitContent");
            submitId = data.getExtras().getString("submitId");

            // With no submission text the name row is hidden, but submitId is still taken from the
            // result.
            if (StringUtil.isNotEmpty(contents)) {
                tv_name.setText(contents);
                rl_name.setVisibility(View.VISIBLE);
            } else {
                rl_name.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.btn_send, R.id.iv_back, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:

                String content = editText.getText().toString();

                // Sending is blocked when no student id is picked.
                if (StringUtil.isEmpty(submitId)) {
                    ToastUtil.show("请选择学生！");
                    return;
                }

                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("评论内容不能为空！");
                    return;
                }
                // Request index 2 with BaseModel as the response type; it sends the picked
                // submission text in contents along with the typed comment.
                schoolWorkCommentsInfoAsyncTask.doInBackground(this, 2, BaseModel.class, projectId, subjectId, classId, submitId, contents, content);
                break;

            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;

            case R.id.tv_class:

                break;
        }

    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 0 with size 3 and marks the state so the response replaces the
        // list rather than appending to it.
        refreshState = "refresh";
        pageIndex = 0;
        pageSize = 3;
        netWork();
    }

    @Override
    public void onLoadMoreRequested() {
        refreshState = "loading";
        // The page counter moves forward before the request; endLoadingAfterFailure steps it back
        // if the request fails, so a retry asks for the same page.
        pageIndex++;
        // The request is posted to the RecyclerView's message queue instead of being sent straight
        // from the adapter's load-more callback.
        recyclerView.post(() -> {
            netWork();
        });
    }

    @Override
    public void afterBLExecuted(int index, Object response) {
        switch (index) {
            case 1:
                TeacherComment teacherComment = (TeacherComment) response;
                if (teacherComment != null) {
                    // A non-zero code counts as failure: the user is asked to retry, and the
                    // spinner or the load-more footer is reset.
                    if (teacherComment.getCode() != 0) {
                        ToastUtil.show(getString(R.string.please_try_again_later));
                        endLoadingAfterFailure();
                        return;
                    }
                    commentList = teacherComment.getData().getListComment();

                    // An empty page while loading means there is no more data, so the footer shows
                    // its end state; on refresh it only stops the spinner and leaves the old rows
                    // in place.
                    if (commentList.size() > 0) {

                        if ("refresh".equals(refreshState)) {
                            schoolWorkCommentInfoAdapter.setNewData(commentList);
                            swipeRefreshLayout.setRefreshing(false);
                        } else if ("loading".equals(refreshState)) {
                            schoolWorkCommentInfoAdapter.addData(commentList);
                            schoolWorkCommentInfoAdapter.loadMoreComplete();
                        }

                    } else {
                        if ("loading".equals(refreshState)) {
                            schoolWorkCommentInfoAdapter.loadMoreEnd();
                        }

                        if ("refresh".equals(refreshState)) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                } else {
                    // A null response is handled like an error code, but without the toast.
                    endLoadingAfterFailure();
                }

                break;

            case 2:
                BaseModel baseModel = (BaseModel) response;
                if (baseModel != null) {
                    if (baseModel.getCode() != 0) {
                        ToastUtil.show(baseModel.getMessage());
                        return;
                    }
                    editText.setText("");
                    // Clearing submitId forces a new student pick before the next send.
                    submitId = "";
                    ToastUtil.show("评论成功!");
                    closeKeyboard();
                }
                break;
        }
    }

    private void endLoadingAfterFailure() {
        if ("loading".equals(refreshState)) {
            // Example: load-more had moved pageIndex from 1 to 2; on failure it goes back to 1,
            // and the next load-more asks for page 2 again.
            pageIndex--;
            schoolWorkCommentInfoAdapter.loadMoreFail();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor yet, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
