package com.braralor.at.leader;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.newPapers.ExceptionNewActivity;
import com.braralor.at.ui.activity.newPapers.ExceptionNewPortActivity;
import com.braralor.at.ui.activity.newPapers.ProjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.ReturnNewCommentActivity;
import com.braralor.at.ui.activity.newPapers.SubjectProgressActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Marking the exception papers of a question. */
public class ExceptionPaperTest extends LeaderTest {

    @Test
    public void leaderScoresTheExceptionPapersFromTheMarkingTab() {
        wangLiMarked13();
        flagged("13", "ST06", "T001");
        RecyclerView questions = markingTab().findViewById(R.id.child_recycler_view);
        click(row(questions, 0).findViewById(R.id.exceptionTotal));
        ExceptionNewActivity paper = host.front(ExceptionNewActivity.class);
        ImageView image = paper.findViewById(R.id.image_view_c);
        host.until(() -> picture(image) != null && picture(image).getWidth() == 1000);
        assertEquals("异常卷剩余：2", text(paper, R.id.tv_progress));
        assertEquals("13题", texts(paper.findViewById(R.id.left_recyclerView)));
        assertTrue(texts(paper.findViewById(R.id.right_recyclerView)).startsWith("20 10 9"));
        // The front with the question's area, then the back.
        Bitmap front = picture(image).copy(Bitmap.Config.ARGB_8888, false);
        click(paper.findViewById(R.id.tv_overturn));
        host.until(() -> picture(image) != null && picture(image).getWidth() == 1000 && !picture(image).sameAs(front));

        View excellent = paper.findViewById(R.id.img_excellent);
        click(paper.findViewById(R.id.layout_excellent));
        host.until(() -> excellent.getVisibility() == View.VISIBLE);
        assertTrue(answer("13", "ST04").get("excellent").getAsBoolean());
        click(paper.findViewById(R.id.layout_excellent));
        host.until(() -> excellent.getVisibility() == View.GONE);
        assertFalse(answer("13", "ST04").get("excellent").getAsBoolean());

        click(key(paper, "8"));
        host.until(() -> text(paper, R.id.tv_progress).equals("异常卷剩余：1"));
        assertEquals(8, answer("13", "ST04").get("score").getAsInt());
        assertEquals("T002", answer("13", "ST04").get("markerId").getAsString());
        assertFalse(answer("13", "ST04").get("exception").getAsBoolean());

        click(paper.findViewById(R.id.tv_history));
        ReturnNewCommentActivity history = host.front(ReturnNewCommentActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        host.until(() -> texts(rows).matches("1/1 .* 8"));
    }

    @Test
    public void theLastExceptionPaperScoredFromTheProgressScreenCountsThere() {
        wangLiMarked13();
        App.getInstance().setConfig("screenState", "1");
        View row13 = row(mathProgress().findViewById(R.id.recycler_view), 0);
        click(row13.findViewById(R.id.exceptionTotal));
        ExceptionNewPortActivity paper = host.front(ExceptionNewPortActivity.class);
        assertEquals("异常卷剩余：1", text(paper, R.id.tv_progress));
        host.until(() -> picture(paper.findViewById(R.id.image_view_c)) != null);
        click(key(paper, "7"));
        assertEquals("暂无新的异常卷", hint());
        assertEquals(7, answer("13", "ST04").get("score").getAsInt());
        click(Host.dialog().findViewById(R.id.edit_name_submit));
        SubjectProgressActivity progress = host.front(SubjectProgressActivity.class);
        click(progress.findViewById(R.id.image_back));
        click(row(host.front(ProjectProgressActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        RecyclerView questions = host.front(SubjectProgressActivity.class).findViewById(R.id.recycler_view);
        assertEquals("数学 13 20 4/8 0 查看", texts(row(questions, 0)));
    }
}
