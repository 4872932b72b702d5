/*
 * Binds AttionStudentActivity's back button and recycler view to its fields on bind, and sets them
 * to null on unbind. The back button's click goes through a debounced listener to onViewClicked,
 * which takes no argument.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class AttionStudentActivity$$ViewBinder<T extends com.braralor.at.ui.activity.AttionStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener captures this target, so each bind attaches a fresh one to the view it finds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Call unbind only after bind; it just clears the two fields.
    target.ivBack = null;
    target.recyclerView = null;
  }
}
