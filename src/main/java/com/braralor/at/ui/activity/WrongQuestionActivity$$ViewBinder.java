/*
 * Connects the wrong-question screen's layout views to the activity's fields and routes its
 * clicks. bind looks up each required view by id in source, casts it into the matching field on
 * target, and gives the teacher-name text and the back button click listeners that both call
 * target.onViewClicked. unbind clears the four view fields.
 */
package com.braralor.at.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class WrongQuestionActivity$$ViewBinder<T extends com.braralor.at.ui.activity.WrongQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used in the error ButterKnife raises when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    // The recyclerView id is bound to the field named activityMain.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.recyclerView, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName' and method 'onViewClicked'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
  }
}
