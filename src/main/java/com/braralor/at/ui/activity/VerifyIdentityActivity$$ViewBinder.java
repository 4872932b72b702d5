/*
 * Binds the identity-check screen's six views to their activity fields by id for ButterKnife. The
 * back, code and logout views also get click listeners that all call the same onViewClicked, which
 * tells them apart by the view's id; the other three views are only stored. unbind nulls all six
 * fields, so the activity must not read them once it has been unbound.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class VerifyIdentityActivity$$ViewBinder<T extends com.braralor.at.ui.activity.VerifyIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing, so all six ids
    // must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // Debouncing drops taps that arrive before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views the activity was holding.
    target.backTv = null;
    target.btnCode = null;
    target.etCode = null;
    target.toolbarTitle = null;
    target.tvAccount = null;
    target.tvLogout = null;
  }
}
