/*
 * Seeds all eight answers to question 13 as marked by T001 with rising update times, then opens
 * the marking history from the question row. It checks that the newest answer comes first,
 * re-marks it with 12, and checks both the stored score and the history row after returning.
 */
package com.braralor.at.marking;

import android.support.v7.widget.RecyclerView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.ReturnNewCommentActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Marking history: the teacher's marked answers, newest first, and re-marking one of them. */
public class HistoryTest extends MarkingTest {

    @Test
    public void aMarkedAnswerIsReMarkedFromTheHistory() {
        // 王丽 has marked all eight answers to 13, ST08 last
        for (int i = 1; i <= 8; i++) {
            // Student ST0i gets score i, and its update time is i minutes past a fixed base, so
            // ST08 is the most recent.
            answer("13", "ST0" + i).addProperty("score", i);
            answer("13", "ST0" + i).addProperty("markerId", "T001");
            answer("13", "ST0" + i).addProperty("lastUpdateTime", 1797500000000L + i * 60000L);
        }
        markingTab();
        assertTrue(texts(main).contains("回评"));
        // This is the same pause startMarking takes before tapping a question row.
        host.wait(1100);
        tapQuestion(0, R.id.btn_paper);
        ReturnNewCommentActivity history = host.front(ReturnNewCommentActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        host.until(() -> list.getChildCount() == 8);
        // The first row is ST08, the eighth of eight, carrying score 8.
        assertTrue(Host.texts(list.getChildAt(0)).containsAll(Arrays.asList("8/8", "8")));

        tapRow(list, 0);
        GoNewExaminationActivity go = host.front(GoNewExaminationActivity.class);
        host.until(() -> page(go) != null);
        tapKey(go, "12");
        // The success toast is awaited before reading the score, because the re-mark is saved
        // asynchronously.
        host.until(() -> "回评成功".equals(toast()));
        assertEquals(12, answer("13", "ST08").get("score").getAsInt());

        click(go.findViewById(R.id.back));
        host.front(ReturnNewCommentActivity.class);
        // `list` still refers to the history screen's RecyclerView, so this checks that the row
        // was refreshed after the return.
        assertTrue(Host.texts(list.getChildAt(0)).contains("12"));
    }
}
