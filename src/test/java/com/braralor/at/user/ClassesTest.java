package com.braralor.at.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.InvitePatriarchActivity;
import com.braralor.at.ui.activity.MyClassActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's classes: my classes, and the class picked to invite parents to, and the invitation shared. */
public class ClassesTest extends UserTabs {

    @Test
    public void myClassesListsEachClassWithSubjectAndStudents() {
        userTab();
        MyClassActivity classes = open(R.id.rl_my_class, MyClassActivity.class);
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        host.until(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            List<String> row = Host.texts(list.getChildAt(i));
            assertEquals("初一" + (i + 1) + "班", row.get(0));
            assertEquals(Arrays.asList("数学", "4人"), row.subList(1, 3));
        }
    }

    @Test
    public void inviteParentsPicksOneOfTheTeachersClasses() {
        userTab();
        InvitePatriarchActivity invite = open(R.id.rl_yaoqing, InvitePatriarchActivity.class);
        assertEquals("初一1", text(invite, R.id.tv_class));
        click(invite.findViewById(R.id.rl_select_class));
        PopupWindow pick = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(pick.isShowing());
        ListView classes = (ListView) pick.getContentView();
        assertEquals(2, classes.getCount());
        classes.performItemClick(classes.getChildAt(1), 1, 1);
        host.pump();
        assertFalse(pick.isShowing());
        assertEquals("初一2", text(invite, R.id.tv_class));

        Intent share = sentBy(invite.findViewById(R.id.btn_goto_invite));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("老师邀您APP上见"));
    }
}
