/*
 * Stores the iv_image view of WelcomeActivity in its ivImage field and clears it in unbind; no
 * click handler is attached, so no debouncing listener is needed.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braralor.at.R;

public class WelcomeActivity$$ViewBinder<T extends com.braralor.at.ui.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
  }
}
