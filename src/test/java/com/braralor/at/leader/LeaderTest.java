package com.braralor.at.leader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.at.AppTest;
import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.newPapers.ProjectProgressActivity;
import com.braralor.at.ui.activity.newPapers.SubjectProgressActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;




import stubserver.StubServer;

/**
 * The leader's screens: 李强 (T002), subject leader of MATH in P2026B, after 王丽 (T001) has
 * marked part of question 13 and flagged an exception paper there.
 */
public abstract class LeaderTest extends AppTest {

    /** An answer to MATH question no of P2026B, as the stand-in holds it. */
    protected static JsonObject answer(String no, String studentId) {
        for (JsonElement e : StubServer.db.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("projectId").getAsString().equals("P2026B") && a.get("subjectCode").getAsString().equals("MATH")
                    && a.get("questionNo").getAsString().equals(no) && a.get("studentId").getAsString().equals(studentId)) {
                return a;
            }
        }
        throw new AssertionError("no answer " + no + "/" + studentId);
    }

    /** As if the teacher had scored the answer. */
    protected static void marked(String no, String studentId, int score, String teacherId) {
        answer(no, studentId).addProperty("score", score);
        answer(no, studentId).addProperty("markerId", teacherId);
    }

    /** As if the teacher had flagged the answer as an exception paper. */
    protected static void flagged(String no, String studentId, String teacherId) {
        answer(no, studentId).addProperty("exception", true);
        answer(no, studentId).addProperty("exceptionBy", teacherId);
    }

    /** 王丽's work on question 13: 16, 12 and 16 points, and ST04 flagged. */
    protected static void wangLiMarked13() {
        marked("13", "ST01", 16, "T001");
        marked("13", "ST02", 12, "T001");
        marked("13", "ST03", 16, "T001");
        flagged("13", "ST04", "T001");
    }

    /** 李强 logged in, on the marking tab: the row of P2026B. */
    protected View markingTab() {
        MainActivity main = startLoggedIn("13800000002", "abc123");
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1));
        return row(main.findViewById(R.id.expandableListview), 0);
    }

    /** 学科进度 on the marking tab, then 查看 on 数学: the questions of MATH. */
    protected SubjectProgressActivity mathProgress() {
        click(markingTab().findViewById(R.id.tv_subject));
        click(row(host.front(ProjectProgressActivity.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.btn_paper));
        return host.front(SubjectProgressActivity.class);
    }

    /** Row i of a list, once the list shows it. */
    protected View row(RecyclerView list, int i) {
        host.until(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    protected static String texts(View v) {
        return String.join(" ", Host.texts(v));
    }

    /** The key with the value on a marking screen's keypad. */
    protected static View key(Activity screen, String value) {
        RecyclerView keys = screen.findViewById(R.id.right_recyclerView);
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (texts(keys.getChildAt(i)).equals(value)) {
                return keys.getChildAt(i);
            }
        }
        throw new AssertionError("no key " + value + " in " + texts(keys));
    }

    /** The picture an image view shows, or null. */
    protected static Bitmap picture(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /** The text of the hint dialog (HintDialogFragment), once it shows. */
    protected String hint() {
        host.until(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.hite) != null);
        return ((TextView) Host.dialog().findViewById(R.id.hite)).getText().toString();
    }
}
