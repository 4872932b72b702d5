/*
 * For code 1, fetches error-prone questions. It reads the teacher id from App config and takes
 * grade, subject, class, paper and project from the five strings, then builds the query with
 * ParamsUtil and sends it to the shared endpoint through VolleyUtil. Other codes send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class WrongQuestionAsyncTask extends BaseAsyncTask {

    public WrongQuestionAsyncTask(Activity activity) {
        super(activity);
    }

    public WrongQuestionAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--易错题
        if (i == 1){
            String paramsTeacherId = App.getInstance().getConfig("teacherId");
            String gradeId = s[0];
            String subjectId = s[1];
            String classId = s[2];
            String paper = s[3];
            String projectId = s[4];
            // The builder expects the teacher id first, then s[0] through s[4] in the order they
            // arrive. Fewer than five strings throws before this point.
            String params = ParamsUtil.queryOpsSchoolEasyWrong(paramsTeacherId,gradeId,subjectId,classId,paper,projectId);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, i, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
