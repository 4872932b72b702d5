/*
 * Sends exam-level report requests chosen by code i after the base doInBackground runs. Codes 1
 * and 2 build the same body from s[0] with examPostReport and differ only in the number, 1 or 2,
 * passed to VolleyUtil. Code 3 posts s[0] as htmlUrl in a JSON body to a print endpoint. The
 * Context constructor lets the task be built without an Activity or Fragment.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TabTwoReportAsyncTask extends BaseAsyncTask {
    public TabTwoReportAsyncTask(Activity activity) {
        super(activity);
    }

    public TabTwoReportAsyncTask(Fragment fragment) {
        super(fragment);
    }

    public TabTwoReportAsyncTask(Context context) {
        super(context);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--考试粒度-->试题表现
        if (i == 1) {
            String params = ParamsUtil.examPostReport(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params);
        }

        //--考试粒度-->解题疑问
        if (i == 2) {
            String params = ParamsUtil.examPostReport(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params);
        }

        //--考试粒度-->打印
        if (i == 3){
            String paramsRes =s[0];
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("htmlUrl",paramsRes);
                // The send is inside the try, so if put throws, the exception is printed and no
                // request goes out.
                VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 3, "https://app.teacher-platform.example/middle-teacher-server/excellent-paper/print", jsonObject.toString(),"false");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
