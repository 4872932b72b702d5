/*
 * Builds a custom keypad in the marking settings, saves it to StubServer.db and checks that the
 * marking screen then offers those keys and records the tapped value as the score. The first test
 * makes keys from a step, removes one, reorders them, submits, and hands the result back to the
 * marking screen. The second test seeds a stored plate with a decimal value before login and
 * checks it is shown and scored unchanged. The helpers `values` and `key` read the grid rows
 * through their questionNo text.
 */
package com.braralor.at.marking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.CustomScoreValuesActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The teacher's own score keys: made, ordered and saved in the settings, then offered while marking. */
public class CustomKeysTest extends MarkingTest {

    @Test
    public void keysMadeInTheSettingsAreSavedAndOfferedWhileMarking() {
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        menu(go, "阅卷设置");
        CustomScoreValuesActivity keys = host.front(CustomScoreValuesActivity.class);
        RecyclerView grid = keys.findViewById(R.id.recyclerView);
        // A step of 5 yields the multiples 5, 10, 15 and 20 with 0 appended last, as the assertion
        // below fixes.
        type(keys.findViewById(R.id.ed_step_length), "5");
        click(keys.findViewById(R.id.tv_add));
        assertEquals(Arrays.asList("5", "10", "15", "20", "0"), values(grid));
        // Removing 10 leaves four keys, and the two check boxes then reorder them. The asserted
        // order is exactly what must reach the server.
        click(key(grid, "10").findViewById(R.id.remove));
        click(keys.findViewById(R.id.cb_reverse));
        click(keys.findViewById(R.id.cb_top));
        assertEquals(Arrays.asList("20", "0", "15", "5"), values(grid));

        click(keys.findViewById(R.id.btn_submit));
        // The settings screen returns its keys as an activity result, so they only reach the
        // marking screen once that result is delivered.
        deliverResult(keys, go);
        // Entry 1 is the plate just saved for T001, while entry 0 belongs to T002 (see the next
        // test). The keys are stored as one comma-joined string in keypad order.
        JsonObject plate = StubServer.db.getAsJsonArray("scorePlates").get(1).getAsJsonObject();
        assertEquals("T001", plate.get("teacherId").getAsString());
        assertEquals("20,0,15,5", plate.get("scores").getAsString());

        // with the floating quick keys put away, the keypad offers the teacher's keys
        click(go.findViewById(R.id.image_close_menu));
        assertEquals(Arrays.asList("20", "0", "15", "5"), values(go.findViewById(R.id.right_recyclerView)));
        tapKey(go, "15");
        // Scores are saved asynchronously, so the test polls until the answer's score is no longer
        // JSON null.
        host.until(() -> !answer("13", "ST01").get("score").isJsonNull());
        assertEquals(15, answer("13", "ST01").get("score").getAsInt());
    }

    @Test
    public void aKeyWithAZeroAfterThePointKeepsItsValue() {
        // 李强's (T002) plate for 13 holds 10.05
        StubServer.db.getAsJsonArray("scorePlates").get(0).getAsJsonObject().addProperty("scores", "0,10.05,20");
        markingTab("13800000002");
        GoNewExaminationActivity go = startMarking(0);
        click(go.findViewById(R.id.image_close_menu));
        assertEquals(Arrays.asList("0", "10.05", "20"), Host.texts(go.findViewById(R.id.right_recyclerView)));
        tapKey(go, "10.05");
        host.until(() -> !answer("13", "ST01").get("score").isJsonNull());
        // A delta of 0 demands exactly 10.05, so a key parsed to 10.5 or truncated would fail.
        assertEquals(10.05, answer("13", "ST01").get("score").getAsDouble(), 0);
    }

    /**
     * Reads only the rows currently attached, so every key must be laid out on screen for the list
     * to be complete.
     */
    private static List<String> values(RecyclerView grid) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            l.add(((TextView) grid.getChildAt(i).findViewById(R.id.questionNo)).getText().toString());
        }
        return l;
    }

    private static View key(RecyclerView grid, String value) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.questionNo)).getText().toString().equals(value)) {
                return grid.getChildAt(i);
            }
        }
        // On a miss, the error lists every key text found, so a failing run shows what was on
        // offer.
        throw new AssertionError("no key " + value + " in " + Host.texts(grid));
    }
}
