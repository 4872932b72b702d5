/*
 * Wires LeftTipsDialogFragment to its layout. bind looks up the title, content and button views,
 * stores them in the fragment's fields and sends button clicks to onViewClicked; unbind clears the
 * three fields again.
 */
package com.braralor.at.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class LeftTipsDialogFragment$$ViewBinder<T extends com.braralor.at.dialog.LeftTipsDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a layout without these
    // views fails at bind time, with the field name given here in the message.
    view = finder.findRequiredView(source, R.id.tv_left_tips_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_left_tips_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_tips_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_left_tips_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_left_tips_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_left_tips_ok, "field 'btnOk'");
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
