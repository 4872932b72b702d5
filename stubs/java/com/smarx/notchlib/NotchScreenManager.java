// Stand-in for NotchScreenTool (com.smarx.notchlib), which no registry serves: lets an activity's
// content extend into the display cutout, and reports the cutout rectangles once the window is
// attached (from the window insets' DisplayCutout).
package com.smarx.notchlib;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

public class NotchScreenManager {

    private static final NotchScreenManager instance = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return instance;
    }

    public void setDisplayInNotch(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }

    public void getNotchInfo(Activity activity, final INotchScreen.NotchScreenCallback callback) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
                info.notchRects = new ArrayList<>();
                WindowInsets insets = decorView.getRootWindowInsets();
                // This stub reads only the platform's DisplayCutout, while the library also
                // queries manufacturer-specific interfaces to find notches on devices older than
                // Android 9.
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.notchRects.addAll(cutout.getBoundingRects());
                }
                info.hasNotch = !info.notchRects.isEmpty();
                callback.onResult(info);
            }
        });
    }
}
