package com.braralor.at;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does under Robolectric what Android does for the app: starts the activities and services that
 * the app asks for, keeps the task's back stack (finishing, NEW_TASK|CLEAR_TASK), turns the device
 * for the screens that ask for an orientation, and idles the main looper so that the app's handlers
 * and the server's replies run.
 */
public class Host {

    public final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> seen = new ArrayList<>();
    /** The orientation the device is held in (the test's qualifiers). */
    private final int held;
    private Activity inFront;

    public Host(Application app) throws Exception {
        this.app = app;
        held = app.getResources().getConfiguration().orientation;
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo s : services == null ? new ServiceInfo[0] : services) {
            Intent intent = new Intent(app, Class.forName(s.name));
            Service service = Robolectric.buildService(Class.forName(s.name).asSubclass(Service.class), intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, s.name), service.onBind(intent));
        }
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public Host launch() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(main);
    }

    public Host start(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As Android does, only the screens that the app's manifest declares open.
            app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> a : new ArrayList<>(stack)) {
                    a.get().finish();
                }
                settle();
            }
            ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (top != null) {
                top.pause();
            }
            orient(c, null);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(c, intent);
            stack.add(next);
            next.setup();
            if (top != null && !top.get().isFinishing()) {
                top.stop();
            }
            seen.add(c.getSimpleName());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new ActivityNotFoundException(e.toString());
        }
        return this;
    }

    /** Runs what is due on the main looper, delivers started activities and finishes. */
    public Host pump() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = settle();
            changed |= !stack.isEmpty() && orient(front().getClass(), stack.get(stack.size() - 1));
            if (next != null) {
                if (next.getComponent() != null) {
                    start(next);
                }
                changed = true;
            }
            if (!changed) {
                break;
            }
        }
        return this;
    }

    /** Destroys finished activities and resumes the one that comes to the front. */
    private boolean settle() {
        boolean changed = false;
        for (ActivityController<? extends Activity> a : new ArrayList<>(stack)) {
            if (a.get().isFinishing() || a.get().isDestroyed()) {
                stack.remove(a);
                if (!a.get().isDestroyed()) {
                    a.pause().stop().destroy();
                }
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            top.restart().resume();
        }
        return changed;
    }

    /**
     * Turns the device as Android does: to the orientation that the screen in front asks for (by
     * setRequestedOrientation, else in its manifest), or back to the way the device is held. A
     * screen that asks while in front then gets onConfigurationChanged where its manifest declares
     * the change, and is recreated elsewhere (ActivityController.configurationChange does either).
     */
    private boolean orient(Class<? extends Activity> c, ActivityController<? extends Activity> shown) {
        int asked = shown == null ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : shown.get().getRequestedOrientation();
        ActivityInfo info = new Intent(app, c).resolveActivityInfo(app.getPackageManager(), 0);
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && info != null) {
            asked = info.screenOrientation;
        }
        int o = asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT
                : asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : held;
        boolean turn = app.getResources().getConfiguration().orientation != o;
        if (turn) {
            RuntimeEnvironment.setQualifiers(o == Configuration.ORIENTATION_PORTRAIT ? "+port" : "+land");
        }
        boolean deliver = turn && shown != null && shown.get() == inFront;
        if (deliver) {
            shown.configurationChange();
            shown.get().setRequestedOrientation(asked); // a recreated screen keeps its request
        }
        inFront = shown == null ? null : shown.get();
        return deliver;
    }

    /** Pumps, letting time pass and the server answer, until the condition holds (60 s at most). */
    public Host until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        pump();
        // the stand-in's data is read between its calls, never halfway through one
        BooleanSupplier settled = () -> {
            synchronized (StubServer.class) {
                return condition.getAsBoolean();
            }
        };
        while (!settled.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; front: " + describe());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            pump();
        }
        return this;
    }

    /** Lets the given time pass on the main looper. */
    public Host wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        return pump();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public boolean atFront(Class<? extends Activity> c) {
        return c.isInstance(front());
    }

    public <T extends Activity> T front(Class<T> c) {
        until(() -> atFront(c));
        return c.cast(front());
    }

    /** The activities that came to the front, in order. */
    public List<String> seen() {
        return seen;
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public String describe() {
        Activity a = front();
        if (a == null) {
            return "(no activity)";
        }
        StringBuilder b = new StringBuilder(a.getClass().getSimpleName()).append(' ').append(texts(a.getWindow().getDecorView()));
        Dialog d = dialog();
        if (d != null) {
            b.append(" dialog ").append(texts(d.getWindow().getDecorView()));
        }
        return b.toString();
    }

    /** Saves a PNG of the front activity's window (native graphics) to the file. */
    public void screenshot(File file) throws Exception {
        View root = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bitmap);
            c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
