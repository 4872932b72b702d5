/*
 * Handles the last step of a password reset. It takes the phone number and code passed in by the
 * previous screen, checks the new password typed here, and sends all three through
 * ForgetPasswordAsyncTask as request type 2. A reply with code 0 closes the screen through App,
 * and any other code shows the server's message.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ForgetPasswordAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.MessageCode;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;

public class ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private String phone;
    private String code;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int apiType, Object responseBean) {
        // Only replies tagged 2 are handled, and a null reply does nothing.
        if (apiType == 2) {
            MessageCode forgetPasswordModel = (MessageCode) responseBean;
            if (forgetPasswordModel != null) {
                if (forgetPasswordModel.getCode() != 0) {
                    ToastUtil.show(forgetPasswordModel.getMessage());
                } else {
                    App.getInstance().finishActivity();
                }
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.btn_submit:
                String s = etPassword.getText().toString();
                // Empty input is rejected first. Otherwise the length must be 6 to 16 characters
                // inclusive, so 5 or 17 characters fail while 6 or 16 pass.
                if (StringUtil.isEmpty(s)) {
                    ToastUtil.show("密码不能为空");
                } else if(s.length()<6||s.length()>16){
                    ToastUtil.show("密码格式错误");
                }else{
                    // The task receives phone, new password and code in that order. Its reply
                    // comes back to afterBLExecuted tagged 2.
                    new ForgetPasswordAsyncTask(this).doInBackground(this, 2, MessageCode.class, phone, s, code);
                }
                break;
        }
    }
}
