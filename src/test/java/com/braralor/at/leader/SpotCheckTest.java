/*
 * Walks the leader from question 13's progress, through the per-teacher analysis, into the
 * spot-check screen, which shows one score band of a teacher's answers at a time. The first test
 * re-scores one paper, sends the rest of the band back and reads the changed counts. The second
 * filters the bands by teacher on the phone screens and opens another band, which closes the check
 * screen it came from.
 */
package com.braralor.at.leader;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.dialog.MenuCheckDialogFragment;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity2;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationPortActivity2;
import com.braralor.at.ui.activity.newPapers.SpotCheckActivity;
import com.braralor.at.ui.activity.newPapers.SpotCheckPortActivity;
import com.braralor.at.ui.activity.newPapers.SubjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.TeacherAnalysisActivity;
import com.braralor.at.widget.MaterialDialog;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Re-marking a teacher's finished answers, one score band at a time. */
public class SpotCheckTest extends LeaderTest {

    @Test
    public void leaderReMarksAndSendsBackATeachersAnswersBandByBand() {
        wangLiMarked13();
        SubjectProgressActivity progress = mathProgress();
        click(row(progress.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        TeacherAnalysisActivity analysis = host.front(TeacherAnalysisActivity.class);
        click(row(analysis.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        GoNewExaminationActivity2 check = host.front(GoNewExaminationActivity2.class);
        // The header reads school/teacher/score, here for T001's band of 16.
        host.until(() -> text(check, R.id.tv_score_1).equals("城南第一中学/王丽/16.0分"));
        // Band 16 holds two of T001's answers, ST01 and ST03, so the counter starts at 1/2.
        assertEquals("1/2", text(check, R.id.tv_progress));
        ImageView image = check.findViewById(R.id.view_pager).findViewById(R.id.image_view_c);
        // The wait is for an 800-pixel-wide picture, so the snapshot below is of the paper image.
        host.until(() -> picture(image) != null && picture(image).getWidth() == 800);
        Bitmap st01 = picture(image).copy(Bitmap.Config.ARGB_8888, false);
        click(key(check, "10"));
        // A second snapshot, taken after scoring, lets the wait below tell the next paper apart
        // from the same paper redrawn with its new score.
        Bitmap st01With10 = picture(image).copy(Bitmap.Config.ARGB_8888, false);
        // The next paper of the band: another student's answer.
        host.until(() -> text(check, R.id.tv_progress).equals("1/1") && picture(image) != null && picture(image).getWidth() == 800
                && !picture(image).sameAs(st01) && !picture(image).sameAs(st01With10));
        assertEquals(10, answer("13", "ST01").get("score").getAsInt());
        // Sending back empties the band: the hint points the leader to spot-check filtering, and
        // ST03's score is cleared.
        click(check.findViewById(R.id.tv_repulse));
        assertEquals("该分数段已经评完，请进行抽检筛选", hint());
        assertTrue(answer("13", "ST03").get("score").isJsonNull());
        click(Host.dialog().findViewById(R.id.edit_name_cancel));
        // What the progress screens now count: 10 and 12 of 王丽.
        click(host.front(TeacherAnalysisActivity.class).findViewById(R.id.image_back));
        click(row(host.front(SubjectProgressActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        TeacherAnalysisActivity again = host.front(TeacherAnalysisActivity.class);
        // T001 now has ST01 at 10 and ST02 at 12: 2 scored, (10 + 12) / 2 = 11.00, and still 1
        // exception, ST04.
        assertEquals("王丽 2 11.00 1 查看", texts(row(again.findViewById(R.id.recycler_view), 0)));
    }

    @Test
    public void spotCheckFiltersTheBandsByTeacherAndReopensTheChosenOne() {
        wangLiMarked13();
        // A 12 from T002 puts a second answer into band 12 once all teachers are shown.
        marked("13", "ST05", 12, "T002");
        App.getInstance().setConfig("screenState", "1");
        click(row(mathProgress().findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        click(row(host.front(TeacherAnalysisActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        GoNewExaminationActivity2 check = host.front(GoNewExaminationPortActivity2.class);
        host.until(() -> text(check, R.id.tv_score_1).equals("城南第一中学/王丽/16.0分"));
        click(menuItem(check, "抽检筛选"));
        SpotCheckActivity spot = host.front(SpotCheckPortActivity.class);
        RecyclerView bands = spot.findViewById(R.id.recyclerView);
        // Each band shows its score, then its count: 16 with two answers and 12 with one, T001's
        // alone.
        host.until(() -> texts(bands).equals("16 2 12 1"));
        assertEquals("当前老师：王丽", text(spot, R.id.tv_teacher_name));

        click(spot.findViewById(R.id.tv_teacher_name));
        WheelView<?> teachers = Host.dialog().findViewById(R.id.wheelview1);
        assertEquals("全部老师 王丽 李强", texts(teachers));
        // Item 0 of the wheel is all teachers, and the dialog's accept button applies the choice.
        teachers.performItemClick(teachers.getChildAt(0), 0, 0);
        click(((MaterialDialog) Host.dialog()).getButtonctAccept());
        // Band 12 now counts ST02 from T001 and ST05 from T002.
        host.until(() -> texts(bands).equals("16 2 12 2"));
        assertEquals("当前老师：全部老师", text(spot, R.id.tv_teacher_name));

        click(row(bands, 1));
        GoNewExaminationActivity2 band12 = host.front(GoNewExaminationPortActivity2.class);
        host.until(() -> text(band12, R.id.tv_score_1).equals("城南第一中学/王丽/12.0分"));
        assertEquals("1/2", text(band12, R.id.tv_progress));
        // Opening a band finishes the check screen it was picked from.
        assertTrue(check.isFinishing() || check.isDestroyed());
        click(band12.findViewById(R.id.check_right));
        // check_right moves to the band's next paper, T002's score of 12.
        host.until(() -> text(band12, R.id.tv_score_1).equals("城南第一中学/李强/12.0分"));
        assertEquals("2/2", text(band12, R.id.tv_progress));
    }

    /** The entry of the check menu (MenuCheckDialogFragment) with the title. */
    private View menuItem(GoNewExaminationActivity2 check, String title) {
        click(check.findViewById(R.id.image_setting));
        for (Fragment f : check.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuCheckDialogFragment) {
                RecyclerView items = f.getView().findViewById(R.id.recycler_view);
                // The menu's rows may not be laid out yet, so the wait comes before the scan.
                host.until(() -> items.getChildCount() > 0);
                for (int i = 0; i < items.getChildCount(); i++) {
                    if (texts(items.getChildAt(i)).equals(title)) {
                        return items.getChildAt(i);
                    }
                }
                // Fails here, naming the rows that do exist, when no row has the title; fails
                // below when no menu fragment is found.
                throw new AssertionError("no " + title + " in " + texts(items));
            }
        }
        throw new AssertionError("no menu");
    }
}
