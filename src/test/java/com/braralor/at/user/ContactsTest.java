package com.braralor.at.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.model.AddressBookModel;
import com.braralor.at.ui.activity.ContactsActivity;
import com.braralor.at.ui.activity.PhoneInfoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts: sorted by pinyin, with classes; the side bar, the filter by spelling, and a parent dialled from a row. */
public class ContactsTest extends UserTabs {

    @Test
    public void sortsByPinyinJumpsFiltersAndDialsAParent() {
        userTab();
        ContactsActivity contacts = open(R.id.rl_txl, ContactsActivity.class);
        ListView list = contacts.findViewById(R.id.listView);
        host.until(() -> list.getCount() == 8);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((AddressBookModel) list.getItemAtPosition(i)).getStudentName());
        }
        assertEquals(Arrays.asList("陈静", "刘洋", "孙浩", "吴磊", "张伟", "赵敏", "周婷", "郑雪"), names);
        assertEquals(Arrays.asList("C", "陈静", "初一1班"), Host.texts(list.getChildAt(0)));

        View bar = contacts.findViewById(R.id.sidebar);
        float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('S') + 0.5f) / 27 * bar.getHeight();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        host.pump();
        assertEquals("S", text(contacts, R.id.dialog));
        assertEquals(2, list.getFirstVisiblePosition());
        assertEquals("S", text(contacts, R.id.title_layout_catalog));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));

        type(contacts.findViewById(R.id.filter_edit), "liuyang");
        host.pump();
        assertEquals(1, list.getCount());
        assertTrue(texts(contacts).contains("刘洋"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        PhoneInfoActivity phones = host.front(PhoneInfoActivity.class);
        host.until(() -> "刘洋".equals(text(phones, R.id.tv_name)));
        assertTrue(texts(phones).containsAll(Arrays.asList("父亲", "13900000003", "母亲", "13900000013")));

        tap(phones.findViewById(R.id.recyclerView), 1);
        String[] asked = shadowOf(phones).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked));
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        phones.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000013", call.getDataString());
    }
}
