/*
 * Refreshes the signed-in teacher's data in the background. A client binds to the service and gets
 * the instance through MyBinder.getService, then calls teacherRelogin with a teacher name. That
 * call sends an ad request (code 2) and a login request (code 1) through the WelcomeAsyncTask
 * built in onCreate. Each reply comes back to afterBLExecuted, which writes the teacher fields and
 * the first ad picture URL into App config for other screens to read. teacherRelogin needs
 * onCreate to have run, because mReportAsyncTask is null before onCreate and after onDestroy.
 */
package com.braralor.at.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.IBaseUI;
import com.braralor.at.asynctask.WelcomeAsyncTask;
import com.braralor.at.model.AdTmpBean;
import com.braralor.at.model.LoginModel;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class TeacherReloginService extends Service implements IBaseUI {

    private final IBinder mBinder = new MyBinder();
	// 用于异步任务，获取服务器数据 
	private WelcomeAsyncTask mReportAsyncTask;

    /**
     * login
     *
     * @param tName
     */
    public void teacherRelogin(String tName) {

        mReportAsyncTask.doInBackground(this,2, AdTmpBean.class,tName,"false");

        // The last argument of the login request follows this flag. Exactly "true" sends "true";
        // any other value, including a missing or empty one, sends "false".
        String eeIdReLogin = App.getInstance().getConfig("eeIdReLogin");
        // An empty name returns before the login request is sent.
        if (CheckUtils.isEmpty(tName))
            return;
        if (!CheckUtils.isEmpty(eeIdReLogin) && eeIdReLogin.equals("true")) {
            mReportAsyncTask.doInBackground(this,1, LoginModel.class,tName,"true");
        }else {
            mReportAsyncTask.doInBackground(this,1, LoginModel.class,tName,"false");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Returned from onBind so a client in the same process can call teacherRelogin directly on
     * this instance.
     */
    public class MyBinder extends Binder {
        public TeacherReloginService getService() {
            return TeacherReloginService.this;
        }
    }

    @Override
    public void onCreate() {
		mReportAsyncTask=new WelcomeAsyncTask(this);
    }

    @Override
    public void onDestroy() {
		mReportAsyncTask=null;
    }


    /**
     * 请求回调
     *
     * @param requestCode
     * @param result
     */
    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        // Switches on the code given when the request was started: 1 is the login reply and 2 is
        // the ad reply.
        switch (requestCode) {
            case 1://登录
                LoginModel loginModel = (LoginModel) result;
                // Only a non-null reply with code 0 is stored. Any other reply leaves the
                // previously saved teacher fields as they were.
                if (loginModel != null && loginModel.getCode() == 0) {

                    String tName = loginModel.getData().getTeacherName();
                    String schoolName = loginModel.getData().getSchoolName();
                    String subjectName = loginModel.getData().getSubjectName();
                    String tId = loginModel.getData().getTeacherId();
                    String role = loginModel.getData().getRole();
                    App.getInstance().setConfig("teacherId", tId);
                    App.getInstance().setConfig("role", role);
                    App.getInstance().setConfig("teacherName", tName);
                    App.getInstance().setConfig("schoolName", schoolName);
                    App.getInstance().setConfig("subjectName", subjectName);
                    // The whole reply is also kept as JSON under "loginInfo", next to the separate
                    // fields above.
                    App.getInstance().setConfig("loginInfo", new Gson().toJson(loginModel));
                }
                break;
            case 2:
                AdTmpBean adTmpBean = (AdTmpBean) result;
                if (adTmpBean != null && adTmpBean.getCode() == 0) {
                    if (adTmpBean.getData() != null) {
                        List<AdTmpBean.DataBean.AdListBean> adList = adTmpBean.getData().getAdList();
                        if (!CheckUtils.isEmpty(adList)) {
                            // Only the first ad is used. With a list of three ads, the first
                            // pic_url is saved and the other two are ignored.
                            String picUrl = adList.get(0).getPic_url();
                            App.getInstance().setConfig("picUrl", picUrl);
                            // preload fetches the image into Glide's cache without a target view,
                            // so a later load of the same URL can be served from that cache.
                            if (!CheckUtils.isEmpty(picUrl))
                                Glide.with(TeacherReloginService.this)
                                        .load(picUrl)
                                        .preload();
                        } else {
                            // An empty or missing ad list clears "picUrl". A failed reply or null
                            // data skips this and keeps the old value.
                            App.getInstance().setConfig("picUrl", "");
                        }

                    }
                }
                break;
        }
    }
}
