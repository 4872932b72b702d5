/*
 * Sends welcome-screen requests after the base doInBackground runs: code 1 re-logs in and code 2
 * fetches the welcome ad. For code 1 the second string chooses between two NetWork endpoints, and
 * the body is built from the first string.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class WelcomeAsyncTask extends BaseAsyncTask {


    public WelcomeAsyncTask(Activity activity) {
        super(activity);
    }

    public WelcomeAsyncTask(Fragment fragment) {
        super(fragment);
    }

    public WelcomeAsyncTask(Context mContext) {
        super(mContext);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--登录检查
        if (i == 1) {

            String paramsLogin = s[0];
            String EEID = s[1];

            String paramsRes = null;
            // Only the exact string "true" selects EEID_RELOGIN; any other value, such as "TRUE"
            // or "false", falls to RELOGIN. A null s[1] throws here.
            if (EEID.equals("true")) {
                paramsRes = NetWork.EEID_RELOGIN;
            } else {
                paramsRes = NetWork.RELOGIN;
            }
            String paramsParams = ParamsUtil.teacherRelogin(paramsLogin);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, paramsRes, paramsParams, "false");
        }

        //--欢迎页广告
        if (i == 2) {
            // The ad query needs no caller strings.
            String params = ParamsUtil.queryOpsTmpAd();
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
