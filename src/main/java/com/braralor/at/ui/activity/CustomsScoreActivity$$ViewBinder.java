/*
 * Binds CustomsScoreActivity's six view fields and sends clicks on three views (the back icon, the
 * save text and the add text) to onViewClicked(View), so that method must branch on the clicked
 * view's id. unbind nulls only the six fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class CustomsScoreActivity$$ViewBinder<T extends com.braralor.at.ui.activity.CustomsScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing iv_back, or one that cannot be cast to the field's type, aborts binding with an
    // error naming ivBack.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save and back share the same handler, and the View argument p0 is the only way the activity
    // can tell which one was tapped.
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_sroce, "field 'editTextSroce'");
    target.editTextSroce = finder.castView(view, R.id.edit_text_sroce, "field 'editTextSroce'");
    view = finder.findRequiredView(source, R.id.score_recycler_view, "field 'scoreRecyclerView'");
    target.scoreRecyclerView = finder.castView(view, R.id.score_recycler_view, "field 'scoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.topic_tv, "field 'topicTv'");
    target.topicTv = finder.castView(view, R.id.topic_tv, "field 'topicTv'");
    view = finder.findRequiredView(source, R.id.full_tv, "field 'fullTv'");
    target.fullTv = finder.castView(view, R.id.full_tv, "field 'fullTv'");
    // add_tv has a click handler but no field, so it is looked up only to attach the listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.saveTv = null;
    target.editTextSroce = null;
    target.scoreRecyclerView = null;
    target.topicTv = null;
    target.fullTv = null;
  }
}
