/*
 * Wires a MenuDialogFragment to its layout. bind looks up the close icon and the recycler view by
 * id, assigns them to the fragment, and hooks close taps to onViewClicked. unbind sets both
 * references back to null after the fragment's view goes away.
 */
package com.braralor.at.dialog;

import android.view.View;

import com.braralor.at.R;

public class MenuDialogFragment$$ViewBinder<T extends com.braralor.at.dialog.MenuDialogFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required lookups, so binding fails if the inflated layout lacks either one.
    view = finder.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = finder.castView(view, R.id.image_close, "field 'imageClose'");
    // Quick repeated taps on the close icon are filtered by the debouncing listener, so
    // onViewClicked runs once per burst.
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
