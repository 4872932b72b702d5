/*
 * Covers the main screen and its tabs. Classes stored locally for another teacher are gone after
 * login, leaving the logged-in teacher's two classes. Each tab shows one fragment, no update
 * dialog appears while the app is current, and back must be pressed twice to finish. The second
 * test raises latestVersion in the stub server's db so the update dialog appears. It then
 * downloads the APK into the external cache and reads a note from it, to check the file came from
 * the server.
 */
package com.braralor.at.home;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.util.GreenDaoManager;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its tabs, the local class list, the update check and leaving by back. */
public class MainScreenTest extends HomeTestBase {

    @Test
    public void tabsSwitchClassesAreRebuiltAndASecondBackExits() {
        // A row for teacher T009 is inserted before login; the list read after login holds only
        // T001's rows, so the earlier row no longer survives.
        GreenDaoManager.getInstance().getSession().getClassesInfoDao().insert(new ClassesInfo(null, "T009", "C999", "初三", "9", 9));
        MainActivity main = startHome();
        List<String> classes = new ArrayList<>();
        for (ClassesInfo c : GreenDaoManager.getInstance().getSession().getClassesInfoDao().loadAll()) {
            classes.add(c.getUserId() + " " + c.getClassId() + " " + c.getGradeName() + " " + c.getClassName() + " " + c.getGrade());
        }
        // Each entry joins userId, classId, gradeName, className and grade, in loadAll order.
        assertEquals(List.of("T001 C701 初一 1 7", "T001 C702 初一 2 7"), classes);

        tab(main, 1);
        assertEquals(List.of("ExamTaskFragment"), shown(main));
        tab(main, 2);
        assertEquals(List.of("UserFragment"), shown(main));
        assertEquals("王丽", text(main, R.id.tv_name));
        tab(main, 0);
        assertEquals(List.of("HomeNewFrament"), shown(main));
        // dialogWith only returns dialogs that are still showing, so null means no update dialog
        // is up.
        assertNull("the installed version is the latest: no update offered", dialogWith(R.id.tv_version));

        back(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsItFromTheServer() throws Exception {
        // latestVersion is raised before login, so the version check made after login finds a
        // newer version.
        StubServer.db.getAsJsonObject("appVersion").addProperty("latestVersion", "1.0.1");
        MainActivity main = startLoggedIn(PHONE, "abc123");
        host.until(() -> dialogWith(R.id.tv_version) != null);
        Dialog update = dialogWith(R.id.tv_version);
        assertEquals("v1.0.1更新内容", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_description)).getText().toString());

        click(update.findViewById(R.id.tv_down));
        host.until(() -> !update.isShowing());
        File apk = new File(main.getExternalCacheDir(), "ajiaAt.apk");
        // The downloaded file is opened as a ZIP, and its release-note.txt entry is read as UTF-8
        // and compared.
        try (ZipFile zip = new ZipFile(apk)) {
            String note = new String(zip.getInputStream(zip.getEntry("release-note.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals("版本 1.0.1\n修复已知问题\n", note);
        }
    }

    /** The pages shown (Glide's own fragment, which it may add, has no view). */
    private static List<String> shown(MainActivity main) {
        // A fragment counts only if it is not hidden and has a view, so after a tab switch the
        // list holds one name.
        List<String> l = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                l.add(f.getClass().getSimpleName());
            }
        }
        return l;
    }

    private void back(MainActivity main) {
        // Calls onKeyDown directly instead of dispatching a key, then pumps so the toast or the
        // finish has taken effect before the caller checks it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.pump();
    }
}
