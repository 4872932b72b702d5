/*
 * Shows a feedback form that sends the typed text to the server and offers a phone-call shortcut.
 * initView reads the phone, teacher id and teacher name from App config once. Tapping submit
 * checks the text and hands it, with those values and the device model, to AnswerAsyncTask under
 * task code 2; the reply comes back through afterBLExecuted. Tapping tv_phone requests CALL_PHONE
 * under request code 100, and PermissionGen, fed from onRequestPermissionsResult, then calls
 * doSomething or doFailSomething.
 */
package com.braralor.at.ui.activity.newPapers;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.AnswerAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.OriginalPaperNewBean;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class FeedbackActivity extends BaseActivity{


    @Bind(R.id.activity_feedback)
    LinearLayout activityFeedback;
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.feedback_edit)
    EditText feedbackEdit;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Created in initView, so sendFeedback relies on initView having run first.
     */
    private AnswerAsyncTask mAnswerAsyncTask;
    /**
     * teacherId, teacherName and usephone are loaded once in initView and reused by every submit.
     */
    private String teacherId;
    private String teacherName;
    private String usephone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches listeners that call onViewClicked, through
        // FeedbackActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mAnswerAsyncTask = new AnswerAsyncTask(this);
        teacherId = App.getInstance().getConfig("teacherId");
        usephone = App.getInstance().getConfig("loginPhone");
        teacherName = App.getInstance().getConfig("teacherName");
        toolbarTitle.setText("在线客服");
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler covers the three clickable ids; any other id matches no case and does nothing.
     */
    @OnClick({R.id.back_tv, R.id.submit,R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.submit:
                sendFeedback();
                break;
            case R.id.tv_phone:
                getPermission();
                break;
        }
    }

    /**
     * Receives the async result; it returns early when CheckUtils reports the result null or the
     * activity is finishing, so a closing screen gets no toast and no text change.
     */
    @Override
    public void afterBLExecuted(int taskCode, Object result) {
        if (CheckUtils.isNull(result) || isFinishing()) return;
        switch (taskCode) {
            // Code 2 is the task code that sendFeedback passes, so only feedback replies are
            // handled here.
            case 2:
                OriginalPaperNewBean mBean = (OriginalPaperNewBean) result;
                if (mBean != null) {
                    int code = mBean.getCode();
                    String message = mBean.getMessage();
                    // A nonzero code shows the server's message and keeps the typed text so it can
                    // be sent again; code 0 shows the thank-you toast and clears the field.
                    if (0 != code) {
                        ToastUtil.show(message);
                        return;
                    }
                    ToastUtil.show("您的意见我们已经收到，感谢您的反馈");
                    feedbackEdit.setText("");
                }
                break;
        }
    }



    /**
     * PermissionGen calls this when CALL_PHONE is granted for request code 100; ACTION_CALL dials
     * the fixed tel: number directly, which is why the permission must come first.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * Called instead when the permission is denied for code 100; only a toast is shown and no call
     * is made.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething(){
        ToastUtil.show("未获得拨打电话权限");
    }

    private void getPermission() {
        PermissionGen.with(FeedbackActivity.this)
                .addRequestCode(100)
                .permissions(Manifest.permission.CALL_PHONE)
                .request();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] paramArrayOfInt) {
        // Passing the result to PermissionGen is what triggers doSomething or doFailSomething;
        // super runs first for the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        PermissionGen.onRequestPermissionsResult(FeedbackActivity.this, requestCode, permissions, paramArrayOfInt);
    }

    private void sendFeedback() {
        String feedbackContent = feedbackEdit.getText().toString();
        // Empty text only shows a toast. Otherwise the arguments go in this order: context, task
        // code 2, the expected result class OriginalPaperNewBean, phone, teacher id, teacher name,
        // Build.MODEL, then the text.
        if (CheckUtils.isEmpty(feedbackContent)) {
            ToastUtil.show("输入不能为空");
        } else {
            mAnswerAsyncTask.doInBackground(
                    FeedbackActivity.this,
                    2,
                    OriginalPaperNewBean.class,
                    usephone,                    //电话
                    teacherId,                                             //用户id
                    teacherName,                                           //用户名
                    Build.MODEL,
                    feedbackContent
            );
        }
    }
}
