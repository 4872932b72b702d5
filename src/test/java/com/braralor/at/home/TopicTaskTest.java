/*
 * Opens the question-task screen from the home list's first row, where each tab title carries the
 * count for its status, and reads each status page's rows as text. From the in-progress task, the
 * selection button of its first subject opens ReportActivity on the topic-selection page, titled
 * with the exam's name.
 */
package com.braralor.at.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.SelectTopicActivity;
import com.braralor.at.ui.fragment.ReportActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The custom question tasks, in tabs by status, from the home tab's new-task entry. */
public class TopicTaskTest extends HomeTestBase {

    @Test
    public void tasksAreCountedAndListedByStatusAndOneOpensItsSelectionPage() {
        MainActivity main = startHome();
        click(row(main.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_new_task));
        SelectTopicActivity topics = host.front(SelectTopicActivity.class);
        // The counts appear in the titles only once the tasks have loaded, so the wait is on the
        // all-tab title before all four titles are read.
        host.until(() -> texts(topics).contains("全部(2)"));
        assertEquals(List.of("全部(2)", "未开始(0)", "进行中(1)", "已完成(1)"), Host.texts(topics.findViewById(R.id.tab_layout)));

        ViewPager pages = topics.findViewById(R.id.contentViewPager);
        // Clicking the tab layout's second child selects page 1, the not-started page, which has a
        // count of 0 and shows only the empty-state text.
        click(((ViewGroup) topics.findViewById(R.id.tab_layout)).getChildAt(1));
        assertEquals(1, pages.getCurrentItem());
        assertEquals(List.of("暂无数据"), Host.texts(pageOf(pages, 1)));
        assertEquals(List.of("2026学年第一学期期末考试", "进行中", "2026-12-15", "数学", "38.00%", "选题"), Host.texts(pageOf(pages, 2)));
        assertEquals(List.of("2026学年第一学期期中考试", "已完成", "2026-11-10", "数学", "100.00%", "查看"), Host.texts(pageOf(pages, 3)));

        RecyclerView inProgress = pageOf(pages, 2).findViewById(R.id.recycler_view);
        // Each task row holds its own list of subjects; its row 0 is maths, the only subject
        // shown.
        RecyclerView subjects = row(inProgress, 0).findViewById(R.id.recycler_view);
        click(row(subjects, 0).findViewById(R.id.tv_go_topic));
        ReportActivity page = host.front(ReportActivity.class);
        assertEquals("https://app.marking-portal.example/app-middle-resources/appH5/selectedTopic.html#/",
                shadowOf((android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webView_layout)).getChildAt(0)).getLastLoadedUrl());
        assertEquals("2026学年第一学期期末考试", text(page, R.id.toolbar_title));
    }
}
