/*
 * Opens the class comparison screen for one class and checks its left column of seven figures. It
 * then picks the second class from the popup list and checks that the right column fills in and
 * that the class label changes. column reads the seven text views of column 1 or 2 in a fixed
 * order, so each expected list must follow that order.
 */
package com.braralor.at.other;

import android.widget.ListView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.ClassPkActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Two classes of a grade side by side in one exam subject. */
public class ClassPkTest extends OtherTest {

    @Test
    public void comparesTheClassWithOnePickedFromItsGrade() {
        ClassPkActivity a = open(ClassPkActivity.class, "classId", "C701", "projectId", "P2026A", "subjectId", "SUB-MATH",
                "gradName", "初一", "className", "1");
        host.until(() -> text(a, R.id.pjf_1).equals("63分"));
        assertEquals(List.of("70分", "第2名", "0", "25", "75", "31.25分", "31.75分"), column(a, 1));

        click(a.findViewById(R.id.rl_pull));
        // The class picker is the latest popup window, and its content view is the list of
        // classes.
        ListView classes = (ListView) shadowOf(host.app).getLatestPopupWindow().getContentView();
        assertEquals(2, classes.getAdapter().getCount());
        assertEquals("初一2", classes.getAdapter().getItem(1).toString());
        // Position 1 picks the second class of the two in the list.
        classes.performItemClick(null, 1, 1);
        host.until(() -> text(a, R.id.pjf_2).equals("64分"));
        assertEquals(List.of("76分", "第1名", "0", "25", "75", "30分", "34分"), column(a, 2));
        assertEquals("2班", text(a, R.id.tv_pk_class));
    }

    private static List<String> column(ClassPkActivity a, int c) {
        // Any c other than 1 reads the second column's views.
        int[] ids = c == 1 ? new int[] {R.id.zgf_1, R.id.njpm_1, R.id.yxl_1, R.id.lhl_1, R.id.jgl_1, R.id.kgtdf_1, R.id.zgtdf_1}
                : new int[] {R.id.zgf_2, R.id.njpm_2, R.id.yxl_2, R.id.lhl_2, R.id.jgl_2, R.id.kgtdf_2, R.id.zgtdf_2};
        List<String> l = new java.util.ArrayList<>();
        for (int id : ids) {
            l.add(text(a, id));
        }
        return l;
    }
}
