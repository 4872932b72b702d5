/*
 * Starts the custom-score editor with one score of 5 and checks its title texts, then adds scores
 * through the input and the add button. A score that is not a whole or half point is refused with
 * a toast, and new scores go in at the top. A row's remove button deletes that row, and a score
 * beyond ten is refused. Saving returns the list under the same extra name with RESULT_OK and
 * finishes the screen.
 */
package com.braralor.at.other;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.ui.activity.CustomsScoreActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the custom scores of a question (whole and half points, ten at most) and returning them. */
public class CustomsScoreTest extends OtherTest {

    @Test
    public void addsRemovesAndReturnsTheScores() {
        ArrayList<KeyboardBean> scores = new ArrayList<>(List.of(new KeyboardBean("5")));
        CustomsScoreActivity a = open(CustomsScoreActivity.class, new Intent(host.app, CustomsScoreActivity.class)
                .putParcelableArrayListExtra("non", scores).putExtra("displayQuestionNo", "13").putExtra("fullSroce", "20"));
        assertEquals("试题任务13题", text(a, R.id.topic_tv));
        assertEquals("试题满分20分", text(a, R.id.full_tv));
        RecyclerView list = a.findViewById(R.id.score_recycler_view);

        add(a, "2.3");
        // 2.3 is neither a whole nor a half point, so it is refused with this toast.
        assertEquals("请输入正确分数", toast());
        add(a, "2.5");
        // New scores go in above old ones, so 2.5 comes before 5.
        assertEquals(List.of("2.5", "5"), Host.texts(list));
        tap(rows(list).get(1).findViewById(R.id.remove));
        assertEquals(List.of("2.5"), Host.texts(list));
        // One score remains after the removal, so adding 1 through 9 reaches ten and adding 10 is
        // refused.
        for (int i = 1; i <= 10; i++) {
            add(a, String.valueOf(i));
        }
        assertEquals("自定义分数，数量最多10个", toast());
        assertEquals(10, list.getAdapter().getItemCount());

        click(a.findViewById(R.id.save_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<KeyboardBean> back = shadowOf(a).getResultIntent().getParcelableArrayListExtra("non");
        // Newest first: 9, the last accepted score, is at index 0, and 2.5 is last at index 9.
        assertEquals("9", back.get(0).getValue());
        assertEquals("2.5", back.get(9).getValue());
        assertTrue(a.isFinishing());
    }

    /**
     * Types into the score input and taps add, the same path a user takes.
     */
    private void add(Activity a, String score) {
        type(a.findViewById(R.id.edit_text_sroce), score);
        click(a.findViewById(R.id.add_tv));
    }
}
