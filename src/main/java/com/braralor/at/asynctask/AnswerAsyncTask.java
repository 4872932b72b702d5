/*
 * Sends one of three student-paper requests chosen by i, building the body with ParamsUtil and
 * posting it through VolleyUtil. The reply reaches the constructor's IBaseUI under the request
 * code. Any other i, or an i of 2 with neither one nor five arguments, sends nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class AnswerAsyncTask extends BaseAsyncTask {

    public AnswerAsyncTask(Activity activity) {
        super(activity);
    }

    public AnswerAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--原卷
        if (i == 1) {
            // ParamsUtil gets s[1], s[2], then s[0], so s must hold at least three items.
            String params = ParamsUtil.queryStudentCardSlices(s[1], s[2], s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--老师是否显示成绩 (projectId)
        if (i == 2 && s.length == 1) {
            String params = ParamsUtil.getProjectPaperMarkStatus(s[0]);
            // Shares reply code 2 with the feedback branch below, which is told apart only by
            // having five arguments.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--提交反馈 (phone, teacherId, teacherName, model, content)
        if (i == 2 && s.length == 5) {
            String params = ParamsUtil.postFeedback(s[0], s[1], s[2], s[3], s[4]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--查看我的成绩
        if (i == 3) {
            String params = ParamsUtil.queryFastReportStudentPaperTrace(s[1], s[2], s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
