/*
 * Covers the main marking flow against NetWork.MARKING, chosen by i from 1 to 12. It fetches the
 * next batch of papers, flags an exception, submits and re-submits scores, and reads alarm scores,
 * the minimum task count, the score plate and progress. It also covers exception scores,
 * excellent-paper marks and project info. Every reply returns to the IBaseUI under the same code
 * as i, and any other i sends nothing. The branches that need the teacherId read it from the
 * stored config, never from s.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class QueryQuestionForMarkingAsyncTask extends BaseAsyncTask {

    public QueryQuestionForMarkingAsyncTask(Activity activity) {
        super(activity);
    }

    public QueryQuestionForMarkingAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--获得下一批试卷 (projectId, subjectCode, questionNo, excludeStudentIds, 加载标记)
        if (i == 1) {
            // The batch size of 5 is fixed here, and callers cannot change it through s.
            int length = 5;
            String params = ParamsUtil.QueryQuestionForMarking(App.getInstance().getConfig("teacherId"), s[0], s[1], s[2], s[3], length);
            // The last argument is the caller's s[4], so s needs five items.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, s[4]);
        }

        //--标记为异常 (projectId, subjectCode, studentId, questionNo)
        if (i == 2) {
            String params = ParamsUtil.MarkAsException(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, params, "false");
        }

        //--提交判分 (projectId, subjectCode, questionNos, studentId, score, isFinal, fastMark, review, subScore, teacherRemark)
        if (i == 3) {
            // teacherId is inserted after s[2], so the ten items of s become eleven ParamsUtil
            // arguments.
            String params = ParamsUtil.Marking(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3], s[4], s[5], s[6], s[7], s[8], s[9]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, NetWork.MARKING, params, "false");
        }

        //--回评提交，review 不上传
        if (i == 4) {
            // Same layout of s as branch 3, but s[7] is skipped, so that item is never sent.
            String params = ParamsUtil.UpdateHistoryScore(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3], s[4], s[5], s[6], s[8], s[9]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, NetWork.MARKING, params, "false");
        }

        //--预警分数
        if (i == 5) {
            String params = ParamsUtil.QueryAlarmScore(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 5, NetWork.MARKING, params, "false");
        }

        //--最小任务量
        if (i == 6) {
            // s needs three items, passed in order.
            String params = ParamsUtil.QueryProjectInfo(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 6, NetWork.MARKING, params, "false");
        }

        //--定分数据
        if (i == 7) {
            String params = ParamsUtil.QueryScorePlateByQuestions(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 7, NetWork.MARKING, params, "false");
        }

        //--阅卷进度，s[3] 为加载标记
        if (i == 8) {
            String params = ParamsUtil.minTaskAndFinishTotal(s[0], s[1], s[2]);
            // Uses s[3] as the last argument, as branch 2 of ExaminationPapersAsyncTask does.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 8, NetWork.MARKING, params, s[3]);
        }

        //--异常卷提交分数 (projectId, subjectCode, questionNos, studentId, score, fastMark)
        if (i == 9) {
            // teacherId goes fourth, between s[2] and s[3], so s needs six items.
            String params = ParamsUtil.updateScore(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3], s[4], s[5]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 9, NetWork.MARKING, params, "false");
        }

        //--标记优秀卷 (projectId, subjectCode, questionNo, studentId)
        if (i == 10) {
            // Add and delete in branch 11 take the same four items; only the ParamsUtil call and
            // the reply code differ.
            String params = ParamsUtil.excellentPaperAdd(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 10, NetWork.MARKING, params, "false");
        }

        //--取消优秀卷
        if (i == 11) {
            String params = ParamsUtil.excellentPaperDelete(s[0], s[1], s[2], App.getInstance().getConfig("teacherId"), s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 11, NetWork.MARKING, params, "false");
        }

        //--项目信息(限制提示语)
        if (i == 12) {
            // Only s[0] is read, and it is followed by the stored teacherId.
            String params = ParamsUtil.projectinfo(s[0], App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 12, NetWork.MARKING, params, "false");
        }
    }
}
