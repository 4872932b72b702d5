/*
 * Lists teacher comments and sends them to many students at once. Both requests use the teacherId
 * read from App config, not from s. Code 1 fetches one page of comments; code 2 sends one content
 * string to a comma-separated list of students.
 */
package com.braralor.at.asynctask;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.braralor.at.application.App;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.VolleyUtil;

public class SchoolWorkCommentsInfoAsyncTask extends BaseAsyncTask {

    public SchoolWorkCommentsInfoAsyncTask(Activity activity) {
        super(activity);
    }

    public SchoolWorkCommentsInfoAsyncTask(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void doInBackground(Context context, int i, Class<?> clazz, String... s) {
        super.doInBackground(context, i, clazz, s);

        //--获取评语 (projectId, subjectId, classId, pageIndex, pageSize)
        if (i == 1) {
            String params = ParamsUtil.teacherComment(App.getInstance().getConfig("teacherId"), s[0], s[1], s[2], s[3], s[4]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 1, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "false");
        }

        //--群发评语 (projectId, subjectId, classId, studentIds, studentNames, content)，id 和姓名以逗号分隔
        if (i == 2) {
            // s[3] and s[4] are split on commas, so "12,15" and "A,B" give two ids and two names.
            // String.split drops trailing empty strings, so "12,15," still gives two ids.
            String params = ParamsUtil.sendComment(App.getInstance().getConfig("teacherId"), s[0], s[1], s[2], s[3].split(","), s[4].split(","), s[5]);
            VolleyUtil.volleyParams(context, clazz, 1, iBaseUI, 2, "https://app.teacher-platform.example/middle-teacher-server/api/TeacherServer/single", params, "true");
        }
    }
}
