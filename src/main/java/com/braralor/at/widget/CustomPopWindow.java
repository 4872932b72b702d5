/*
 * PopupWindowBuilder writes the view, size and dark flag into a private instance, and create
 * builds the PopupWindow from them. create must come before showAsDropDown, because popupWindow
 * stays null until then. showAsDropDown dims the activity window when asked, and the dismiss
 * listener restores full opacity however the popup closes.
 */
package com.braralor.at.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built through PopupWindowBuilder. With the background dark option the activity's
 * window is dimmed while the popup is showing. A touch outside closes the popup.
 */
public class CustomPopWindow {
    /**
     * The window alpha used while dimmed.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context context;
    private View contentView;
    /**
     * The popup wraps its content unless size is given.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDark;
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        // A focusable popup receives key events, so the back key can close it.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow relies on a background drawable for outside touches to dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by dissmiss, an outside touch or the back key.
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (backgroundDark) {
            // The window is dimmed before the popup is shown.
            setWindowAlpha(DARK_ALPHA);
        }
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context, or a popup without the dark option, leaves the window untouched,
        // including on restore.
        if (!backgroundDark || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Each builder owns one CustomPopWindow, and its setters write straight into that instance's
     * fields.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow customPopWindow;

        public PopupWindowBuilder(Context context) {
            customPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            customPopWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            customPopWindow.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            customPopWindow.width = width;
            customPopWindow.height = height;
            return this;
        }

        public CustomPopWindow create() {
            // Calling create again builds a new PopupWindow on the same instance.
            return customPopWindow.build();
        }
    }
}
