/*
 * Sends account requests chosen by i from 1 to 5: a verification code, a password reset, a
 * password change, account cancellation and a slider check code. Each reply comes back under the
 * same code as i, and other values send nothing. Only the change in branch 3 adds the stored
 * teacherId; the rest use s alone.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ForgetPasswordAsyncTask extends BaseAsyncTask {

    public ForgetPasswordAsyncTask(Activity activity) {
        super(activity);
    }

    public ForgetPasswordAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--获取验证码 (phone, event, validateCode)
        if (i == 1) {
            // s needs three items, passed in order.
            String params = ParamsUtil.postGetCodeList(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--忘记密码 (phone, newPassword, code)
        if (i == 2) {
            String params = ParamsUtil.postResetPassword(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--修改密码 (oldPassword, newPassword)
        if (i == 3) {
            // The stored teacherId goes first, followed by the old and new passwords from s.
            String params = ParamsUtil.postUpdatePassword(App.getInstance().getConfig("teacherId"), s[0], s[1]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--注销账号 (phone, code)
        if (i == 4) {
            String params = ParamsUtil.cancellationTeacherAccount(s[0], s[1]);
            // This branch alone passes "false" as the last argument; the others pass "true".
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--滑块校验码
        if (i == 5) {
            String params = ParamsUtil.getSmsSliderCheckCode(s[0]);
            // Only s[0] is read.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 5, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }
    }
}
