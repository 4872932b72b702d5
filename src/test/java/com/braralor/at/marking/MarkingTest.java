package com.braralor.at.marking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.at.AppTest;
import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.dialog.MenuDialogFragment;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.adapter.MyOpenPagerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;


/**
 * Helpers shared by the marking tests: the marking tab, its question rows, the marking screen and
 * the stand-in's answers. On a landscape tablet, as the marking screens are made for, drawing as a
 * device does (answer images are drawn on).
 */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MarkingTest extends AppTest {

    protected MainActivity main;

    /** Logged in, on the marking tab with the tasks listed (and the login ad over them). */
    protected MainActivity tab(String phone) {
        main = startLoggedIn(phone, "abc123");
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        click(tabs.getChildAt(1));
        host.until(() -> texts(main).contains("2026学年第一学期期末考试"));
        return main;
    }

    /** Logged in as 王丽 (T001, marks 期末考试 数学 13 and 14), on the marking tab, the login ad closed. */
    protected MainActivity markingTab() {
        return markingTab("13800000001");
    }

    protected MainActivity markingTab(String phone) {
        tab(phone);
        click(Host.dialog().findViewById(R.id.img_close));
        return main;
    }

    /** Taps a view (btn_paper, exceptionTotal, displayQuestionNo) of the question row (0 = first) of the first exam. */
    protected void tapQuestion(int row, int viewId) {
        click(questions().getChildAt(row).findViewById(viewId));
    }

    /** The question rows of the first exam on the marking tab. */
    protected RecyclerView questions() {
        RecyclerView exams = main.findViewById(R.id.expandableListview);
        return exams.getChildAt(0).findViewById(R.id.child_recycler_view);
    }

    /** From the marking tab, the marking screen of a question row, once its first answer image is drawn. */
    protected GoNewExaminationActivity startMarking(int row) {
        host.wait(1100);
        tapQuestion(row, R.id.btn_paper);
        GoNewExaminationActivity go = host.front(GoNewExaminationActivity.class);
        host.until(() -> page(go) != null);
        return go;
    }

    /**
     * The view that the marking screen's current page draws its answer image in, or null: a
     * ZoomView for a question scored whole or in steps, a PhotoView for one marked in parts.
     */
    protected static ImageView image(GoNewExaminationActivity go) {
        ViewPager pager = go.findViewById(R.id.view_pager);
        Fragment f = pager.getAdapter() == null ? null : ((MyOpenPagerAdapter) pager.getAdapter()).getCachedFragmentByPosition(pager.getCurrentItem());
        View zoom = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.zoomView);
        return zoom == null ? null : zoom.getVisibility() == View.VISIBLE ? (ImageView) zoom : f.getView().findViewById(R.id.image_view_c);
    }

    /** The answer image drawn on the marking screen's current page, or null. */
    protected static Bitmap page(GoNewExaminationActivity go) {
        ImageView v = image(go);
        return v == null || !(v.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** A finger's tap on a row of a list whose row taps are watched by touch (the quick adapters' item listeners). */
    protected void tapRow(RecyclerView list, int row) {
        tap(list, list.getChildAt(row));
    }

    /** Opens the marking screen's menu and taps the entry with that label. */
    protected void menu(FragmentActivity a, String label) {
        click(a.findViewById(R.id.image_setting));
        MenuDialogFragment m = (MenuDialogFragment) a.getSupportFragmentManager().findFragmentByTag(MenuDialogFragment.class.getName());
        RecyclerView entries = m.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (Host.texts(entries.getChildAt(i)).contains(label)) {
                click(entries.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu entry " + label + " in " + Host.texts(entries));
    }

    /** Taps the key of the marking screen's keypad that reads value (a moment after the last tap, or it counts as too fast). */
    protected void tapKey(Activity a, String value) {
        host.wait(300);
        RecyclerView keys = a.findViewById(R.id.right_recyclerView);
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (value.equals(((TextView) key.findViewById(R.id.questionNo)).getText().toString())) {
                click(key);
                return;
            }
        }
        throw new AssertionError("no key " + value + " in " + Host.texts(keys));
    }

    /** The stand-in's answer of a student to a question of 期末考试 数学. */
    protected static JsonObject answer(String questionNo, String studentId) {
        return answer("MATH", questionNo, studentId);
    }

    /** The stand-in's answer of a student to a question of a subject of 期末考试. */
    protected static JsonObject answer(String subjectCode, String questionNo, String studentId) {
        for (JsonElement e : StubServer.db.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("projectId").getAsString().equals("P2026B") && a.get("subjectCode").getAsString().equals(subjectCode)
                    && a.get("questionNo").getAsString().equals(questionNo) && a.get("studentId").getAsString().equals(studentId)) {
                return a;
            }
        }
        return null;
    }
}
