/*
 * Binds GuideActivity's view pager, the btnIn button and the three image views iv_1 to iv_3 to
 * fields, with no click listeners, and unbind clears all five.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.at.R;

public class GuideActivity$$ViewBinder<T extends com.braralor.at.ui.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent from the layout, so all five views must exist in it.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The id btnIn fills the field button, and this binder attaches no click handling to it.
    view = finder.findRequiredView(source, R.id.btnIn, "field 'button'");
    target.button = finder.castView(view, R.id.btnIn, "field 'button'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.button = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
