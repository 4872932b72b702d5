/*
 * Binds TopicDialogFragment's cancel and submit buttons to its fields. Clicks on either button go
 * to the same onViewClicked, which receives the clicked view and can tell the buttons apart by id.
 * unbind clears both fields.
 */
package com.braralor.at.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class TopicDialogFragment$$ViewBinder<T extends com.braralor.at.dialog.TopicDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_topic_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = finder.castView(view, R.id.btn_topic_cancel, "field 'btnCancel'");
    // Each button gets its own debouncing listener, and each passes p0, the clicked view, on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_topic_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_topic_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnCancel = null;
    target.btnSubmit = null;
  }
}
