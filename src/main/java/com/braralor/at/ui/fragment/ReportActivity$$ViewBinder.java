/*
 * Binds ReportActivity's views by resource id into the target's fields and hooks the back and
 * switch-test views up to its onViewClicked handler; unbind clears the same nine fields.
 * findRequiredView fails when an id is not in the inflated layout, so the layout must contain each
 * of these ids.
 */
package com.braralor.at.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ReportActivity$$ViewBinder<T extends com.braralor.at.ui.fragment.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in view so it can both fill the field and receive a click listener.
    // The description string names the field and method in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops clicks that come too soon after one another. It passes the
    // rest to onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.switch_test_tv, "field 'switchTestTv' and method 'onViewClicked'");
    target.switchTestTv = finder.castView(view, R.id.switch_test_tv, "field 'switchTestTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.barLayout = finder.castView(finder.findRequiredView(source, R.id.bar_layout, "field 'barLayout'"), R.id.bar_layout, "field 'barLayout'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.webViewLayout = finder.castView(finder.findRequiredView(source, R.id.webView_layout, "field 'webViewLayout'"), R.id.webView_layout, "field 'webViewLayout'");
    target.maxLayout = finder.castView(finder.findRequiredView(source, R.id.max_layout, "field 'maxLayout'"), R.id.max_layout, "field 'maxLayout'");
  }

  /**
   * Clearing every bound reference stops the target from holding on to views it no longer uses.
   */
  @Override public void unbind(T target) {
    target.backTv = null;
    target.toolbarTitle = null;
    target.switchTestTv = null;
    target.barLayout = null;
    target.tvContent = null;
    target.noDataLayout = null;
    target.progressBar = null;
    target.webViewLayout = null;
    target.maxLayout = null;
  }
}
