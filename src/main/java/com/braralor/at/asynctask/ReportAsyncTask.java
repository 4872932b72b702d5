/*
 * Fetches the exams for a class's score report. Code 1 builds a body from s[0] and s[1] and sends
 * it to a fixed inline address. Any other code sends nothing, and an s with fewer than two strings
 * throws ArrayIndexOutOfBoundsException.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class ReportAsyncTask extends BaseAsyncTask {

    public ReportAsyncTask(Activity activity) {
        super(activity);
    }

    public ReportAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--成绩报告的考试 (classId, teacherId)
        if (i == 1) {
            String params = ParamsUtil.postReport(s[0], s[1]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
