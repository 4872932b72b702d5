/*
 * Sends two marking queries to NetWork.MARKING after the base doInBackground runs. Code 1 builds a
 * class's question-position query and code 2 a student paper image query. Each uses the first
 * three strings through ParamsUtil and sends them with VolleyUtil; other codes send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class VolumeRellAsyncTask extends BaseAsyncTask {

    public VolumeRellAsyncTask(Activity activity) {
        super(activity);
    }

    public VolumeRellAsyncTask(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        // --获取班级解答的问题
        if (i == 1) {
            // Both branches read s[0] to s[2], so an array with fewer than three strings throws.
            String paramsRes = ParamsUtil.questionPosition(s[0],s[1],s[2]);
            VolleyUtil.volleyParams(context,clazz,1,iBaseUI,1, NetWork.MARKING,paramsRes,"false");
        }
        //--查询学生试卷图片
        if (i == 2) {
            String paramsRes = ParamsUtil.studentQueryImage(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, paramsRes, "false");
        }
    }
}
