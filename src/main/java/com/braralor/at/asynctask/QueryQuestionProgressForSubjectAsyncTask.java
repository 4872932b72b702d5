/*
 * Sends teacher-task, fast-mark, session, paper-count and relogin requests, chosen by the code i.
 * Each branch builds a body with ParamsUtil from s and, where needed, the teacherId stored in App
 * config, then passes it to VolleyUtil.volleyParams with i as the request code. Codes 2 and 3 send
 * the same request and differ only in that code. Only code 6 picks its URL at run time; every
 * other branch uses NetWork.MARKING.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class QueryQuestionProgressForSubjectAsyncTask extends BaseAsyncTask {

    public QueryQuestionProgressForSubjectAsyncTask(Activity activity) {
        super(activity);
    }

    public QueryQuestionProgressForSubjectAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--判卷任务列表
        if (i == 1) {
            // No values are taken from s; the only input is the teacherId in App config.
            String params = ParamsUtil.QueryTeacherTasks(App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }

        //--快标配置 (projectId, subjectCode, questionNo)，2 进入评卷，3 进入异常卷
        if (i == 2) {
            String params = ParamsUtil.fastMarkQueryByTaskNo(s[2], s[0], s[1]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, params, "false");
        }

        if (i == 3) {
            String params = ParamsUtil.fastMarkQueryByTaskNo(s[2], s[0], s[1]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, NetWork.MARKING, params, "false");
        }

        //--获取sessionId (设备码)
        if (i == 4) {
            String params = ParamsUtil.getSessionId(App.getInstance().getConfig("teacherId"), s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, NetWork.MARKING, params, "false");
        }

        //--规范卷数量
        if (i == 5) {
            String params = ParamsUtil.excellentPaper(App.getInstance().getConfig("teacherId"), s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 5, NetWork.MARKING, params, "false");
        }

        //--重新登录 (phone, EEID)，与 WelcomeAsyncTask 1 相同
        if (i == 6) {
            String url;
            // s[1] must not be null, or a NullPointerException is thrown; any value other than
            // exactly "true" (for example "TRUE" or "1") selects NetWork.RELOGIN.
            if (s[1].equals("true")) {
                url = NetWork.EEID_RELOGIN;
            } else {
                url = NetWork.RELOGIN;
            }
            String params = ParamsUtil.teacherRelogin(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 6, url, params, "false");
        }
    }
}
