/*
 * Sends one of two marking-progress queries to NetWork.MARKING for the stored teacherId: per
 * subject (an i of 1), or project progress narrowed to s[1] (an i of 2). Each reply returns under
 * the same code as i, and other values send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class QueryProgressSubjectAsyncTask extends BaseAsyncTask {

    public QueryProgressSubjectAsyncTask(Activity activity) {
        super(activity);
    }

    public QueryProgressSubjectAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--单科评卷进度 (projectId, subjectCode)
        if (i == 1) {
            String params = ParamsUtil.querySubjectprogress(s[0], s[1], App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }

        //--项目评卷进度下的单科
        if (i == 2) {
            // Unlike ProjectProgressSubjectAsyncTask, this reads s[1] without a length check, so s
            // needs two items.
            String params = ParamsUtil.queryProjectProgress(s[0], s[1], App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, params, "false");
        }
    }
}
