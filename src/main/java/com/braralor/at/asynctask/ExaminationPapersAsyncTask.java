/*
 * Sends marking queries to NetWork.MARKING, chosen by i from 1 to 4: marked-paper history, marking
 * progress, score plate and alarm score. Each reply comes back to the IBaseUI under the same code
 * as i, and other values send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ExaminationPapersAsyncTask extends BaseAsyncTask {

    public ExaminationPapersAsyncTask(Activity activity) {
        super(activity);
    }

    public ExaminationPapersAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--已判卷 (projectId, subjectCode, questionNo, pageIndex, pageSize, range)
        if (i == 1) {
            // teacherId comes from the stored config at call time, not from s, and s needs six
            // items.
            String params = ParamsUtil.queryHistoryOfMarking(App.getInstance().getConfig("teacherId"), s[0], s[1], s[2], s[3], s[4], s[5]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "false");
        }

        //--阅卷进度，s[3] 为加载标记
        if (i == 2) {
            String params = ParamsUtil.minTaskAndFinishTotal(s[0], s[1], s[2]);
            // The last argument is the caller's s[3], passed through as given instead of a fixed
            // string, so s needs four items here.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, NetWork.MARKING, params, s[3]);
        }

        //--定分数据
        if (i == 3) {
            String params = ParamsUtil.QueryScorePlateByQuestions(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, NetWork.MARKING, params, "false");
        }

        //--预警分数
        if (i == 4) {
            String params = ParamsUtil.QueryAlarmScore(s[0], s[1], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 4, NetWork.MARKING, params, "false");
        }
    }
}
