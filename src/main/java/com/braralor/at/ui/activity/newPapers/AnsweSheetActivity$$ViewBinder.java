/*
 * Wires AnsweSheetActivity's views for ButterKnife. bind looks up four required views by id, casts
 * them and stores them in the target's fields, and gives back_tv a click listener that calls
 * onViewClicked. unbind sets the same four fields back to null. findRequiredView fails with the
 * quoted description when an id is missing from the layout.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class AnsweSheetActivity$$ViewBinder<T extends AnsweSheetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
        target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
        // The debouncing listener ignores repeat clicks that arrive before the previous click is
        // released, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.activityExamImageDisplay = finder.castView(finder.findRequiredView(source, R.id.activity_exam_image_display, "field 'activityExamImageDisplay'"), R.id.activity_exam_image_display, "field 'activityExamImageDisplay'");
    }

    @Override
    public void unbind(T target) {
        target.backTv = null;
        target.toolbarTitle = null;
        target.recyclerView = null;
        target.activityExamImageDisplay = null;
    }
}
