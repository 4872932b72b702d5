/*
 * Binds seven views of SpecialActivity and routes clicks on rl_back and rl_change to
 * onViewClicked(View). The tv_grad_name text, the up-down icon, the pager, ll_pager and the tabs
 * are fields only. unbind nulls all seven in bind order.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class SpecialActivity$$ViewBinder<T extends com.braralor.at.ui.activity.SpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here the back target is the rl_back layout, not an iv_back image, so the handler's id check
    // must use rl_back.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grad_name, "field 'tvGradName'");
    target.tvGradName = finder.castView(view, R.id.tv_grad_name, "field 'tvGradName'");
    view = finder.findRequiredView(source, R.id.iv_up_down, "field 'ivUpDown'");
    target.ivUpDown = finder.castView(view, R.id.iv_up_down, "field 'ivUpDown'");
    // ivUpDown gets no listener of its own, and taps on rl_change reach the shared handler with
    // rl_change as p0.
    view = finder.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onViewClicked'");
    target.rlChange = finder.castView(view, R.id.rl_change, "field 'rlChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager id fills mViewPager and the tabs id fills tabs; this binder only stores them.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_pager, "field 'llPager'");
    target.llPager = finder.castView(view, R.id.ll_pager, "field 'llPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvGradName = null;
    target.ivUpDown = null;
    target.rlChange = null;
    target.mViewPager = null;
    target.llPager = null;
    target.tabs = null;
  }
}
