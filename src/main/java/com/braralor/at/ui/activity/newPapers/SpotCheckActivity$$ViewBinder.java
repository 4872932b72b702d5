/*
 * Connects SpotCheckActivity's annotated fields to views in the given source and routes two clicks
 * to onViewClicked. bind looks up and casts the title, refresh layout, recycler view (stored as
 * activityMain), teacher-name text and notch spacer. The teacher-name view is both a field and a
 * click target, while iv_back is only a click target. unbind clears the five field references and
 * leaves both listeners attached.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class SpotCheckActivity$$ViewBinder<T extends SpotCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'activityMain'");
        target.activityMain = finder.castView(view, R.id.recyclerView, "field 'activityMain'");
        // A single lookup gives the teacher-name view both its field and its debounced listener,
        // so the description names both uses for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName' and method 'onViewClicked'");
        target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View without a cast, matching the field's declared type.
        target.notchScreen = (View) finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.swipeRefreshLayout = null;
        target.activityMain = null;
        target.tvTeacherName = null;
        target.notchScreen = null;
    }
}
