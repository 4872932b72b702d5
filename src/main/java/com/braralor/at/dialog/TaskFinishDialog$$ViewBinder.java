/*
 * Looks up the title, hite and both button views in the source, stores them in the target dialog's
 * fields, and routes clicks on the two buttons to the dialog's onViewClicked. unbind clears the
 * same four fields, so the dialog holds no views after its view is torn down.
 */
package com.braralor.at.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class TaskFinishDialog$$ViewBinder<T extends TaskFinishDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the inflated
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hite, "field 'hite'");
    target.hite = finder.<TextView>castView(view, R.id.hite, "field 'hite'");
    view = finder.findRequiredView(source, R.id.edit_name_cancel, "field 'editNameCancel' and method 'onViewClicked'");
    target.editNameCancel = finder.<Button>castView(view, R.id.edit_name_cancel, "field 'editNameCancel'");
    // A debouncing listener drops a click that comes right after another, so a double tap is
    // reported once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name_submit, "field 'editNameSubmit' and method 'onViewClicked'");
    target.editNameSubmit = finder.<Button>castView(view, R.id.edit_name_submit, "field 'editNameSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.hite = null;
    target.editNameCancel = null;
    target.editNameSubmit = null;
  }
}
