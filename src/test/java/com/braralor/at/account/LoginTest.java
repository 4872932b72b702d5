package com.braralor.at.account;

import com.braralor.at.AppTest;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** First run, and logging in by phone and by EEID. */
public class LoginTest extends AppTest {

    @Test
    public void phoneLoginStoresTheTeacherAndOpensTheMainScreen() {
        startLoggedIn("13800000001", "abc123");
        App app = App.getInstance();
        assertEquals("T001", app.getConfig("teacherId"));
        assertEquals("王丽", app.getConfig("teacherName"));
        assertEquals("城南第一中学", app.getConfig("schoolName"));
        assertEquals("false", app.getConfig("eeIdReLogin"));
        assertTrue(app.getConfig("loginInfo").contains("C702"));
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
        login(login, 0, "13800000001", "nope");
        host.until(() -> "密码错误".equals(toast()));
        assertTrue(host.atFront(LoginActivity.class));
        assertEquals("", App.getInstance().getConfig("token"));
    }
}
