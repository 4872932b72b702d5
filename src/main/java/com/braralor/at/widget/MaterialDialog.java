/*
 * Builds a white, round-cornered dialog entirely in code: a bold title, then the caller's view or
 * a scrolling message, then a right-aligned row with a cancel and an accept button. Both
 * constructors hand their content to init, which assembles the column, wires the buttons and sizes
 * the window to 85% of the screen width. Each button calls its listener if one was set and
 * otherwise dismisses the dialog, so a set listener takes over closing. The buttons can be fetched
 * afterwards to change their text or color.
 */
package com.braralor.at.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Dialog with a title, a message or a custom view, and cancel/accept buttons at the bottom right.
 * A button without a listener just closes the dialog.
 */
public class MaterialDialog extends Dialog {
    /**
     * Created in init and returned by the getters so callers can restyle them.
     */
    private TextView buttonAccept;
    private TextView buttonCancel;
    /**
     * Read at click time, so the setters work before or after the dialog is shown; null means the
     * button just dismisses.
     */
    private View.OnClickListener onAcceptButtonClickListener;
    private View.OnClickListener onCancelButtonClickListener;

    /**
     * @param cancelOutside whether a touch outside the dialog closes it
     */
    public MaterialDialog(Context context, String title, View view, boolean cancelOutside) {
        super(context);
        init(context, title, view);
        // Only this constructor changes touch-outside behaviour; the message constructor keeps the
        // Dialog default.
        setCanceledOnTouchOutside(cancelOutside);
    }

    /**
     * The message is wrapped in a ScrollView so long text can scroll inside the dialog.
     */
    public MaterialDialog(Context context, String title, String message) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        ScrollView scrollView = new ScrollView(context);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextSize(15);
        tvMessage.setTextColor(0xFF555555);
        // Adds 4dp of extra spacing between lines, e.g. 12px at density 3.
        tvMessage.setLineSpacing(4 * density, 1f);
        scrollView.addView(tvMessage);
        init(context, title, scrollView);
    }

    private void init(Context context, String title, View content) {
        // Must run before setContentView below, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 24dp in pixels, e.g. 72px at density 3; the bottom padding is only 8dp because the
        // buttons bring their own 10dp padding.
        int padding = (int) (24 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, (int) (8 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        root.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(0xFF262626);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = (int) (16 * density);
        root.addView(tvTitle, titleParams);

        if (content != null) {
            // A view that already has a parent cannot be added to another, so it is detached
            // first; this lets a caller pass a view that was inflated into some layout.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Weight 1 hands any leftover height of the column to the content, keeping the title
            // and buttons at their natural size.
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            root.addView(content, contentParams);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Cancel sits left of accept because it is added first; END gravity pushes both to the
        // right edge.
        buttonCancel = createButton(context, "取消", 0xFF888888);
        buttonAccept = createButton(context, "确定", 0xFF1E88E5);
        buttons.addView(buttonCancel);
        buttons.addView(buttonAccept);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = (int) (16 * density);
        root.addView(buttons, buttonsParams);

        // With a listener set, closing is up to that listener, which has to call dismiss itself.
        buttonCancel.setOnClickListener(v -> {
            if (onCancelButtonClickListener != null) {
                onCancelButtonClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        buttonAccept.setOnClickListener(v -> {
            if (onAcceptButtonClickListener != null) {
                onAcceptButtonClickListener.onClick(v);
            } else {
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        // The transparent window background lets the rounded white background of root show its
        // corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // 85% of the screen width, e.g. 918px on a 1080px-wide screen.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        window.setAttributes(params);
    }

    /**
     * Flat text button at least 64dp wide with 12dp by 10dp padding, so short labels still give a
     * comfortable touch area.
     */
    private TextView createButton(Context context, String text, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth((int) (64 * density));
        button.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
        return button;
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        onAcceptButtonClickListener = listener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        onCancelButtonClickListener = listener;
    }

    /**
     * Gives access to the accept button, e.g. to change its label.
     */
    public TextView getButtonctAccept() {
        return buttonAccept;
    }

    public TextView getButtonctCancel() {
        return buttonCancel;
    }
}
