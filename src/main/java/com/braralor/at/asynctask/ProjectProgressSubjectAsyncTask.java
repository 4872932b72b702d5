/*
 * For an i of 1, requests project marking progress from NetWork.MARKING for the stored teacherId,
 * optionally narrowed to one subject; the reply comes back under code 1.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ProjectProgressSubjectAsyncTask extends BaseAsyncTask {

    public ProjectProgressSubjectAsyncTask(Activity activity) {
        super(activity);
    }

    public ProjectProgressSubjectAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--项目评卷进度 (projectId[, subjectCode])
        if (i == 1) {
            // With one item, s[1] is absent and null is passed as the subject code; with two
            // items, s[1] is used as given.
            String subjectCode = s.length > 1 ? s[1] : null;
            String params = ParamsUtil.queryProjectProgress(s[0], subjectCode, App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }
    }
}
