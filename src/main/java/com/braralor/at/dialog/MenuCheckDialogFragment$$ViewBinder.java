/*
 * Connects a MenuCheckDialogFragment to its inflated layout. bind finds the close icon and the
 * recycler view by id and stores them in the fragment's fields, and sends close taps to
 * onViewClicked. unbind clears both fields, so the fragment keeps no views once its view is torn
 * down.
 */
package com.braralor.at.dialog;

import android.view.View;

import com.braralor.at.R;

public class MenuCheckDialogFragment$$ViewBinder<T extends com.braralor.at.dialog.MenuCheckDialogFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, so the layout used by the
    // fragment must contain both ids.
    view = finder.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = finder.castView(view, R.id.image_close, "field 'imageClose'");
    // The debouncing listener ignores taps that follow one another too quickly, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(final T target) {
    target.imageClose = null;
    target.recyclerView = null;
  }
}
