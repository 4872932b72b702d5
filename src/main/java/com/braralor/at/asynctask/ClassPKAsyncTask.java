/*
 * Sends the class-versus-class request for one of two columns. An i of 1 or 2 builds the same body
 * from s[1], s[2] and s[0], and only the reply code differs, so the receiver can tell which column
 * a reply fills. Other values of i send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ClassPKAsyncTask extends BaseAsyncTask {

    public ClassPKAsyncTask(Activity activity) {
        super(activity);
    }

    public ClassPKAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--班班PK，第一列 (classId, projectId, subjectId)
        if (i == 1) {
            // s needs at least three items, and s[0] goes last to ParamsUtil.
            String params = ParamsUtil.postClassPK(s[1], s[2], s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--班班PK，第二列
        if (i == 2) {
            String params = ParamsUtil.postClassPK(s[1], s[2], s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }
    }
}
