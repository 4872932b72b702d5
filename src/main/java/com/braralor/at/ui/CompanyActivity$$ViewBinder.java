/*
 * Connects CompanyActivity's two annotated TextViews to their views and sends clicks on both to
 * onViewClicked. bind looks up each id with findRequiredView, casts the view into the field and
 * attaches a click listener; unbind sets the fields back to null.
 */
package com.braralor.at.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using this description to name the field and method, when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so one burst of taps runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay attached to the views.
    target.backTv = null;
    target.toolbarTitle = null;
  }
}
