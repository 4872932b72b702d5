/*
 * Reads or adds a teacher's comment on one student. Code 1 queries with three strings from s and
 * code 2 inserts with eight; both go to the same fixed inline address with "true" as the last
 * volleyParams argument, where the marking tasks pass "false". Other codes send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class RemarkOnAsyncTask extends BaseAsyncTask {

    public RemarkOnAsyncTask(Activity activity) {
        super(activity);
    }

    public RemarkOnAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--查询老师评语 (projectId, subjectId, studentId)
        if (i == 1) {
            String params = ParamsUtil.queryTeacherEvaluateByStudentId(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--添加老师评语 (projectId, schoolId, studentId, teacherId, teacherName, classId, subjectId, evaluate)
        if (i == 2) {
            // s needs all eight entries in the listed order; they are passed to ParamsUtil
            // unchanged.
            String params = ParamsUtil.InsetTeacherEvaluateByStudentId(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }
    }
}
