/*
 * For an i of 1, sends an update of a question's score plate to the NetWork.MARKING endpoint and
 * reports the reply under code 1; other values of i send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class CustomScoreValuesAsyncTask extends BaseAsyncTask {

    public CustomScoreValuesAsyncTask(Activity activity) {
        super(activity);
    }

    public CustomScoreValuesAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--修改给分板 (projectId, subjectCode, questionNo, values)
        if (i == 1) {
            // s[3] and s[2] are swapped relative to the listed order, so ParamsUtil gets the
            // values before the questionNo.
            String params = ParamsUtil.updateScorePlateByQuestions(s[0], s[1], s[3], s[2]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, NetWork.MARKING, params, "true");
        }
    }
}
