/*
 * Confirms an authorization login from a link in the url intent extra. The full url is sent as a
 * role-1 ScanAsyncTask request, and the ticket parsed from it is sent as role 2 when the user taps
 * the login button. Results come back through afterBLExecuted. A role-2 reply with code 0 closes
 * the screen, and any other code shows the server's message.
 */
package com.braralor.at.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.braralor.at.R;
import com.braralor.at.asynctask.ScanAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.LoginModel;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;

public class ManDateLoginActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_go_login)
    TextView tvGoLogin;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int getContentView() {
        return R.layout.mandate_login_activity;
    }

    private String url;
    private String ticket;
    private ScanAsyncTask mScanAsyncTask;
    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        mScanAsyncTask=new ScanAsyncTask(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * ticket is everything after the first "ticket=". For example, "a?ticket=abc&x=1" gives
     * "abc&x=1". Without the marker, ticket stays null. Exceptions, including from a null url, are
     * swallowed, so the title may stay unset.
     */
    @Override
    protected void initData() {
        try {
            int index = url.indexOf("ticket=");
            if (index != -1) {
                ticket = url.substring(index+7, url.length());
            }
            mScanAsyncTask.doInBackground(this,1,LoginModel.class,url);

            toolbarTitle.setText("授权登录");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .barColor(R.color.white)
                .init();
    }

    /**
     * Does nothing once the activity is finishing. For role 2 it always closes the loading dialog
     * that onViewClicked opened, even when json is null.
     */
    @Override
    public void afterBLExecuted(int role, Object json) {
        super.afterBLExecuted(role, json);
        if(!isFinishing()){
            if(role==2){
                dissLoadingDialog();
            }
            if(!CheckUtils.isNull(json)){
                switch (role){
                    case 2:
                        BaseModel baseModel= (BaseModel) json;
                        if(baseModel!=null){
                            if(baseModel.getCode()==0){
                                finish();
                            }else{
                                ToastUtil.show(baseModel.getMessage());
                            }
                        }
                        break;

                }

            }
        }
    }

    @OnClick({R.id.back_tv, R.id.tv_cancel, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            // Sends the ticket only when CheckUtils.isEmpty says it is present. Otherwise the tap
            // does nothing and no loading dialog appears.
            case R.id.tv_go_login:
                if(!CheckUtils.isEmpty(ticket)){
                    showLoadingDialog();
                    mScanAsyncTask.doInBackground(this,2,BaseModel.class,ticket);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
