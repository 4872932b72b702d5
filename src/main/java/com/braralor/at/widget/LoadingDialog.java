/*
 * Wait dialog whose whole view is built in code: a rounded dark panel holding an indeterminate
 * spinner and a message.
 */
package com.braralor.at.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal wait dialog: a spinning progress indicator above a short message.
 */
public class LoadingDialog extends Dialog {
    /**
     * Protected so subclasses can change the message.
     */
    protected TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            // An owner activity is set only when the context is an Activity.
            setOwnerActivity((Activity) context);
        }
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // The panel is at least 120dp wide, even with a short message.
        root.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // 0xCC alpha makes the black panel mostly opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        tvMessage = new TextView(context);
        tvMessage.setText("加载中...");
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (10 * density);
        root.addView(tvMessage, messageParams);

        setContentView(root);
        // The transparent window background leaves only the rounded panel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close it, but the back key still can, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
