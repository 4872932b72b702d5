/*
 * Connects ProjectProgressActivity's annotated fields to views in the given source and wires up
 * its back button. bind looks up each id in turn and casts it into the matching field, storing the
 * recycler view in the field named activityMain. It then attaches a debounced click listener on
 * image_back that forwards to onViewClicked. unbind nulls the five view fields, so it must not run
 * while the activity still reads them.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ProjectProgressActivity$$ViewBinder<T extends ProjectProgressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description when the id is absent from
        // the source, so a layout without projectName stops binding here.
        view = finder.findRequiredView(source, R.id.projectName, "field 'tvProjectName'");
        target.tvProjectName = finder.castView(view, R.id.projectName, "field 'tvProjectName'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.examTime, "field 'tvExamTime'");
        target.tvExamTime = finder.castView(view, R.id.examTime, "field 'tvExamTime'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'activityMain'");
        target.activityMain = finder.castView(view, R.id.recycler_view, "field 'activityMain'");
        // image_back is looked up only for its listener and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvProjectName = null;
        target.tvName = null;
        target.tvExamTime = null;
        target.swipeRefreshLayout = null;
        target.activityMain = null;
    }
}
