/*
 * Logs in once, then opens two contact screens in turn and runs the same checks on each. Each
 * screen must show a tab strip with both titles, and each tab must switch the pager to its page.
 * The list on that page must fill to eight rows holding the expected headers and names, and the
 * back button must take the screen away. tab finds a tab view by matching its title among the
 * strip's children.
 */
package com.braralor.at.other;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.AddressBookActivity;
import com.braralor.at.ui.activity.ScoreComplainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The address book and its copy, the score complaint screen: student and teacher tabs of contacts. */
public class AddressBookTest extends OtherTest {

    @Test
    public void bothScreensShowTheTeachersContactsUnderStudentAndTeacherTabs() {
        startLoggedIn("13800000001", "abc123");
        // Both screens go through one loop body, so any difference in behaviour between them fails
        // the same assertions.
        for (Class<? extends Activity> screen : List.of(AddressBookActivity.class, ScoreComplainActivity.class)) {
            host.start(new Intent(host.app, screen));
            Activity a = host.front(screen);
            assertTrue(Host.texts(a.findViewById(R.id.tabs)).containsAll(List.of("学生", "老师")));
            ViewPager pager = a.findViewById(R.id.pager);
            for (int tab = 0; tab < 2; tab++) {
                click(tab(a, tab == 0 ? "学生" : "老师"));
                assertEquals(tab, pager.getCurrentItem());
                ListView list = pageOf(pager, tab).findViewById(R.id.listView);
                // The list loads later, so the test waits for eight rows before reading its texts.
                host.until(() -> list.getAdapter().getCount() == 8);
                List<String> shown = Host.texts(list);
                // The texts are the failure message, so a mismatch shows what the list held.
                assertTrue(shown.toString(), shown.containsAll(List.of("C", "陈静", "S", "孙浩", "Z", "张伟")));
            }
            click(a.findViewById(R.id.iv_back));
            assertFalse(host.atFront(screen));
        }
    }

    private static View tab(Activity a, String title) {
        // The first child of the tab layout is taken as the strip holding one TextView per tab; a
        // title with no match fails with an AssertionError.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                return strip.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
