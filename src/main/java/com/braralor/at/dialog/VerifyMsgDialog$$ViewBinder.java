/*
 * Finds the required captCha view, stores it in the verify dialog's Captcha field, and clears that
 * field on unbind.
 */
package com.braralor.at.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.at.R;
import com.braralor.at.widget.captcha.Captcha;

public class VerifyMsgDialog$$ViewBinder<T extends VerifyMsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.captCha, "field 'captCha'");
    target.captCha = finder.<Captcha>castView(view, R.id.captCha, "field 'captCha'");
  }

  @Override
  public void unbind(T target) {
    target.captCha = null;
  }
}
