/*
 * Binds six views of SchoolWorkCommentsActivity and routes clicks on the back icon and the
 * tv_class text to onViewClicked(View). The other four (the swipe-refresh layout, iv_img, rl_bar
 * and the recycler view) are fields only. unbind nulls all six in bind order.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class SchoolWorkCommentsActivity$$ViewBinder<T extends com.braralor.at.ui.activity.SchoolWorkCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, so if swipeRefreshLayout is missing, binding stops before any
    // other field or listener is set.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    // tv_class is both a field and a click target. The shared handler receives it as p0 and must
    // check its id against the back icon's.
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.ivBack = null;
    target.ivImg = null;
    target.rlBar = null;
    target.tvClass = null;
    target.recyclerView = null;
  }
}
