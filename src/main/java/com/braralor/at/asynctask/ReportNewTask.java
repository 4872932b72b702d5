/*
 * Handles class exam ranking requests. After the base class's doInBackground runs, code 1 builds a
 * rank query from the first four strings and sends it through VolleyUtil with the inherited
 * iBaseUI. Any other code sends nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ReportNewTask extends BaseAsyncTask {

    public ReportNewTask(Activity activity) {
        super(activity);
    }

    public ReportNewTask(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--查询班级考试排名
        if (i == 1){

            // Needs at least four strings in s, or the array access throws.
            String params = ParamsUtil.listClazzExamStudentRank(s[0], s[1], s[2], s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "flase");

        }
    }
}
