/*
 * Binds ScoreComplainActivity's back icon, the tabs view and the pager to fields, and routes
 * back-icon clicks to the no-argument onViewClicked; unbind clears the three fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ScoreComplainActivity$$ViewBinder<T extends com.braralor.at.ui.activity.ScoreComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The pager id fills the field mViewPager. The tabs and the pager are only stored here, and
    // this binder makes no link between them.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tabs = null;
    target.mViewPager = null;
  }
}
