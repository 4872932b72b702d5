/*
 * Binds views from the activity's layout into the target's fields by resource id and wires the
 * back button to onViewClicked. unbind clears the same fields again.
 */
package com.braralor.at.ui.activity.newPapers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ReturnNewCommentActivity$$ViewBinder<T extends ReturnNewCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Clicks go through DebouncingOnClickListener, so rapid repeated taps on the back button reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.notchScreen = finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the views are not kept by the activity after unbinding.
    target.ivBack = null;
    target.notchScreen = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
  }
}
