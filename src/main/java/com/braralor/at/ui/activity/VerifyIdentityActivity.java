/*
 * Verifies the logged-in phone with an SMS code before a logoff. Tapping the code button opens a
 * dialog; on submit it sends request 5, and a successful reply supplies a validate code for
 * request 1. A successful request 1 starts a 60-second countdown on the button. Entering a code
 * enables the logout button, which sends request 4 with the phone and the trimmed code and opens
 * LogOutOkActivity on success. All replies arrive in afterBLExecuted keyed by these flags, and
 * every step shares the task and timer created in initData.
 */
package com.braralor.at.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.Listene.MyTextWatcher;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ForgetPasswordAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.model.MessageCode;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

public class VerifyIdentityActivity extends BaseActivity {

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.btn_code)
    TextView btnCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    private TimeCount time;
    private ForgetPasswordAsyncTask forgetPasswordAsyncTask;
    private String loginPhone;

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_identity;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("验证身份");
        // The phone is read from App's stored config under "loginPhone" and is used for every
        // request on this screen.
        loginPhone = App.getInstance().getConfig("loginPhone");
        tvAccount.setText(loginPhone);
    }

    @Override
    protected void initData() {
        // 60 seconds in total, ticking once per second.
        time = new TimeCount(60000, 1000);
        forgetPasswordAsyncTask = new ForgetPasswordAsyncTask(this);
    }

    @Override
    protected void initListener() {
        etCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The logout button is enabled at full opacity only while the trimmed code is
                // non-empty, and is dimmed to 0.6 otherwise; a code of only whitespace counts as
                // empty.
                if (!CheckUtils.isEmpty(etCode.getText().toString().trim())) {
                    tvLogout.setEnabled(true);
                    tvLogout.setAlpha(1.0f);
                } else {
                    tvLogout.setEnabled(false);
                    tvLogout.setAlpha(0.6f);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_tv, R.id.btn_code, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.btn_code:
                DialogTool.getSingleton().showLiveActionDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int type, Object data) {
                        // Request 5 goes first; its reply in afterBLExecuted triggers request 1.
                        forgetPasswordAsyncTask.doInBackground(VerifyIdentityActivity.this, 5, MessageCode.class, loginPhone);
                    }
                });
                break;
            case R.id.tv_logout:
                // The loading dialog is dismissed in afterBLExecuted, which does this first for
                // every flag.
                showLoadingDialog();
                forgetPasswordAsyncTask.doInBackground(this, 4, MessageCode.class, loginPhone, etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void afterBLExecuted(int actionFlag, Object data) {
        // Replies that arrive after the activity has started finishing are ignored before any view
        // is touched.
        if (isFinishing()) return;
        dissLoadingDialog();
        switch (actionFlag) {
            case 1://获取验证码
            case 4://校验注销验证码
                MessageCode messageCode = (MessageCode) data;
                // A null reply does nothing; a nonzero code toasts the server's message.
                if (messageCode != null) {
                    if (messageCode.getCode() == 0) {
                        if (actionFlag == 1) {
                            time.start();
                        } else if (actionFlag == 4) {//跳转注销成功页面
                            IntentUtil.startActivity(LogOutOkActivity.class);
                        }
                    } else {
                        ToastUtil.show(messageCode.getMessage());
                    }
                }
                break;
            case 5://  发送注销验证码
                MessageCode messageCode1 = (MessageCode) data;
                if (messageCode1 != null) {
                    if (messageCode1.getCode() == 0) {
                        // Sends the validateCode from request 5's reply into request 1, along with
                        // the phone and "LOGOFF".
                        forgetPasswordAsyncTask.doInBackground(this, 1, MessageCode.class, loginPhone, "LOGOFF", messageCode1.getData().getValidateCode());
                    } else {
                        ToastUtil.show(messageCode1.getMessage());
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching btnCode once the screen is gone.
        time.cancel();
    }

    class TimeCount extends CountDownTimer {// 参数依次为总时长,和计时的时间间隔
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enables the button so that a new code can be requested.
            btnCode.setEnabled(true);
            btnCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnCode.setEnabled(false);
            // Whole seconds by integer division: with 59500 ms left, the button shows 59.
            btnCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

}
