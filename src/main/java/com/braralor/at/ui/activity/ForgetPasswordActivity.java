/*
 * Drives the forgot-password screen: it checks the phone number, asks for a verification code, and
 * passes the phone and code on to the reset screen. A tap on the code button opens a dialog.
 * Submitting it sends request 5 with the phone. A success result from that sends request 1 with
 * the validate code from its reply, and a success result from request 1 starts a 60-second
 * countdown on the button. initData must run before any click, because the click handlers use the
 * task and timer it creates.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ForgetPasswordAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.model.MessageCode;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.btn_code)
    TextView btnCode;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    private ForgetPasswordAsyncTask forgetPasswordAsyncTask;
    /**
     * phone starts as the "phone" intent extra and is overwritten by the code button; request 1
     * reads this field, not the text box.
     */
    private String phone, getCode;
    private TimeCount time;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initData() {
        forgetPasswordAsyncTask = new ForgetPasswordAsyncTask(this);
        //设置倒计时的总时长60秒，和每次倒计时的间隔1000毫秒
        time = new TimeCount(60000, 1000);
        etPhone.setText(phone);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.btn_next, R.id.btn_code, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.btn_next: {
                // This local phone hides the field, so tapping next never changes the number that
                // requests 5 and 1 use.
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.show("电话不能为空！");
                    return;
                }
                if (!StringUtil.isMobileNO(phone)) {
                    ToastUtil.show("电话格式错误!");
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                // The phone and code go to ResetPasswordActivity as extras, and this screen closes
                // so back does not return to it.
                IntentUtil.startActivity(ResetPasswordActivity.class, new Intent().putExtra("phone", phone).putExtra("code", code));
                App.getInstance().finishActivity();
                break;
            }
            case R.id.btn_code:
                // Assigning the field, not a local, is what lets afterBLExecuted reuse this number
                // when it sends request 1.
                phone = etPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.show("手机号码不能为空！");
                    return;
                }
                if (!StringUtil.isMobileNO(phone)) {
                    ToastUtil.show("手机号码格式错误！");
                    return;
                }
                DialogTool.getSingleton().showLiveActionDialog(getSupportFragmentManager(), new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int type, Object object) {
                        // 5 is the what number that afterBLExecuted handles as the first step of
                        // the code request.
                        forgetPasswordAsyncTask.doInBackground(ForgetPasswordActivity.this, 5, MessageCode.class, phone);
                    }
                });
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
        }
    }


    @Override
    public void afterBLExecuted(int what, Object obj) {
        // what matches the numbers passed to doInBackground: 5 from the code dialog and 1 from
        // case 5 below. A null result does nothing in either case.
        switch (what) {
            case 5:
                MessageCode messageCode = (MessageCode) obj;
                if (messageCode != null) {
                    // Only code 0 moves the flow on; any other code shows the server message and
                    // stops.
                    if (messageCode.getCode() == 0) {
                        // Sends the second request with the phone, the fixed type
                        // "FORGET_PASSWORD" and the validate code taken from the first reply.
                        forgetPasswordAsyncTask.doInBackground(this, 1, MessageCode.class, phone, "FORGET_PASSWORD", messageCode.getData().getValidateCode());
                    } else {
                        ToastUtil.show(messageCode.getMessage());
                    }
                }
                break;
            case 1:
                messageCode = (MessageCode) obj;
                if (messageCode != null) {
                    if (messageCode.getCode() == 0) {
                        // The button is disabled from the timer's ticks, not here, so it stays
                        // tappable until the first onTick runs.
                        time.start();
                    } else {
                        ToastUtil.show(messageCode.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            // Cancelling stops later ticks from writing to btnCode after the screen is gone.
            time.cancel();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //设置为不可获取状态
            btnCode.setClickable(false);
            // Integer division drops the fraction, so 59999 ms shows 59 and 999 ms shows 0.
            btnCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Enables the button again once the 60 seconds have run out, so the user can ask for a
            // new code.
            btnCode.setClickable(true);
            btnCode.setText("重新获取");
        }
    }
}
