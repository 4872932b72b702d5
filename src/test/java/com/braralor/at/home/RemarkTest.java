/*
 * Opens the remark screen for the second student in the maths ranking, picks the second template
 * label and submits. The stub server's evaluates array must then hold the project, subject,
 * student, class, school, teacher and remark text. Opening the same student again must show the
 * saved remark read-only, with the amend button visible.
 */
package com.braralor.at.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.braralor.at.R;
import com.braralor.at.ui.activity.RemarkOnActivity;
import com.braralor.at.ui.activity.ReportCardNewActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** A teacher's remark on a student's exam subject, written from a template and read back. */
public class RemarkTest extends HomeTestBase {

    @Test
    public void aRemarkWrittenFromATemplateIsSavedAndReadsBack() {
        RecyclerView maths = reportCard(startHome(), 1);
        click(row(maths, 1).findViewById(R.id.tv_remark_on));
        RemarkOnActivity remark = host.front(RemarkOnActivity.class);
        host.until(() -> texts(remark).contains("老师评语"));
        assertEquals("陈静考试点评", text(remark, R.id.tv_titile));
        // Child 1 of laybel_layout is the second template; tapping it fills tv_content with that
        // template's text.
        click(((ViewGroup) remark.findViewById(R.id.laybel_layout)).getChildAt(1));
        assertEquals("进步明显，再接再厉！", text(remark, R.id.tv_content));
        click(remark.findViewById(R.id.tv_look_form_menu));
        host.until(() -> "提交成功".equals(toast()));
        host.front(ReportCardNewActivity.class);
        // Index 1 of evaluates is read, so the new remark is expected as the second entry in the
        // array.
        JsonObject saved = StubServer.db.getAsJsonArray("evaluates").get(1).getAsJsonObject();
        assertEquals(List.of("P2026A", "SUB-MATH", "ST02", "C701", "S001", "T001", "进步明显，再接再厉！"), List.of(saved.get("projectId").getAsString(),
                saved.get("subjectId").getAsString(), saved.get("studentId").getAsString(), saved.get("classId").getAsString(),
                saved.get("schoolId").getAsString(), saved.get("teacherId").getAsString(), saved.get("evaluate").getAsString()));

        click(row(maths, 1).findViewById(R.id.tv_remark_on));
        RemarkOnActivity again = host.front(RemarkOnActivity.class);
        host.until(() -> texts(again).contains("已评价"));
        assertEquals("进步明显，再接再厉！", text(again, R.id.tv_content));
        // A saved remark leaves tv_content disabled and shows tv_amend.
        assertEquals(List.of(false, true), List.of(again.findViewById(R.id.tv_content).isEnabled(), again.findViewById(R.id.tv_amend).isShown()));
    }
}
