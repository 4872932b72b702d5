/*
 * Opens the schedule screen for one project and waits for its three rows. It then checks that the
 * stage titles, the subject names and a marked count with its percentage all appear among the
 * list's texts.
 */
package com.braralor.at.other;

import android.support.v7.widget.RecyclerView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.ExamScheduleActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The marking progress of a project, subject by subject, under the exam's stages. */
public class ExamScheduleTest extends OtherTest {

    @Test
    public void showsEachSubjectsMarkedShare() {
        ExamScheduleActivity a = open(ExamScheduleActivity.class, "projectId", "P2026A");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        host.until(() -> list.getAdapter().getItemCount() == 3);
        List<String> shown = Host.texts(list);
        // The texts are the failure message, so a missing entry shows what was listed.
        assertTrue(shown.toString(), shown.containsAll(List.of("考试开始", "阅卷", "成绩发布", "数学", "语文", "16/16", "100%")));
    }
}
