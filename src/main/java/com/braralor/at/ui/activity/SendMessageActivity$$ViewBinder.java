/*
 * Binds eight views of SendMessageActivity and routes clicks on tv_send and tv_cancel to
 * onViewClicked(View). The row rl_choose_class, the class text, the grid, both text fields and the
 * recycler view are stored as fields without listeners. unbind nulls all eight.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class SendMessageActivity$$ViewBinder<T extends com.braralor.at.ui.activity.SendMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding starts with tv_send rather than a back icon, so a failed lookup here stops binding
    // before any other field is filled.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // rl_choose_class is bound only as a field, and this binder attaches no tap handling to it.
    view = finder.findRequiredView(source, R.id.rl_choose_class, "field 'rlChooseClass'");
    target.rlChooseClass = finder.castView(view, R.id.rl_choose_class, "field 'rlChooseClass'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // editTitle and editText are separate fields for separate views, and castView checks each one
    // against its own field's type.
    view = finder.findRequiredView(source, R.id.editTitle, "field 'editTitle'");
    target.editTitle = finder.castView(view, R.id.editTitle, "field 'editTitle'");
    // tv_cancel and tv_send share one handler, and the id of p0 tells them apart.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvSend = null;
    target.editText = null;
    target.rlChooseClass = null;
    target.tvClass = null;
    target.gridView = null;
    target.editTitle = null;
    target.tvCancel = null;
    target.recyclerView = null;
  }
}
