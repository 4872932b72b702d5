/*
 * Loads the teacher's custom question tasks. For code 1 it builds the query from the stored
 * loginPhone config value and sends it through VolleyUtil; other codes do nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class SelectTopAsyncTask extends BaseAsyncTask {

    public SelectTopAsyncTask(Activity activity) {
        super(activity);
    }

    public SelectTopAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        if (i == 1){
            // The phone number is read from App config, not from s, so callers need not pass any
            // strings for this code.
            String params = ParamsUtil.listTeacherCustomQuestionTask(App.getInstance().getConfig("loginPhone"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, i, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params);
        }
    }
}
