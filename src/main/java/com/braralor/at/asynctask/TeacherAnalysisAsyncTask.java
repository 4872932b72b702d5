/*
 * Sends teacher analysis and fast-mark queries to NetWork.MARKING through VolleyUtil after the
 * base doInBackground runs. Code i picks the ParamsUtil builder: codes 1 and 2 take three
 * positional strings, code 3 takes four, and code 4 reorders its three. Other codes send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class TeacherAnalysisAsyncTask extends BaseAsyncTask {

    public TeacherAnalysisAsyncTask(Activity activity) {
        super(activity);
    }

    public TeacherAnalysisAsyncTask(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);
        //--查询教师分析列表
        if (i == 1) {
            String params = ParamsUtil.teacherAnalysisQueryAll(s[0], s[1],s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }

        //--查询单题的内容
        if (i == 2) {
            String paramsRes = ParamsUtil.questionQuerySingle(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, paramsRes, "false");
        }

        //--快标查询单个学生的分题数据
        if (i == 3) {
            String paramsRes = ParamsUtil.questionScore(s[0], s[1], s[2], s[3]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, i, NetWork.MARKING, paramsRes, "false");
        }

        //--快标查询单题的得分率和错误的学生列表
        if (i == 4) {
            String paramsRes = s[0];
            String sign = s[1];
            String random = s[2];
            // The builder gets the strings in a different order than they arrive: s[2] (random)
            // first, s[0] second, then s[1] (sign). For example, s = {body, sign, random} becomes
            // (random, body, sign).
            String paramsParamsRes = ParamsUtil.fastMarkQueryByTaskNo(random, paramsRes, sign);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, i, NetWork.MARKING, paramsParamsRes, "false");
        }
    }
}
