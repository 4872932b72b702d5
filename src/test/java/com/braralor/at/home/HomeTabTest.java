/*
 * Checks the home list's header for the teacher, the class and the newest exam's figures, and the
 * next row for an older exam. It then picks the second class in the class wheel dialog and waits
 * for the header to show that class's figures.
 */
package com.braralor.at.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.widget.MaterialDialog;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home tab: the teacher and class, the newest exam's numbers, the other exams, the markers. */
public class HomeTabTest extends HomeTestBase {

    @Test
    public void showsTheNewestExamOfTheClassTheOthersBelowAndSwitchesClass() {
        MainActivity main = startHome();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        View header = row(list, 0);
        assertEquals(List.of("王丽", "数学老师", "城南第一中学", "初一/1班", "2026学年第一学期期末考试",
                "31.75分", "平均分", "42分", "最高分", "4人", "参考人数", "成绩快报", "成绩单", "最新任务", "易错题"), Host.texts(header));
        // A new easy-wrong file is marked by a left compound drawable, index 0 of
        // getCompoundDrawables.
        assertNotNull("new easy-wrong file marked", ((TextView) header.findViewById(R.id.tv_error)).getCompoundDrawables()[0]);
        assertEquals(List.of("2026学年第一学期期中考试", "考试时间：2026/11/10-2026/11/11", "考试报告", "成绩单", "试卷讲评"),
                Host.texts(row(list, 1)));

        click(header.findViewById(R.id.tv_class));
        Dialog picker = dialogWith(R.id.wheelview2);
        ListView classes = picker.findViewById(R.id.wheelview2);
        // performItemClick selects wheel position 1, the second class; tapping accept on the next
        // line applies it.
        classes.performItemClick(null, 1, 1);
        click(((MaterialDialog) picker).getButtonctAccept());
        host.until(() -> Host.texts(row(list, 0)).contains("34.25分"));
        // subList(3, 11) skips the teacher, subject and school, and keeps the class through to the
        // participant count.
        assertEquals(List.of("初一/2班", "2026学年第一学期期末考试", "34.25分", "平均分", "44分", "最高分", "4人", "参考人数"),
                Host.texts(row(list, 0)).subList(3, 11));
    }
}
