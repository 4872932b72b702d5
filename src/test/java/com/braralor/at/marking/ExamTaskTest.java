package com.braralor.at.marking;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.model.GroupModel;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.WebViewActivity;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The marking tab: the teacher's tasks, his session, the ads, pull to refresh and the row's 阅卷 button into marking. */
public class ExamTaskTest extends MarkingTest {

    @Test
    public void listsTheTasksShowsTheAdsRefreshesAndOpensMarkingWithTheFastMarkSetup() {
        tab("13800000001");
        assertTrue(texts(main).containsAll(Arrays.asList("王丽阅卷任务", "2026学年第一学期期末考试", "13", "14", "0/0/8")));
        assertTrue(App.getInstance().getConfig("sessionId").startsWith("SID-T001-"));

        // the login ad shows once, its link opens in the web screen; the resident ad stays on the tab
        Dialog ad = Host.dialog();
        click(ad.findViewById(R.id.tv_jump));
        WebViewActivity web = host.front(WebViewActivity.class);
        assertEquals("https://app.example/app-middle-resources/html/marking-plan.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.finish();
        host.front(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_residentAd).getVisibility());

        // answers marked meanwhile show after a pull, without the login ad again
        answer("13", "ST01").addProperty("score", 6);
        answer("13", "ST01").addProperty("markerId", "T001");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        host.until(() -> texts(main).contains("0/1/8"));
        assertNull(Host.dialog());

        // question 14 is marked in two parts: a finger's tap on its row's 阅卷 button opens the
        // marking screen with that setup
        host.wait(1100);
        RecyclerView questions = questions();
        assertFalse(Host.texts(questions).contains("整卷"));
        tap(questions, questions.getChildAt(1).findViewById(R.id.tv_go_mark));
        GoNewExaminationActivity marking = host.front(GoNewExaminationActivity.class);
        GroupModel.DataBean.FastMarkConfigBean setup = marking.getIntent().getParcelableExtra("fastMarkConfig");
        assertEquals("14.2", setup.getFastMarkConfigList().get(1).getSubQuestionNo());
        assertEquals("14", marking.getIntent().getStringExtra("questionNo"));
    }
}
