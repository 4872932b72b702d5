/*
 * Opens the exam report from the home list's second row and checks both the URL the WebView loads
 * and the JSON its bridge returns for getData("userInfo"): token, school, exam and class.
 * Switching exam through SwitchTestActivity reloads the same page path on another host, with the
 * picked exam's id and name. The lecture page's bridge carries the teacher's subjects as a list of
 * name and id.
 */
package com.braralor.at.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.SwitchTestActivity;
import com.braralor.at.ui.fragment.ReportActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The H5 exam report and lecture pages: the URL the WebView gets and what its bridge hands the page. */
public class ReportPagesTest extends HomeTestBase {

    @Test
    public void theReportPageGetsTheTokenAndExamAndSwitchesExamAndTheLectureGetsTheSubjects() throws Exception {
        MainActivity main = startHome();
        click(row(main.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_exam_leport));
        ReportActivity report = host.front(ReportActivity.class);
        assertEquals("https://app.school-portal.example/app-middle-resources/teacher/teacherReport.html#/", url(report));
        assertEquals("{\"token\":\"T001.ff00834d\",\"schoolId\":\"S001\",\"projectId\":\"P2026A\",\"projectName\":\"2026学年第一学期期中考试\",\"classId\":\"C701\"}",
                bridge(report));

        click(report.findViewById(R.id.switch_test_tv));
        SwitchTestActivity exams = host.front(SwitchTestActivity.class);
        RecyclerView list = exams.findViewById(R.id.recycler_view);
        // The picker lists two exams; row 0 is P2026B, the exam the report then switches to.
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, row(list, 0));
        host.front(ReportActivity.class);
        // The picker's result is handed to the report screen here, and only after that is the
        // reloaded URL read.
        deliverResult(exams, report);
        assertEquals("https://reports.example/app-middle-resources/teacher/teacherReport.html#/", url(report));
        assertEquals("P2026B 2026学年第一学期期末考试", new JSONObject(bridge(report)).getString("projectId") + " " + new JSONObject(bridge(report)).getString("projectName"));
        report.finish();

        click(row(main.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_papp_speak));
        ReportActivity lecture = host.front(ReportActivity.class);
        assertEquals("https://app.school-portal.example/app-middle-resources/teacher/explanation.html#/", url(lecture));
        assertEquals("[{\"name\":\"数学\",\"id\":\"SUB-MATH\"}]", new JSONObject(bridge(lecture)).getJSONArray("subjects").toString());
    }

    private static WebView web(ReportActivity report) {
        // The WebView is taken as the first child of webView_layout rather than found by an id.
        return (WebView) ((ViewGroup) report.findViewById(R.id.webView_layout)).getChildAt(0);
    }

    private static String url(ReportActivity report) {
        return shadowOf(web(report)).getLastLoadedUrl();
    }

    /** What the page, once it has started loading in the WebView, gets from getData("userInfo"). */
    private static String bridge(ReportActivity report) throws Exception {
        WebView web = web(report);
        // No real page load runs under Robolectric, so the client's onPageStarted is fired by hand
        // with the last loaded URL before the bridge is read.
        shadowOf(web).getWebViewClient().onPageStarted(web, url(report), null);
        return bridgeData(web, "userInfo");
    }
}
