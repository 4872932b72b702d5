/*
 * Last step of account cancellation: initView sets the title and drops the stored login password.
 * Every pause of this screen, including the one caused by finish from either button, starts
 * LoginActivity in a new task.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;

public class LogOutOkActivity extends BaseActivity {

    protected int getContentView() {
        return R.layout.activity_log_out_ok;
    }

    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_finish)
    TextView tvFinish;

    @Override
    protected void initView() {
        toolbarTitle.setText("注销账号");
        // Removing this key means the stored password for the cancelled account is no longer kept
        // in the app config.
        App.getInstance().removeConfig("loginPassword");/*移除密码*/
    }

    /*离开页面时返回到登录页面
     * */
    @Override
    protected void onPause() {
        super.onPause();
        go();
    }

    private void go(){
        Intent intent = new Intent(getApplication(), com.braralor.at.ui.activity.LoginActivity.class);
        // NEW_TASK with CLEAR_TASK clears every activity in the task, this one included, so
        // pressing back on the login screen cannot return into the cancellation flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int what, Object result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_tv, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
