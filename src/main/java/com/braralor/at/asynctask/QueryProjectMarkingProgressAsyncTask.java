/*
 * For an i of 1, requests the project's marking progress built from s[0] and posts it with "true"
 * as the last argument. The reply returns to the constructor's IBaseUI under code 1, and any other
 * i sends nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class QueryProjectMarkingProgressAsyncTask extends BaseAsyncTask {

    /**
     * Construction throws ClassCastException unless the activity implements IBaseUI.
     */
    public QueryProjectMarkingProgressAsyncTask(Activity activity) {
        super(activity);
    }

    public QueryProjectMarkingProgressAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--今日完成度
        if (i == 1) {
            String params = ParamsUtil.QueryProjectMarkingProgress(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }
    }
}
