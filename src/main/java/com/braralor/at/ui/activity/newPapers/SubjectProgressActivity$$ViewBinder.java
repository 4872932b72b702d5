/*
 * Connects SubjectProgressActivity's annotated view fields and its back button to views in the
 * layout through ButterKnife. bind looks up each required id in source, casts the view to the
 * field's declared type and stores it on the target, then gives image_back a debouncing click
 * listener that forwards to onViewClicked. unbind clears the four view fields again.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class SubjectProgressActivity$$ViewBinder<T extends SubjectProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every id used
    // here; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.projectName, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.projectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.examTime, "field 'tvExamTime'");
    target.tvExamTime = finder.castView(view, R.id.examTime, "field 'tvExamTime'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.recycler_view, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener set on image_back stays on that view.
    target.tvProjectName = null;
    target.tvExamTime = null;
    target.swipeRefreshLayout = null;
    target.activityMain = null;
  }
}
