package com.braralor.at.marking;

import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationPortActivity;
import com.braralor.at.ui.activity.newPapers.ReturnNewCommentActivity;
import com.braralor.at.ui.adapter.MyOpenPagerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Live marking: answer pages from the stand-in, scoring, re-scoring, progress and its warnings. */
public class LiveMarkingTest extends MarkingTest {

    @Test
    public void aScoreIsStoredCountedAndMendedTheNextAnswersFollowAndTheMinimumTaskIsReported() {
        minTask("13", 6);
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        // question 13 of ST01, its 800x340 area drawn 1250 wide; no score plate: keys 0 to full marks
        assertEquals(531, page(go).getHeight());
        assertTrue(texts(go).containsAll(Arrays.asList("0/6", "20", "10", "1", "0")));

        tapKey(go, "7");
        host.until(() -> text(go, R.id.tv_progress).equals("1/6"));
        assertEquals(7, answer("13", "ST01").get("score").getAsInt());
        assertEquals("T001", answer("13", "ST01").get("markerId").getAsString());
        ViewPager pager = go.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());

        // back to the marked page: a new score replaces the stored one
        pager.setCurrentItem(0);
        host.pump();
        tapKey(go, "9");
        host.until(() -> answer("13", "ST01").get("score").getAsInt() == 9);

        // the next answers, the first five handed out at once, then more; the sixth completes the minimum task
        for (int i = 2; i <= 6; i++) {
            String id = "ST0" + i;
            host.until(() -> id.equals(student(go)) && page(go) != null);
            tapKey(go, "5");
        }
        host.until(() -> Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains("您的阅卷量已完成,是否继续阅卷！"));
        assertEquals(5, answer("13", "ST06").get("score").getAsInt());
        assertEquals("6/6", text(go, R.id.tv_progress));
    }

    @Test
    public void aQuestionOnTheSheetsBackShowsItsAnswerAlone() {
        // question 13 (not in parts) moved to page 1: its answer drawn 1250 wide, nothing stacked above it
        for (JsonObject q : question13()) {
            q.getAsJsonObject("area").addProperty("pageIndex", 1);
        }
        markingTab();
        assertEquals(531, page(startMarking(0)).getHeight());
    }

    @Test
    public void theLastPaperHandedOutIsSavedOnceItsTimeLimitHasRunOut() {
        // question 13 asks for 3 seconds on each paper; the timer runs on the last of the five papers handed out
        for (JsonObject q : question13()) {
            q.addProperty("limitTime", 3);
        }
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        for (int i = 1; i <= 5; i++) {
            String id = "ST0" + i;
            host.until(() -> id.equals(student(go)) && page(go) != null);
            host.wait(4000);
            tapKey(go, "5");
            host.until(() -> !answer("13", id).get("score").isJsonNull());
        }
    }

    /** Question 13 in each exam of the stand-in's data. */
    private static List<JsonObject> question13() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement p : StubServer.db.getAsJsonArray("projects")) {
            for (JsonElement q : p.getAsJsonObject().getAsJsonArray("subjects").get(0).getAsJsonObject().getAsJsonArray("questions")) {
                if (q.getAsJsonObject().get("questionNo").getAsString().equals("13")) {
                    found.add(q.getAsJsonObject());
                }
            }
        }
        return found;
    }

    @Test
    public void theTeachersScorePlateGivesTheKeys() {
        // 李强 (T002) keeps a score plate for 13: 0, 5, 10, 15, 20
        markingTab("13800000002");
        GoNewExaminationActivity go = startMarking(0);
        click(go.findViewById(R.id.image_close_menu)); // the floating quick keys put away
        assertEquals(Arrays.asList("0", "5", "10", "15", "20"), Host.texts(go.findViewById(R.id.right_recyclerView)));
        tapKey(go, "15");
        host.until(() -> !answer("13", "ST01").get("score").isJsonNull());
        assertEquals("T002", answer("13", "ST01").get("markerId").getAsString());
        assertEquals(15, answer("13", "ST01").get("score").getAsInt());
    }

    @Test
    public void aQuestionMarkedInPartsIsScoredPartByPart() {
        // question 14: part 14.1 of 12 marks, part 14.2 of 18
        markingTab();
        GoNewExaminationActivity go = startMarking(1);
        assertTrue(texts(go).containsAll(Arrays.asList("14.1题", "14.2题")));
        tapKey(go, "10");
        tapKey(go, "9");
        host.until(() -> !answer("14", "ST01").get("score").isJsonNull());
        assertEquals(19, answer("14", "ST01").get("score").getAsInt());
        assertEquals("[{\"subQuestionNo\":\"14.1\",\"score\":\"10\"},{\"subQuestionNo\":\"14.2\",\"score\":\"9\"}]",
                answer("14", "ST01").get("fastMark").toString());
    }

    @Test
    public void aLowScoreIsConfirmedAndAScoreTooSoonAfterThePageOpenedIsHeldBack() {
        // 赵敏华 (T003) marks 语文 21: low-score warning below 12, at least 15 s per answer
        markingTab("13800000003");
        GoNewExaminationActivity go = startMarking(1);

        tapKey(go, "5");
        confirm("当前分数低于预警分数，确定提交吗？");
        host.until(() -> Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains("阅卷速度过快，请认真阅卷后再提交"));
        click(Host.dialog().findViewById(R.id.btn_topic_in_ok));
        assertTrue(answer("CHN", "21", "ST01").get("score").isJsonNull());

        host.wait(15000);
        tapKey(go, "5");
        confirm("当前分数低于预警分数，确定提交吗？");
        host.until(() -> !answer("CHN", "21", "ST01").get("score").isJsonNull());
        assertEquals(5, answer("CHN", "21", "ST01").get("score").getAsInt());
    }

    @Test
    public void anAnswerIsMarkedExcellentAndBackAndSentAsAnExceptionPaper() {
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        menu(go, "优秀卷");
        host.until(() -> go.findViewById(R.id.img_excellent).getVisibility() == View.VISIBLE);
        assertTrue(answer("13", "ST01").get("excellent").getAsBoolean());
        menu(go, "优秀卷");
        host.until(() -> go.findViewById(R.id.img_excellent).getVisibility() == View.GONE);
        assertFalse(answer("13", "ST01").get("excellent").getAsBoolean());

        menu(go, "异常卷");
        confirm("是否将该试卷提交为“异常卷”？");
        host.until(() -> answer("13", "ST01").get("exception").getAsBoolean());
        host.until(() -> page(go) != null && "ST02".equals(student(go)));
        assertEquals("0/8", text(go, R.id.tv_progress));
    }

    @Test
    public void theMenuSwitchesToManualSubmitUncentresAndTurnsTheScreen() {
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        menu(go, "手 动");
        tapKey(go, "8");
        assertEquals(View.VISIBLE, go.findViewById(R.id.tv_submit).getVisibility());
        assertTrue(answer("13", "ST01").get("score").isJsonNull());
        click(go.findViewById(R.id.tv_submit));
        host.until(() -> !answer("13", "ST01").get("score").isJsonNull());
        assertEquals(8, answer("13", "ST01").get("score").getAsInt());

        host.until(() -> page(go) != null);
        View image = image(go);
        assertTrue(((ViewGroup.MarginLayoutParams) image.getLayoutParams()).topMargin > 0);
        menu(go, "取消居中");
        assertEquals(0, ((ViewGroup.MarginLayoutParams) image.getLayoutParams()).topMargin);

        menu(go, "回 评");
        host.front(ReturnNewCommentActivity.class).finish();
        host.front(GoNewExaminationActivity.class);

        // turned upright, the screen lays its keys out in one row across it, and marking opens
        // upright in its portrait screen from then on
        menu(go, "竖 屏");
        keysAcross(go);
        click(go.findViewById(R.id.back));
        host.front(MainActivity.class);
        host.wait(1100);
        tapQuestion(0, R.id.btn_paper);
        keysAcross(host.front(GoNewExaminationPortActivity.class));
    }

    /** The marking screen upright, its keys in one row across it (more than ten of them). */
    private void keysAcross(GoNewExaminationActivity go) {
        RecyclerView keys = go.findViewById(R.id.right_recyclerView);
        host.until(() -> keys.getChildCount() > 10);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, go.getResources().getConfiguration().orientation);
        assertEquals(800 - 12, keys.getWidth());
        assertEquals(keys.getChildAt(0).getTop(), keys.getChildAt(keys.getChildCount() - 1).getTop());
    }

    /** Accepts the warning dialog that shows the text. */
    private void confirm(String text) {
        host.until(() -> Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains(text));
        click(Host.dialog().findViewById(R.id.edit_name_submit));
    }

    /** The student of the marking screen's current page. */
    private static String student(GoNewExaminationActivity go) {
        ViewPager pager = go.findViewById(R.id.view_pager);
        List<QuestionForMarking.DataBean.ListBean> l = ((MyOpenPagerAdapter) pager.getAdapter()).getItemData(pager.getCurrentItem());
        return l == null ? null : l.get(0).getStudentId();
    }

    /** Sets 王丽's minimum task on a question in the stand-in. */
    private static void minTask(String questionNo, int min) {
        for (JsonElement e : StubServer.db.getAsJsonArray("markingTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("teacherId").getAsString().equals("T001") && t.get("questionNo").getAsString().equals(questionNo)) {
                t.addProperty("minTask", min);
            }
        }
    }
}
