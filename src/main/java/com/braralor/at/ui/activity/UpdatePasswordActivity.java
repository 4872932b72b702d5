/*
 * Lets the user change their password. On submit it checks the three fields in order and shows a
 * toast for the first failure; if all checks pass, it sends the old and new password with action
 * flag 3. afterBLExecuted handles that flag: on code 0 it closes the screen through App, and
 * otherwise it toasts the server's message.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ForgetPasswordAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.MessageCode;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.ClearsEditText;

public class UpdatePasswordActivity extends BaseActivity {

    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.edit_oldpassword)
    ClearsEditText editOldpassword;
    @Bind(R.id.edit_newpassword)
    ClearsEditText editNewpassword;
    @Bind(R.id.edit_submitpassword)
    ClearsEditText editSubmitpassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_password;
    }
    @Override
    protected void initView() {

    }
    @Override
    protected void initData() {


    }
    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int actionFlag, Object data) {
        switch (actionFlag) {
            case 3:
                MessageCode modifyPassword = (MessageCode) data;
                if (null != modifyPassword) {
                    // Code 0 means success; a null result shows nothing and keeps the screen open.
                    if(modifyPassword.getCode()==0){
                        ToastUtil.show("修改成功");
                        // The screen closes through App's finishActivity, the same path the back
                        // button uses.
                        App.getInstance().finishActivity();
                    }else {
                        ToastUtil.show(modifyPassword.getMessage());
                    }
                }
            break;
        }
    }

    @OnClick({R.id.imbtn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        String oldstr;
        String newstr;
        String submitstr;
        switch (view.getId()) {
            case R.id.imbtn_back:
                App.getInstance().finishActivity();
                break;
            case R.id.btn_submit:
                oldstr=editOldpassword.getText().toString();
                newstr=editNewpassword.getText().toString();
                submitstr=editSubmitpassword.getText().toString();
                // Checks run in this order and stop at the first failure; lengths from 6 to 16
                // inclusive pass, so "abc12" (5 characters) is rejected and "abc123" (6
                // characters) is accepted.
                if (StringUtil.isEmpty(oldstr)) {
                    ToastUtil.show("旧密码不能为空");
                } else if (oldstr.length()<6||oldstr.length()>16) {
                    ToastUtil.show("旧密码格式错误");
                } else if(StringUtil.isEmpty(newstr)){
                    ToastUtil.show("新密码不能为空");
                }else if(newstr.length()<6||newstr.length()>16){
                    ToastUtil.show("新密码格式错误");
                }else if(StringUtil.isEmpty(submitstr)){
                    ToastUtil.show("新密码不能为空");
                }else if(!newstr.equals(submitstr)){
                    ToastUtil.show("新密码跟确认密码不一致");
                }else {
                    ForgetPasswordAsyncTask forgetPasswordAsyncTask = new ForgetPasswordAsyncTask(this);
                    // Flag 3 must match the case in afterBLExecuted that reads the MessageCode
                    // reply.
                    forgetPasswordAsyncTask.doInBackground(this,3,MessageCode.class,oldstr,newstr);
                }
                break;
        }
    }
}
