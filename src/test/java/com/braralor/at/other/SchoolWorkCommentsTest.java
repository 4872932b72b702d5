/*
 * The first test opens the report subjects of a class and its second report. It pages the comment
 * list by scrolling to the end until the loading row gives way to the no-more row. It then picks
 * two students on the student list, hands the result back with deliverResult and sends a comment.
 * The names label and a new entry in StubServer.db comments are checked. The second test empties
 * the first teacher's classIds and checks that tapping the class label neither leaves the screen
 * nor shows a dialog.
 */
package com.braralor.at.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.SchoolWorkCommentsActivity;
import com.braralor.at.ui.activity.SchoolWorkCommentsInfoActivity;
import com.braralor.at.ui.activity.StudentListActivity;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A class's report subjects, the teacher's comments on one page by page, and a comment sent to picked students. */
public class SchoolWorkCommentsTest extends OtherTest {

    @Test
    public void pagesTheCommentsAndSendsOneToPickedStudents() {
        SchoolWorkCommentsActivity subjects = open(SchoolWorkCommentsActivity.class, "className", "1", "gradeName", "初一", "classId", "C701");
        RecyclerView exams = subjects.findViewById(R.id.recyclerView);
        host.until(() -> Host.texts(exams).equals(List.of("2026学年第一学期期末考试", "2026学年第一学期期中考试")));
        tap(rows(exams).get(1));

        SchoolWorkCommentsInfoActivity info = host.front(SchoolWorkCommentsInfoActivity.class);
        RecyclerView comments = info.findViewById(R.id.recyclerView);
        host.until(() -> Host.texts(comments).contains("函数图像题失分较多，建议复习一次函数的性质。"));
        assertTrue(Host.texts(comments).contains("2026学年第一学期期中考试"));
        // Scrolling to the last item asks for the next page; the second scroll, once that page is
        // in, asks again and reaches the end.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        host.until(() -> Host.texts(comments).containsAll(List.of("张伟,刘洋", "本次期中考试进步明显，几何证明题书写规范，望继续努力。")));
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        // Waits for the loading footer to go before checking the final footer text.
        host.until(() -> !Host.texts(comments).contains("正在加载中..."));
        assertTrue(Host.texts(comments).toString(), Host.texts(comments).contains("没有更多数据了"));
        // One header row, four comments and one footer row.
        assertEquals(1 + 4 + 1, comments.getAdapter().getItemCount());

        comments.scrollToPosition(0);
        host.pump();
        click(info.findViewById(R.id.rl_select_class));
        StudentListActivity pick = host.front(StudentListActivity.class);
        RecyclerView students = pick.findViewById(R.id.recyclerView);
        host.until(() -> students.getAdapter().getItemCount() == 4);
        for (View row : rows(students)) {
            // A row is matched by its first text, the name, and tapping its rl_list area picks it.
            if (List.of("陈静", "赵敏").contains(Host.texts(row).get(0))) {
                tap(row.findViewById(R.id.rl_list));
            }
        }
        click(pick.findViewById(R.id.tv_submit));
        host.front(SchoolWorkCommentsInfoActivity.class);
        // The student list's result is passed back to the comment screen by hand before its label
        // is read.
        deliverResult(pick, info);
        // Each picked name is followed by a comma, the last one included.
        assertEquals("陈静,赵敏,", ((android.widget.TextView) info.findViewById(R.id.tv_name)).getText().toString());

        type(info.findViewById(R.id.editText), "期末复习要注意错题整理。");
        click(info.findViewById(R.id.btn_send));
        host.until(() -> "评论成功!".equals(toast()));
        // studentIds is a JSON array in the stored entry, so holds compares its JSON text, quotes
        // included.
        assertTrue(holds("comments", "teacherId", "T001", "projectId", "P2026A", "subjectId", "SUB-MATH", "classId", "C701",
                "studentIds", "[\"ST02\",\"ST04\"]", "content", "期末复习要注意错题整理。"));
    }

    @Test
    public void aTeacherWithNoClassesTapsTheClassLabel() {
        // Done before open, so the first teacher already has no classes when the screen loads.
        StubServer.db.getAsJsonArray("teachers").get(0).getAsJsonObject().add("classIds", new JsonArray());
        // No classId extra is passed in this case.
        SchoolWorkCommentsActivity subjects = open(SchoolWorkCommentsActivity.class, "className", "1", "gradeName", "初一");
        click(subjects.findViewById(R.id.tv_class));
        assertTrue(host.atFront(SchoolWorkCommentsActivity.class));
        assertNull(Host.dialog());
    }
}
