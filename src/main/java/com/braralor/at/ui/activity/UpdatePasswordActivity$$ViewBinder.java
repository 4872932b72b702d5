/*
 * Binds the back button, the three edit fields for old, new and submit password, and the submit
 * button of UpdatePasswordActivity. Both buttons call onViewClicked(View) with the tapped view, so
 * the activity branches on its id; unbind clears all five fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class UpdatePasswordActivity$$ViewBinder<T extends com.braralor.at.ui.activity.UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a missing imbtn_back reports everything
    // that depends on it.
    view = finder.findRequiredView(source, R.id.imbtn_back, "field 'imbtnBack' and method 'onViewClicked'");
    target.imbtnBack = finder.castView(view, R.id.imbtn_back, "field 'imbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_oldpassword, "field 'editOldpassword'");
    target.editOldpassword = finder.castView(view, R.id.edit_oldpassword, "field 'editOldpassword'");
    view = finder.findRequiredView(source, R.id.edit_newpassword, "field 'editNewpassword'");
    target.editNewpassword = finder.castView(view, R.id.edit_newpassword, "field 'editNewpassword'");
    view = finder.findRequiredView(source, R.id.edit_submitpassword, "field 'editSubmitpassword'");
    target.editSubmitpassword = finder.castView(view, R.id.edit_submitpassword, "field 'editSubmitpassword'");
    // Submit shares the handler with back; the debouncing listener keeps a fast double tap from
    // calling onViewClicked twice.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the edit fields are null, so the entered text has to be read before the
    // activity unbinds.
    target.imbtnBack = null;
    target.editOldpassword = null;
    target.editNewpassword = null;
    target.editSubmitpassword = null;
    target.btnSubmit = null;
  }
}
