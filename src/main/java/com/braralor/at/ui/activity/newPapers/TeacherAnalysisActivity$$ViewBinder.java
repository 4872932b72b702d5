/*
 * Connects TeacherAnalysisActivity's eight annotated view fields and its back button to layout
 * views through ButterKnife. bind finds each id in source, casts the view to the field's declared
 * type and assigns it on target. The last step wires image_back to onViewClicked through a
 * debouncing listener, and unbind sets the same eight fields back to null.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class TeacherAnalysisActivity$$ViewBinder<T extends TeacherAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.projectName, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.projectName, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.examTime, "field 'tvExamTime'");
    target.tvExamTime = finder.castView(view, R.id.examTime, "field 'tvExamTime'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.recycler_view, "field 'activityMain'");
    // The four fields bound from here on form the question header that afterBLExecuted fills from
    // the summary reply; a layout without them fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_questionNo, "field 'tvQuestionNo'");
    target.tvQuestionNo = finder.castView(view, R.id.tv_questionNo, "field 'tvQuestionNo'");
    view = finder.findRequiredView(source, R.id.tv_fullScore, "field 'tvFullScore'");
    target.tvFullScore = finder.castView(view, R.id.tv_fullScore, "field 'tvFullScore'");
    view = finder.findRequiredView(source, R.id.tv_avgScore, "field 'tvAvgScore'");
    target.tvAvgScore = finder.castView(view, R.id.tv_avgScore, "field 'tvAvgScore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable step, so rapid taps reach onViewClicked once.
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
    target.tvProjectName = null;
    target.tvExamTime = null;
    target.swipeRefreshLayout = null;
    target.activityMain = null;
    target.tvQuestionNo = null;
    target.tvFullScore = null;
    target.tvAvgScore = null;
    target.tvName = null;
  }
}
