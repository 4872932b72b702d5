package com.braralor.at.marking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.at.AppTest;
import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** On a landscape tablet, as the marking screens are made for; drawing as a device does (answer images are drawn on). */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** Helpers shared by the marking tests: the marking tab, its question rows and the stand-in's answers. */
public abstract class MarkingTest extends AppTest {

    protected MainActivity main;

    /** Logged in as 王丽 (T001, marks 期末考试 数学 13 and 14), on the marking tab with its tasks listed. */
    protected MainActivity markingTab() {
        main = startLoggedIn("13800000001", "abc123");
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        click(tabs.getChildAt(1));
        host.until(() -> texts(main).contains("2026学年第一学期期末考试"));
        return main;
    }

    /** Taps a view (btn_paper, exceptionTotal, displayQuestionNo) of the question row (0 = first) of the first exam. */
    protected void tapQuestion(int row, int viewId) {
        RecyclerView exams = main.findViewById(R.id.expandableListview);
        RecyclerView questions = exams.getChildAt(0).findViewById(R.id.child_recycler_view);
        click(questions.getChildAt(row).findViewById(viewId));
    }

    /** Taps the key of the marking screen's keypad that reads value. */
    protected void tapKey(android.app.Activity a, String value) {
        host.wait(300);
        RecyclerView keys = a.findViewById(R.id.right_recyclerView);
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (value.equals(((android.widget.TextView) key.findViewById(R.id.questionNo)).getText().toString())) {
                click(key);
                return;
            }
        }
        throw new AssertionError("no key " + value + " in " + Host.texts(keys));
    }

    /** The stand-in's answer of a student to a question of 期末考试 数学. */
    protected static JsonObject answer(String questionNo, String studentId) {
        for (JsonElement e : StubServer.db.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("projectId").getAsString().equals("P2026B") && a.get("subjectCode").getAsString().equals("MATH")
                    && a.get("questionNo").getAsString().equals(questionNo) && a.get("studentId").getAsString().equals(studentId)) {
                return a;
            }
        }
        return null;
    }
}
