/*
 * Binds the fragment's recycler view and swipe refresh layout fields to views looked up by id in
 * the given source, and clears both fields in unbind. Because findRequiredView is the
 * required-view lookup, a layout lacking either id fails at bind time.
 */
package com.braralor.at.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braralor.at.R;

public class HomeNewFrament$$ViewBinder<T extends HomeNewFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the fragment's view references once onDestroyView calls
    // ButterKnife.unbind.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
