/*
 * Sends one marking-server request per call: doInBackground picks a branch by the code i, builds
 * the request body with a ParamsUtil method from the positional strings in s, and passes it to
 * VolleyUtil.volleyParams along with NetWork.MARKING, the inherited iBaseUI and the same code i.
 * The base class's doInBackground runs first. A code with no branch here (6, 8 to 12, or anything
 * above 13) builds and sends nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class QueryQuestionForMarkingAsyncTask2 extends BaseAsyncTask {

    public QueryQuestionForMarkingAsyncTask2(Activity activity) {
        super(activity);
    }

    public QueryQuestionForMarkingAsyncTask2(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--已完成判分的试卷 (projectId, subjectCode, questionNo, score, teacherId, skipNum)
        if (i == 1) {
            // s needs at least six strings; with fewer, ArrayIndexOutOfBoundsException is thrown
            // before any request is made.
            String params = ParamsUtil.finishedTask(s[0], s[1], s[2], s[3], s[4], s[5]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }

        //--打回 (projectId, subjectCode, questionNo, studentId)
        if (i == 2) {
            String params = ParamsUtil.updateToNoCheck(s[0], s[1], s[2], s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, params, "false");
        }

        //--重新提交分数 (projectId, subjectCode, questionNos, studentId, score, fastMark)
        if (i == 3) {
            // The teacher id is read from App config, not from s, and goes in fourth, so s[3] to
            // s[5] move one place right in this call; s still needs six strings.
            String params = ParamsUtil.updateScore(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3], s[4], s[5]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, NetWork.MARKING, params, "false");
        }

        //--分数分布 (projectId, subjectCode, questionNo, markingTeacherId)
        if (i == 4) {
            String params = ParamsUtil.questionScore(s[0], s[1], s[2], s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, NetWork.MARKING, params, "false");
        }

        //--预警分数
        if (i == 5) {
            String params = ParamsUtil.QueryAlarmScore(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 5, NetWork.MARKING, params, "false");
        }

        //--定分数据
        if (i == 7) {
            String params = ParamsUtil.QueryScorePlateByQuestions(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 7, NetWork.MARKING, params, "false");
        }

        //--快标配置 (projectId, subjectCode, questionNo)
        if (i == 13) {
            // The arguments are reordered: questionNo (s[2]) goes first, then projectId (s[0]) and
            // subjectCode (s[1]).
            String params = ParamsUtil.fastMarkQueryByTaskNo(s[2], s[0], s[1]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 13, NetWork.MARKING, params, "false");
        }
    }
}
