/*
 * Binds ResetPasswordActivity's back icon, password field and submit button, and sends clicks on
 * the back icon and the submit button to onViewClicked(View); unbind clears the three fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.braralor.at.ui.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPassword gets no listener here, and its contents are reachable only through this field.
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    // Submit and back share one handler, told apart by the id of p0.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbind, the three fields are null, so any later use of them in the activity dereferences
   * null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etPassword = null;
    target.btnSubmit = null;
  }
}
