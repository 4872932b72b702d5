/*
 * Sends score, follow, marking status and ranking requests to the shared teacher server endpoint,
 * with code i choosing which one after the base doInBackground runs. Codes 2 and 3 use the same
 * builder and differ only in the action string, ADD_STUDENT_FOLLOW or DELETE_STUDENT_FOLLOW. Code
 * 4 queries a paper's marking status and code 5 a class ranking. Other codes send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class StudentScoreAsyncTask extends BaseAsyncTask {


    public StudentScoreAsyncTask(Activity activity) {
        super(activity);
    }

    public StudentScoreAsyncTask(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--学生提交成绩
        if (i == 1){
            String params = ParamsUtil.postStudentScore(s[0],s[1],s[2],s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, i, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--提交关注
        if (i == 2){
            // s[0] and s[1] come from the caller, and the teacher id is read from App config when
            // the task runs.
            String params = ParamsUtil.postStudentAttention(s[0],s[1], App.getInstance().getConfig("teacherId"),"ADD_STUDENT_FOLLOW");
            // This call has no trailing flag string, unlike codes 1, 4 and 5, so it goes through a
            // different VolleyUtil overload.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single",params );
        }

        //--取消关注
        if (i == 3){
            String params = ParamsUtil.postStudentAttention(s[0],s[1],App.getInstance().getConfig("teacherId"),"DELETE_STUDENT_FOLLOW");
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single",params );
        }

        //--卷子-专属菜单-->查询卷子批阅状态
        if (i == 4) {
            String params = ParamsUtil.getProjectPaperMarkStatus(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1,iBaseUI, i, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--查询班级排名
        if (i == 5){
            String classId = s[0];
            String projectId = s[1];
            // The query takes s[2] first and the class id s[0] second. Callers must supply at
            // least three strings.
            String params = ParamsUtil.queryProjectStudentRankByClass(s[2],classId);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 5, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

    }
}
