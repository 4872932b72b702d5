/*
 * Wires TopicInDialogFragment to its layout. bind looks up the title and content text views and
 * the OK button, stores them in the fragment and makes a button click call onViewClicked; unbind
 * sets all three fields back to null.
 */
package com.braralor.at.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class TopicInDialogFragment$$ViewBinder<T extends com.braralor.at.dialog.TopicInDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_in_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topic_in_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic_in_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_topic_in_content, "field 'tvContent'");
    // If this id is missing, findRequiredView throws at bind time, naming the field and method
    // from the third argument.
    view = finder.findRequiredView(source, R.id.btn_topic_in_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_topic_in_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.btnOk = null;
  }
}
