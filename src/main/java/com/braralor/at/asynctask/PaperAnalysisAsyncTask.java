/*
 * Handles only an i of 3. It sends the paper-mark status request built from s[0], and the reply
 * comes back under code 3; any other value sends nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class PaperAnalysisAsyncTask extends BaseAsyncTask {

    public PaperAnalysisAsyncTask(Activity activity) {
        super(activity);
    }

    public PaperAnalysisAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--原卷标识
        if (i == 3) {
            // Same body as the one-argument branch 2 of AnswerAsyncTask, but replied under code 3.
            String params = ParamsUtil.getProjectPaperMarkStatus(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
