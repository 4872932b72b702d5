/*
 * Binds the four views that CustomActivity declares with @Bind and sends clicks on back_tv and
 * tv_custom_confirm to onViewClicked(View), which tells them apart by id. unbind nulls those four
 * fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class CustomActivity$$ViewBinder<T extends com.braralor.at.ui.activity.CustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The listener is attached to the view just found, before view is reassigned at the next
    // lookup. Passing p0 lets onViewClicked switch on its id. DebouncingOnClickListener ignores
    // further clicks until the main thread has finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.et_custom_scan_result, "field 'etScanResult'");
    target.etScanResult = finder.castView(view, R.id.et_custom_scan_result, "field 'etScanResult'");
    view = finder.findRequiredView(source, R.id.tv_custom_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_custom_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.toolbarTitle = null;
    target.etScanResult = null;
    target.tvConfirm = null;
  }
}
