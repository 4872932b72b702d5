/*
 * Sets up marking in StubServer.db, then drives the leader's exception-paper screens and reads
 * back both the views and the answers they write. The first test scores a flagged answer of
 * question 13 from the marking tab. The other two score question 14 part by part: one on the
 * narrow phone screens chosen by screenState 1, the other through a part's tier key. Native
 * graphics mode makes drawing produce real bitmaps, so the front and back of a paper can be
 * compared and the progress counter's contrast measured.
 */
package com.braralor.at.leader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.newPapers.ExceptionNewActivity;
import com.braralor.at.ui.activity.newPapers.ExceptionNewPortActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity2;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationPortActivity2;
import com.braralor.at.ui.activity.newPapers.ProjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.ReturnNewCommentActivity;
import com.braralor.at.ui.activity.newPapers.SubjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.TeacherAnalysisActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Marking the exception papers of a question, and spot checks of a question in parts, on a phone (drawing as it does). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExceptionPaperTest extends LeaderTest {

    @Test
    public void leaderScoresTheExceptionPapersFromTheMarkingTab() {
        wangLiMarked13();
        // With ST04 flagged by the shared setup and ST06 here, two exception papers are left, as
        // the counter reads.
        flagged("13", "ST06", "T001");
        RecyclerView questions = markingTab().findViewById(R.id.child_recycler_view);
        click(row(questions, 0).findViewById(R.id.exceptionTotal));
        ExceptionNewActivity paper = host.front(ExceptionNewActivity.class);
        ImageView image = paper.findViewById(R.id.image_view_c);
        // The wait is for a bitmap 1000 pixels wide, not just any bitmap, before the screen's
        // texts are read.
        host.until(() -> picture(image) != null && picture(image).getWidth() == 1000);
        assertEquals("异常卷剩余：2", text(paper, R.id.tv_progress));
        assertEquals("13题", texts(paper.findViewById(R.id.left_recyclerView)));
        assertTrue(texts(paper.findViewById(R.id.right_recyclerView)).startsWith("20 10 9"));
        // The front with the question's area, then the back.
        Bitmap front = picture(image).copy(Bitmap.Config.ARGB_8888, false);
        // Comparing against a copy of the front's pixels lets the wait below end only when a
        // different picture, the back, is shown.
        click(paper.findViewById(R.id.tv_overturn));
        host.until(() -> picture(image) != null && picture(image).getWidth() == 1000 && !picture(image).sameAs(front));

        View excellent = paper.findViewById(R.id.img_excellent);
        click(paper.findViewById(R.id.layout_excellent));
        host.until(() -> excellent.getVisibility() == View.VISIBLE);
        // The excellent mark is written to the answer in StubServer.db as well as shown on screen,
        // and a second click clears it.
        assertTrue(answer("13", "ST04").get("excellent").getAsBoolean());
        click(paper.findViewById(R.id.layout_excellent));
        host.until(() -> excellent.getVisibility() == View.GONE);
        assertFalse(answer("13", "ST04").get("excellent").getAsBoolean());

        // Scoring 8 saves the answer under T002, the logged-in leader, and clears its exception
        // flag, leaving one exception paper.
        click(key(paper, "8"));
        host.until(() -> text(paper, R.id.tv_progress).equals("异常卷剩余：1"));
        assertEquals(8, answer("13", "ST04").get("score").getAsInt());
        assertEquals("T002", answer("13", "ST04").get("markerId").getAsString());
        assertFalse(answer("13", "ST04").get("exception").getAsBoolean());

        click(paper.findViewById(R.id.tv_history));
        ReturnNewCommentActivity history = host.front(ReturnNewCommentActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The history row must read 1/1 first and end with the score 8; the texts between are left
        // unchecked.
        host.until(() -> texts(rows).matches("1/1 .* 8"));
    }

    @Test
    public void theLastExceptionPaperScoredPartByPartCountsThereAndThePartsKeepTheirKeysOnANarrowPhone() {
        // 14 is marked in parts, 14.1 of 12 marks and 14.2 of 18; 李强 keeps keys for 14.2 alone
        marked("14", "ST01", 19, "T001");
        flagged("14", "ST02", "T001");
        // Only 14.2 gets a score plate; 14.1 keeps the keys drawn from its full marks.
        plate("14.2", "0,6,12,18");
        // With screenState 1 the Port variants of the screens open, as host.front below expects.
        App.getInstance().setConfig("screenState", "1");
        click(row(mathProgress().findViewById(R.id.recycler_view), 1).findViewById(R.id.exceptionTotal));
        ExceptionNewPortActivity paper = host.front(ExceptionNewPortActivity.class);
        host.until(() -> texts(paper.findViewById(R.id.left_recyclerView)).equals("14.1题 14.2题"));
        // on a phone 320dp wide: the header's texts side by side, the keys of 14.1 from its full marks
        assertTrue(right(paper.findViewById(R.id.tv_progress)) <= left(paper.findViewById(R.id.tv_exit_review)));
        RecyclerView keys = paper.findViewById(R.id.right_recyclerView);
        assertTrue(texts(keys).startsWith("1 2 3 4 5 6 7"));
        assertEquals(13, keys.getAdapter().getItemCount());
        // Key 7 scores 14.1 and key 9 scores 14.2; with no flagged answer left, the hint dialog
        // says there are no new exception papers.
        click(key(paper, "7"));
        click(key(paper, "9"));
        assertEquals("暂无新的异常卷", hint());
        assertEquals("[{\"subQuestionNo\":\"14.1\",\"score\":\"7\"},{\"subQuestionNo\":\"14.2\",\"score\":\"9\"}]",
                answer("14", "ST02").get("fastMark").toString());
        click(Host.dialog().findViewById(R.id.edit_name_submit));
        SubjectProgressActivity progress = host.front(SubjectProgressActivity.class);
        // The list is reopened through ProjectProgressActivity before question 14's row is read.
        click(progress.findViewById(R.id.image_back));
        click(row(host.front(ProjectProgressActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        RecyclerView questions = host.front(SubjectProgressActivity.class).findViewById(R.id.recycler_view);
        // Question 14 now counts ST01 and ST02 as scored, 2 of 8, with no exception left.
        assertEquals("数学 14 30 2/8 0 查看", texts(row(questions, 1)));

        // 王丽's answers spot-checked: the counter reads in full (the total after the slash stands
        // out), the keys of 14.1 shown
        host.wait(1100);
        click(row(questions, 1).findViewById(R.id.btn_paper));
        TeacherAnalysisActivity analysis = host.front(TeacherAnalysisActivity.class);
        host.wait(1100);
        click(row(analysis.findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        GoNewExaminationActivity2 check = host.front(GoNewExaminationPortActivity2.class);
        host.until(() -> texts(check.findViewById(R.id.right_recyclerView)).startsWith("1 2 3 4 5 6 7"));
        assertEquals("1/1", text(check, R.id.tv_progress));
        // A difference over 100 of 255 grey levels means the last character stands out from its
        // background.
        assertTrue(contrast(check.findViewById(R.id.tv_progress)) > 100);
    }

    @Test
    public void aPartLeftAtATierIsScoredBeforeThePaperIsSent() {
        // 14.2 (18 marks) left at its tier 10+ while 14.1 is scored
        marked("14", "ST01", 19, "T001");
        flagged("14", "ST02", "T001");
        click(row(mathProgress().findViewById(R.id.recycler_view), 1).findViewById(R.id.exceptionTotal));
        ExceptionNewActivity paper = host.front(ExceptionNewActivity.class);
        RecyclerView parts = paper.findViewById(R.id.left_recyclerView);
        host.until(() -> texts(parts).equals("14.1题 14.2题"));
        // Selecting 14.2 and then its tier key leaves that part at its tier before 14.1 is chosen.
        click(row(parts, 1));
        click(paper.findViewById(R.id.append_layput1));
        click(row(parts, 0));
        click(key(paper, "7"));
        assertTrue(answer("14", "ST02").get("score").isJsonNull());
        // Key 3 completes 14.2's tier: 10 plus 3 gives 13, and only then does the answer get its
        // score.
        click(key(paper, "3"));
        host.until(() -> !answer("14", "ST02").get("score").isJsonNull());
        assertEquals("[{\"subQuestionNo\":\"14.1\",\"score\":\"7\"},{\"subQuestionNo\":\"14.2\",\"score\":\"13\"}]",
                answer("14", "ST02").get("fastMark").toString());
    }

    /** 李强's score keys for a part of question 14. */
    private static void plate(String part, String scores) {
        // Appends a plate for T002 in P2026B's MATH subject. The scores are one comma-separated
        // string, allowOtherScore is true, and part and scores are placed into the JSON text as
        // given.
        StubServer.db.getAsJsonArray("scorePlates").add(JsonParser.parseString("{\"teacherId\": \"T002\", \"projectId\": \"P2026B\", "
                + "\"subjectCode\": \"MATH\", \"questionNo\": \"" + part + "\", \"scores\": \"" + scores + "\", \"allowOtherScore\": true}"));
    }

    private static int left(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    private static int right(View v) {
        // The right edge is the left edge plus the width, both in window pixels.
        return left(v) + v.getWidth();
    }

    /** Between the lightest and darkest pixel of the last character of a text, as drawn on the screen. */
    private static int contrast(TextView t) {
        // The whole window is drawn into a bitmap, so the counter is measured as it appears
        // together with anything drawn over or under it.
        View root = t.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        t.getLocationInWindow(at);
        int x0 = at[0] + t.getTotalPaddingLeft();
        int y0 = at[1] + t.getTotalPaddingTop();
        int min = 255;
        int max = 0;
        for (int x = x0 + (int) t.getLayout().getPrimaryHorizontal(t.length() - 1); x < x0 + t.getLayout().getLineRight(0); x++) {
            for (int y = y0; y < y0 + t.getLayout().getLineBottom(0); y++) {
                int c = screen.getPixel(x, y);
                // Each pixel's grey is the mean of its red, green and blue, from 0 to 255, so
                // black text on white gives 255.
                min = Math.min(min, (Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
                max = Math.max(max, (Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
            }
        }
        // If the loops cover no pixel, min stays 255 and max stays 0, giving -255.
        return max - min;
    }
}
