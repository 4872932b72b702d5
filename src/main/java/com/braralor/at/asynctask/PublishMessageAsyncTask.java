/*
 * Publishes a message to several classes (an i of 1) or fetches the message list (an i of 2), both
 * for the teacherId in the stored config. Replies return under the same code as i, and other
 * values send nothing.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class PublishMessageAsyncTask extends BaseAsyncTask {

    public PublishMessageAsyncTask(Activity activity) {
        super(activity);
    }

    public PublishMessageAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--发布消息 (classIds 以逗号分隔, title, content, summary)
        if (i == 1) {
            // s[0] is split on commas into the class array, so "a,b" gives two classes; the
            // trailing null fills the last ParamsUtil argument.
            String params = ParamsUtil.publishMessage(App.getInstance().getConfig("teacherId"), s[0].split(","), s[1], s[2], s[3], null);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }

        //--消息列表
        if (i == 2) {
            String params = ParamsUtil.messageList(App.getInstance().getConfig("teacherId"));
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }
    }
}
