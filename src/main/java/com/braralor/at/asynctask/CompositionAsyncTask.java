/*
 * Sends scholar-tip requests chosen by i: 1 asks for one tip by the id in s[0], and 2 asks for its
 * article list. Each reply comes back under the same code as i, and other values send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class CompositionAsyncTask extends BaseAsyncTask {

    public CompositionAsyncTask(Activity activity) {
        super(activity);
    }

    public CompositionAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--学科小课堂
        if (i == 1) {
            // Only s[0] is read; extra items are ignored.
            String params = ParamsUtil.QueryScholarTipById(s[0]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--学者的课文列表，不只取推荐
        if (i == 2) {
            String params = ParamsUtil.ListScholarTipArticle(s[0], 0);
            // Reply code 2 lets the receiver tell the list apart from the single tip.
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }
    }
}
