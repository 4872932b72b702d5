/*
 * Checks the marking-progress lists a leader sees after teacher T001's work on question 13, per
 * subject, per question and per teacher, read back as row text.
 */
package com.braralor.at.leader;

import android.support.v7.widget.RecyclerView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.ProjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.SubjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.TeacherAnalysisActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Marking progress per subject, per question and per teacher. */
public class ProgressTest extends LeaderTest {

    @Test
    public void subjectLeaderSeesEachSubjectsProgress() {
        wangLiMarked13();
        click(markingTab().findViewById(R.id.tv_subject));
        RecyclerView subjects = host.front(ProjectProgressActivity.class).findViewById(R.id.recycler_view);
        // 2 questions with 8 answers each give 16; 3 of them are scored, since the flagged ST04
        // has no score.
        assertEquals("数学 3/16 查看", texts(row(subjects, 0)));
        click(row(subjects, 0).findViewById(R.id.btn_paper));
        RecyclerView questions = host.front(SubjectProgressActivity.class).findViewById(R.id.recycler_view);
        // Question 13, full marks 20: 3 of 8 scored and 1 exception paper.
        assertEquals("数学 13 20 3/8 1 查看", texts(row(questions, 0)));
        assertEquals("数学 14 30 0/8 0 查看", texts(row(questions, 1)));
    }

    @Test
    public void questionLeaderSeesEachQuestionsProgress() {
        wangLiMarked13();
        // tv_subtitle opens the question list directly, without the subject step.
        click(markingTab().findViewById(R.id.tv_subtitle));
        RecyclerView questions = host.front(SubjectProgressActivity.class).findViewById(R.id.recycler_view);
        assertEquals("数学 13 20 3/8 1 查看", texts(row(questions, 0)));
        assertEquals("数学 14 30 0/8 0 查看", texts(row(questions, 1)));
        assertEquals(2, questions.getAdapter().getItemCount());
    }

    @Test
    public void questionProgressShowsEachTeachersWork() {
        wangLiMarked13();
        marked("13", "ST05", 10, "T002");
        click(row(mathProgress().findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        TeacherAnalysisActivity a = host.front(TeacherAnalysisActivity.class);
        RecyclerView teachers = a.findViewById(R.id.recycler_view);
        // The overall average covers all four scores: (16 + 12 + 16 + 10) / 4 = 13.50.
        host.until(() -> text(a, R.id.tv_avgScore).equals("总平均分：13.50"));
        assertEquals("题号：13", text(a, R.id.tv_questionNo));
        assertEquals("题目总分数：20", text(a, R.id.tv_fullScore));
        // T001 has 3 scored, averaging (16 + 12 + 16) / 3 = 14.67, with 1 exception; T002 has one
        // score of 10 and none flagged.
        assertEquals("王丽 3 14.67 1 查看", texts(row(teachers, 0)));
        assertEquals("李强 1 10.00 0 查看", texts(row(teachers, 1)));
    }
}
