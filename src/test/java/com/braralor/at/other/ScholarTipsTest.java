/*
 * Walks through the tips screens. The first test waits for the tip list on the pager's first page,
 * picks another stage from a popup and checks the list is replaced by that stage's tips. It then
 * opens the first tip with its articles and question HTML, and opens one article with its body.
 * The second test opens a recommended question by id and checks its title, time and content. HTML
 * content is checked through the WebView shadow's last loadDataWithBaseURL data.
 */
package com.braralor.at.other;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.CompositionActivity;
import com.braralor.at.ui.activity.SpecialActivity;
import com.braralor.at.ui.activity.SpecialInfoActivity;
import com.braralor.at.ui.activity.TimuInfoActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scholar tips by subject and stage, a tip with its articles, an article; a recommended question. */
public class ScholarTipsTest extends OtherTest {

    @Test
    public void tipsOfAStageOpenWithTheirArticles() {
        SpecialActivity special = open(SpecialActivity.class);
        ViewPager pager = special.findViewById(R.id.pager);
        RecyclerView tips = pageOf(pager, 0).findViewById(R.id.recyclerView);
        host.until(() -> Host.texts(tips).contains("议论文论据的选择与使用"));

        click(special.findViewById(R.id.rl_change));
        ListView stages = (ListView) shadowOf(host.app).getLatestPopupWindow().getContentView();
        // Position 1 of the popup is the second stage, which the label then shows.
        stages.performItemClick(null, 1, 1);
        assertEquals("初中", text(special, R.id.tv_grad_name));
        // The list is looked up again after the stage change, since the page may hold a new view.
        RecyclerView junior = pageOf(pager, 0).findViewById(R.id.recyclerView);
        host.until(() -> Host.texts(junior).containsAll(List.of("记叙文开头的五种写法", "陈晓梅")));
        // The earlier stage's tip must be gone, so the list is replaced, not appended to.
        assertFalse(Host.texts(junior).contains("议论文论据的选择与使用"));

        tap(rows(junior).get(0));
        CompositionActivity tip = host.front(CompositionActivity.class);
        RecyclerView articles = tip.findViewById(R.id.recyclerView);
        // At least three rows, since rows counts header rows too.
        host.until(() -> articles.getAdapter().getItemCount() >= 3);
        List<String> shown = Host.texts(articles);
        assertTrue(shown.toString(), shown.containsAll(List.of("初中语文写作指导", "那一次，我真高兴", "门外的声音", "初一(2)班 周婷")));
        WebView question = tip.findViewById(R.id.webView);
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("开门见山、设置悬念"));

        // The article row is matched by its text, not its position, so header rows do not shift
        // which row is tapped.
        View second = rows(articles).stream().filter(r -> Host.texts(r).contains("门外的声音")).findFirst().get();
        tap(second);
        SpecialInfoActivity article = host.front(SpecialInfoActivity.class);
        host.until(() -> text(article, R.id.tv_name).equals("门外的声音"));
        WebView content = article.findViewById(R.id.webview);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("深夜里，门外忽然传来了敲门声"));
    }

    @Test
    public void recommendedQuestionShowsItsNameTimeAndContent() {
        TimuInfoActivity a = open(TimuInfoActivity.class, "id", "RQ01");
        host.until(() -> text(a, R.id.tv_title).equals("如何帮助学生理解负数的意义"));
        // The time text is the failure message, so a mismatch shows what was shown.
        assertTrue(text(a, R.id.tv_time), text(a, R.id.tv_time).startsWith("2026-09-2"));
        WebView content = a.findViewById(R.id.webView);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("结合温度计、海拔、收支"));
    }
}
