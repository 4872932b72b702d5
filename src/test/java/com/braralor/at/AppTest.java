package com.braralor.at;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braralor.at.application.App;
import com.braralor.at.ui.activity.GuideActivity;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.WelcomeActivity;
import com.braralor.at.util.ButtonUtils;
import com.braralor.at.util.GreenDaoManager;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs a test of the app under Robolectric, its host, against the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Each test is a new start of the app's process: no tap counts as a repeat of one made in an
     * earlier test, and the local database and the image loader are opened afresh (an earlier
     * test's loads, cut off when it ended, would hold its images).
     */
    @Before
    public void startHost() throws Exception {
        StubServer.load();
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastTimeClickTime", 0L);
        GreenDaoManager.getInstance().getSession().getDatabase().close();
        ReflectionHelpers.setStaticField(GreenDaoManager.class, "instance", null);
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        host = new Host(RuntimeEnvironment.getApplication());
    }

    /** Closes the app's screens and drops its replies still on their way, so none reaches the next test. */
    @After
    public void closeApp() {
        App.getInstance().getRequestQueue().cancelAll(request -> true);
        App.getInstance().finishAllActivity();
        host.pump();
    }

    /**
     * What Android does when a screen started for a result has finished (Host does not): its
     * result goes back to the screen that started it.
     */
    protected void deliverResult(Activity finished, Activity caller) {
        host.until(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        host.pump();
    }

    /** From a new install: the launcher, the privacy dialog agreed, the guide's three pages. */
    protected LoginActivity agreeAndGuide() {
        host.launch().pump();
        host.front(WelcomeActivity.class);
        click(Host.dialog().findViewById(R.id.dialog_btn_positive));
        GuideActivity guide = host.front(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page);
            host.pump();
        }
        click(guide.findViewById(R.id.btnIn));
        return host.front(LoginActivity.class);
    }

    /** Logs in through the login tab (0 phone, 1 EEID) of the login screen. */
    protected void login(LoginActivity login, int tab, String account, String password) {
        ViewPager pager = login.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        host.pump();
        View page = pageOf(pager, tab);
        type(page.findViewById(R.id.et_account), account);
        type(page.findViewById(R.id.et_password), password);
        click(page.findViewById(R.id.btn_login));
    }

    /** A new install, agreed, logged in by phone: the main screen. */
    protected MainActivity startLoggedIn(String phone, String password) {
        login(agreeAndGuide(), 0, phone, password);
        return host.front(MainActivity.class);
    }

    /** The view of a ViewPager's page (its fragment's view), by position. */
    protected static View pageOf(ViewPager pager, int position) {
        Object item = pager.getAdapter().instantiateItem(pager, position);
        View v = item instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) item).getView() : (View) item;
        assertNotNull("page " + position, v);
        return v;
    }

    protected void click(View v) {
        assertNotNull(v);
        v.performClick();
        host.pump();
    }

    /** A finger's tap on the middle of the view, dispatched as a touch through the view that holds it. */
    protected void tap(View within, View view) {
        assertNotNull(view);
        int[] from = new int[2];
        int[] to = new int[2];
        within.getLocationInWindow(from);
        view.getLocationInWindow(to);
        float x = to[0] - from[0] + view.getWidth() / 2f;
        float y = to[1] - from[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        within.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.pump();
    }

    protected static void type(EditText e, String text) {
        e.setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the page in the WebView gets when its script calls JSBridge.getData(key). */
    protected static String bridgeData(WebView web, String key) throws Exception {
        Object js = shadowOf(web).getJavascriptInterface("JSBridge");
        Method getData = js.getClass().getMethod("getData", String.class);
        getData.setAccessible(true);
        return (String) getData.invoke(js, key);
    }
}
