/*
 * Drives the home screen into the two report-card screens and reads their rows back as text lists.
 * A published exam opens a pager with an all-subjects tab and one tab per subject, each holding
 * its own ranked list. An exam still in marking opens a score table with a name column and a
 * column of scores with a follow toggle. Changing the teacher's subject in StubServer.db between
 * clicks shows the report card is refused for a subject that no longer matches.
 */
package com.braralor.at.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.ReportCardNewActivity;
import com.braralor.at.ui.activity.StudentScoreActivity;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report card of an exam: a ranking per subject once the report is out, else the score table, its students followed. */
public class ReportCardTest extends HomeTestBase {

    @Test
    public void aPublishedExamRanksTheClassInATabPerSubject() {
        MainActivity main = startHome();
        RecyclerView all = reportCard(main, 0);
        ViewPager pages = host.front(ReportCardNewActivity.class).findViewById(R.id.contentViewPager);
        assertEquals(List.of("全部", "数学"), List.of(pages.getAdapter().getPageTitle(0), pages.getAdapter().getPageTitle(1)));
        // name, total, class rank, rank in the grade's two classes, trend (no earlier exam), subjects
        assertEquals(List.of("张伟", "70", "1", "2", "--", "数学", "70", "写评语"), Host.texts(row(all, 0)));
        // Row 3 is the last of the four students and carries class rank 4, so the rows follow
        // class rank.
        assertEquals(List.of("刘洋", "57", "4", "7", "--", "数学", "57", "写评语"), Host.texts(row(all, 3)));

        RecyclerView maths = pageOf(pages, 1).findViewById(R.id.recycler_view1);
        // The tab is selected and the list is waited on for four rows before its row 1 is read.
        pages.setCurrentItem(1);
        host.until(() -> maths.getAdapter().getItemCount() == 4);
        assertEquals(List.of("陈静", "65", "2", "3", "--", "写评语", "查看原卷"), Host.texts(row(maths, 1)));
    }

    @Test
    public void anExamInMarkingShowsTheScoreTableAndASubjectNotTaughtIsRefused() {
        MainActivity main = startHome();
        click(row(main.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_report_card));
        StudentScoreActivity table = host.front(StudentScoreActivity.class);
        RecyclerView names = table.findViewById(R.id.rv_layer);
        // The name column fills with the same four students the score rows belong to, so waiting
        // on it keeps the reads below off an empty table.
        host.until(() -> names.getAdapter().getItemCount() == 4);
        // by class rank; total, class rank, grade rank, move since the mid-term, maths, follow
        assertEquals(List.of("42", "1", "3", "2", "42", "关注"), Host.texts(row(table.findViewById(R.id.rv_room), 0)));
        assertEquals(List.of("26", "4", "6", "-", "26", "关注"), Host.texts(row(table.findViewById(R.id.rv_room), 3)));
        // Elements 2 to 11 of the screen's texts are the name header, the four names and the
        // column headers; the sublist skips what comes before them.
        assertEquals(List.of("姓名", "赵敏", "张伟", "陈静", "刘洋", "总分", "班级排名", "年级排名", "进退步", "数学"), texts(table).subList(2, 12));
        click(Host.dialog().findViewById(R.id.btn_left_tips_ok));
        RecyclerView room = table.findViewById(R.id.rv_room);
        tap(room, row(room, 0).findViewById(R.id.tv_focus));
        // Host.texts gives a list, so contains matches whole texts: 已关注 after the first tap, and
        // only the exact 关注 after the second.
        host.until(() -> Host.texts(row(room, 0)).contains("已关注"));
        host.wait(400);
        tap(room, row(room, 0).findViewById(R.id.tv_focus));
        host.until(() -> Host.texts(row(room, 0)).contains("关注"));
        table.finish();
        host.front(MainActivity.class);

        // Teacher 0's subject becomes 英语, so opening row 1's report card gives the no-permission
        // toast and the home screen stays in front.
        StubServer.db.getAsJsonArray("teachers").get(0).getAsJsonObject().addProperty("subjectName", "英语");
        click(row(main.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_report_card));
        host.until(() -> "暂无查看权限".equals(toast()));
        assertTrue(host.atFront(MainActivity.class));
    }
}
