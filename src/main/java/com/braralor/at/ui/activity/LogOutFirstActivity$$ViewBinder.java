/*
 * Fills LogOutFirstActivity's view fields from the given source and sends clicks on the back and
 * next-step views to its onViewClicked. bind must run before those fields are used, and unbind
 * nulls all five so the activity no longer holds the views.
 */
package com.braralor.at.ui.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class LogOutFirstActivity$$ViewBinder<T extends com.braralor.at.ui.activity.LogOutFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the layout has no back_tv,
    // so a missing view breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.checkBoxUse = finder.castView(finder.findRequiredView(source, R.id.check_box_use, "field 'checkBoxUse'"), R.id.check_box_use, "field 'checkBoxUse'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.backTv = null;
    target.toolbarTitle = null;
    target.checkBoxUse = null;
    target.tvNextStep = null;
    target.tvName = null;
  }
}
