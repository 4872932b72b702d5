/*
 * Sends spot-check requests to NetWork.MARKING after the base doInBackground runs. Code 1 fetches
 * one question's content from three strings and code 2 one question's marks from four; both bodies
 * come from ParamsUtil and go through VolleyUtil with the inherited iBaseUI.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.commom.NetWork;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class SpotCheckAsyncTask extends BaseAsyncTask {


    public SpotCheckAsyncTask(Activity activity) {
        super(activity);
    }

    public SpotCheckAsyncTask(Fragment fragment) {
        super(fragment);
    }


    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);
        //--查询单题的内容
        if (i == 1) {
            // Reads s[0] to s[2]; code 2 reads s[0] to s[3]. Shorter arrays throw on access.
            String paramsRes=ParamsUtil.queryByQuestion(s[0],s[1],s[2]);
            VolleyUtil.volleyParams(context,clazz,1,iBaseUI,1, NetWork.MARKING,paramsRes,"false");
        }

        //--单题标记的内容
        if (i==2) {
            String paramsRes=ParamsUtil.questionScore(s[0],s[1],s[2],s[3]);
            VolleyUtil.volleyParams(context,clazz,1,iBaseUI,i,NetWork.MARKING,paramsRes,"false");
        }
    }
}
