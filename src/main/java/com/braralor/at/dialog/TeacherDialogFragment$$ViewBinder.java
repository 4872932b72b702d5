/*
 * Binds the save_image and image_logo views into the teacher dialog's saveImage and teacherOne
 * fields, and sends clicks on save_image and image_close to its onViewClicked. unbind clears those
 * two fields.
 */
package com.braralor.at.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class TeacherDialogFragment$$ViewBinder<T extends TeacherDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_image, "field 'saveImage' and method 'onViewClicked'");
    target.saveImage = finder.<ImageView>castView(view, R.id.save_image, "field 'saveImage'");
    // The listener is debounced, so a rapid second click on the same view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_logo, "field 'teacherOne'");
    target.teacherOne = finder.<ImageView>castView(view, R.id.image_logo, "field 'teacherOne'");
    // image_close gets only a click listener and no field, so unbind has just two fields to clear.
    view = finder.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.saveImage = null;
    target.teacherOne = null;
  }
}
