package com.braralor.at.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.braralor.at.AppTest;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Screens that nothing in the app starts: Android (the host) starts them with the extras they read. */
public abstract class OtherTest extends AppTest {

    /** Logs in through the real screens, then has the host start the screen with its extras. */
    protected <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(host.app, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        startLoggedIn("13800000001", "abc123");
        host.start(intent);
        return host.front(screen);
    }

    /** A finger's tap on the middle of the view's visible part, through the window (as touch listeners see it). */
    protected void tap(View v) {
        assertNotNull(v);
        // A person's taps come apart: two within the double-tap time would not be two single taps.
        host.wait(400);
        Rect shown = new Rect();
        assertTrue("not on screen", v.getGlobalVisibleRect(shown));
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        host.pump();
    }

    /** The rows shown by a RecyclerView (header rows included), once laid out. */
    protected List<View> rows(RecyclerView list) {
        host.pump();
        List<View> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            l.add(list.getChildAt(i));
        }
        return l;
    }

    /** Whether the stand-in's data holds an entry of the array with these key/value pairs. */
    protected static boolean holds(String array, String... kv) {
        for (JsonElement e : StubServer.db.getAsJsonArray(array)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) {
                JsonElement v = e.getAsJsonObject().get(kv[i]);
                all &= v != null && (v.isJsonPrimitive() ? v.getAsString() : v.toString()).equals(kv[i + 1]);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

}
