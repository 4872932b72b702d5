/*
 * Opens the follow screen with class, project and subject ids as extras and waits for four rows.
 * It then taps the follow label of an unfollowed student and of a followed one. Each tap is
 * checked three ways: the toast, the label text after the row is looked up again, and the follows
 * array in StubServer.db through holds.
 */
package com.braralor.at.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.AttionStudentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A class's students, followed and unfollowed one by one. */
public class AttionStudentTest extends OtherTest {

    @Test
    public void followsAndUnfollowsStudentsOfTheClass() {
        AttionStudentActivity a = open(AttionStudentActivity.class, "classId", "C701", "projectId", "P2026A", "subjectId", "SUB-MATH");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        host.until(() -> list.getAdapter().getItemCount() == 4);
        View zhang = row(list, "张伟");
        assertEquals("关注", focus(zhang).getText().toString());
        tap(focus(zhang));
        host.until(() -> "关注成功".equals(toast()));
        // The row is looked up again, not reused, because the list may rebind or replace its row
        // views after the change.
        assertEquals("已关注", focus(row(list, "张伟")).getText().toString());
        assertTrue(holds("follows", "teacherId", "T001", "studentId", "ST01"));

        View chen = row(list, "陈静");
        assertEquals("已关注", focus(chen).getText().toString());
        tap(focus(chen));
        host.until(() -> "取消关注成功".equals(toast()));
        assertEquals("关注", focus(row(list, "陈静")).getText().toString());
        // After unfollowing, no follows entry may pair this teacher with the second student.
        assertFalse(holds("follows", "teacherId", "T001", "studentId", "ST02"));
    }

    private static TextView focus(View row) {
        return row.findViewById(R.id.tv_focus);
    }

    /**
     * Searches only rows currently laid out; a name off screen or absent fails with an
     * AssertionError.
     */
    private View row(RecyclerView list, String name) {
        for (View r : rows(list)) {
            if (name.equals(((TextView) r.findViewById(R.id.tv_name)).getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
