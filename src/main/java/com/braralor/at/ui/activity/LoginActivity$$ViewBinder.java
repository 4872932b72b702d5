/*
 * Binds LoginActivity's bar layout, tab strip and view pager into its fields and clears them again
 * in unbind. No click handlers are attached here.
 */
package com.braralor.at.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.braralor.at.R;
import com.braralor.at.widget.QMUITabSegment;

public class LoginActivity$$ViewBinder<T extends com.braralor.at.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the field name in its message if the id is missing from the layout,
    // and castView fails if the view does not fit the field's type.
    target.rlBar = finder.castView(finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'"), R.id.rl_bar, "field 'rlBar'");
    target.mTabSegment = finder.castView(finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'"), R.id.tabSegment, "field 'mTabSegment'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.rlBar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
