/*
 * Sends home-screen requests chosen by i from 1 to 6: project list, quick report list, two
 * report-permission checks, unfinished tasks and error-prone questions. Each reply returns under
 * the same code as i, and other values send nothing. The teacherId comes from the stored config,
 * never from s.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class HomeAsyncTask extends BaseAsyncTask {

    public HomeAsyncTask(Activity activity) {
        super(activity);
    }

    public HomeAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--考试列表 (classId)
        if (i == 1) {
            // s[0] goes first, then the stored teacherId.
            String params = ParamsUtil.listAuthProjectByTeacherId(s[0], App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--快速报告列表 (projectId, schoolId, reportStatus, classId, subjectId)
        if (i == 2) {
            // s must hold five items, passed in order.
            String params = ParamsUtil.queryReportExamScore(s[0], s[1], s[2], s[3], s[4]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--验证是否能查看快速成绩报告 (projectId, type)
        if (i == 3) {
            // s[1] goes first, the stored teacherId second, and s[0] last.
            String params = ParamsUtil.queryTeacherAuthExamReport(s[1], App.getInstance().getConfig("teacherId"), s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        if (i == 4) {
            // Same body as branch 3, but sent under reply code 4, so the receiver can tell the two
            // replies apart.
            String params = ParamsUtil.queryTeacherAuthExamReport(s[1], App.getInstance().getConfig("teacherId"), s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--查询未完成任务
        if (i == 5) {
            // Takes nothing from s, so s may be empty.
            String params = ParamsUtil.getCustomQuestTaskStatus();
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 5, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--易错题 (studyStage, grade, subjectId, pageIndex, pageSize)
        if (i == 6) {
            // teacherId goes first, followed by the five items of s in order.
            String params = ParamsUtil.queryOpsSchoolEasyWrong(App.getInstance().getConfig("teacherId"), s[0], s[1], s[2], s[3], s[4]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 6, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
