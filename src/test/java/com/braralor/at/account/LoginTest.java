/*
 * Covers the first start and logging in. Refusing the privacy dialog ends the app with no screen
 * left. Phone and EEID logins fill the App's config with the teacher, the school and the login
 * mode. The eeIdReLogin value is the string "false" after a phone login and "true" after an EEID
 * login. A wrong password leaves the login screen up with an empty token.
 */
package com.braralor.at.account;

import com.braralor.at.AppTest;
import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.WelcomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** First run, and logging in by phone and by EEID. */
public class LoginTest extends AppTest {

    @Test
    public void disagreeingToThePrivacyTermsClosesTheApp() {
        host.launch().pump();
        WelcomeActivity welcome = host.front(WelcomeActivity.class);
        assertTrue(Host.texts(Host.dialog().getWindow().getDecorView()).contains("隐私政策提示"));
        click(Host.dialog().findViewById(R.id.dialog_btn_negative));
        host.wait(3000);
        assertTrue(welcome.isFinishing() || welcome.isDestroyed());
        assertNull(host.front());
        // A seen list holding only WelcomeActivity means refusing the terms opened no further
        // screen.
        assertEquals(List.of("WelcomeActivity"), host.seen());
    }

    @Test
    public void phoneLoginStoresTheTeacherAndOpensTheMainScreen() {
        startLoggedIn("13800000001", "abc123");
        App app = App.getInstance();
        assertEquals("T001", app.getConfig("teacherId"));
        assertEquals("王丽", app.getConfig("teacherName"));
        assertEquals("城南第一中学", app.getConfig("schoolName"));
        assertEquals("false", app.getConfig("eeIdReLogin"));
        assertTrue(app.getConfig("loginInfo").contains("C702"));
        // Only checks that the typed text abc123 is absent from the stored value; the form the
        // password is stored in is not pinned.
        assertFalse(app.getConfig("loginPassword").contains("abc123"));
    }

    @Test
    public void eeIdLoginOpensTheMainScreen() {
        login(agreeAndGuide(), 1, "EE10002", "abc123");
        host.front(MainActivity.class);
        assertEquals("T002", App.getInstance().getConfig("teacherId"));
        assertEquals("true", App.getInstance().getConfig("eeIdReLogin"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = agreeAndGuide();
        // The second argument is 0 for this phone-number login and 1 for the EEID logins in these
        // tests.
        login(login, 0, "13800000001", "nope");
        host.until(() -> "密码错误".equals(toast()));
        assertTrue(host.atFront(LoginActivity.class));
        assertEquals("", App.getInstance().getConfig("token"));
    }
}
