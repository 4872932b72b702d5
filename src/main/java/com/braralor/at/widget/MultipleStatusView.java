/*
 * Switches a frame between its inflated content and three status views: loading, empty and error.
 * The content is whatever children the layout declared, captured once when inflation finishes;
 * each status view is created on its first show call, added to the frame and then reused. Every
 * public show method ends in show, which makes one state visible and sets the others to GONE.
 */
package com.braralor.at.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that shows one of four states: the content children declared in the layout, or a
 * loading, empty or error view built here. Starts on the content.
 */
public class MultipleStatusView extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML, before any status view exists, so only
        // declared children count as content; children added in code later are never shown or
        // hidden by show.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            loadingView = progressBar;
            // The spinner is centered at its natural size, while the empty and error texts fill
            // the frame and center their text.
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createMessageView("暂无数据");
            addView(emptyView);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = createMessageView("加载失败，请稍后重试");
            addView(errorView);
        }
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    private TextView createMessageView(String message) {
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextSize(15);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Shows the given status view and hides the others; null shows the content.
     */
    private void show(View statusView) {
        for (View view : contentViews) {
            view.setVisibility(statusView == null ? VISIBLE : GONE);
        }
        // Null entries are status views not created yet; they are skipped until their first show
        // call.
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == statusView ? VISIBLE : GONE);
            }
        }
    }
}
