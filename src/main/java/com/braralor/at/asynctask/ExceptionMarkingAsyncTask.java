/*
 * Drives marking of exception papers against NetWork.MARKING: fetch the next one, submit its
 * score, read alarm scores and the score plate, mark or unmark an excellent paper, and read the
 * fast-mark setup. Codes 1 to 4 and 10 to 12 are handled, each reply returns under the same code
 * as i, and any other i sends nothing. The teacherId is read from the stored config, never from s.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ExceptionMarkingAsyncTask extends BaseAsyncTask {

    public ExceptionMarkingAsyncTask(Activity activity) {
        super(activity);
    }

    public ExceptionMarkingAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--获得下一份异常卷
        if (i == 1) {
            // s needs three items, and the stored teacherId is put in front of them.
            String params = ParamsUtil.exceptionPaperqueryNext(App.getInstance().getConfig("teacherId"), s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }

        //--异常卷提交分数 (projectId, subjectCode, questionNos, studentId, score, fastMark)
        if (i == 2) {
            // teacherId is inserted fourth, between s[2] and s[3], so s carries six items and
            // ParamsUtil gets seven.
            String params = ParamsUtil.exceptionPaperUpdateScore(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3], s[4], s[5]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, params, "false");
        }

        //--预警分数
        if (i == 3) {
            String params = ParamsUtil.QueryAlarmScore(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, NetWork.MARKING, params, "false");
        }

        //--定分数据
        if (i == 4) {
            String params = ParamsUtil.QueryScorePlateByQuestions(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, NetWork.MARKING, params, "false");
        }

        //--标记优秀卷 (projectId, subjectCode, questionNo, studentId)
        if (i == 10) {
            // Add and delete take the same arguments; only the ParamsUtil call and the reply code
            // differ.
            String params = ParamsUtil.excellentPaperAdd(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 10, NetWork.MARKING, params, "false");
        }

        //--取消优秀卷
        if (i == 11) {
            String params = ParamsUtil.excellentPaperDelete(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 11, NetWork.MARKING, params, "false");
        }

        //--快标配置 (projectId, subjectCode, questionNo)
        if (i == 12) {
            // The question number s[2] goes first here, ahead of s[0] and s[1].
            String params = ParamsUtil.fastMarkQueryByTaskNo(s[2], s[0], s[1]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 12, NetWork.MARKING, params, "false");
        }
    }
}
