/*
 * Binds the fragment's recycler view and swipe-refresh layout by resource id, and unbind clears
 * both references. Each id must be present in the inflated view, or findRequiredView raises an
 * error that names the field.
 */
package com.braralor.at.ui.fragment;

import butterknife.ButterKnife;

import com.braralor.at.R;

public class ReportNewChildFragment$$ViewBinder<T extends com.braralor.at.ui.fragment.ReportNewChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
