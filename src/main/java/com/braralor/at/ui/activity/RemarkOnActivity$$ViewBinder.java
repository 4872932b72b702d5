/*
 * Connects RemarkOnActivity's annotated fields to views found by id in source, and routes three of
 * them to its onViewClicked. bind looks up each id with findRequiredView, which throws if the
 * layout lacks that id, then casts the view to the field's type and stores it. back,
 * tvLookFormMenu and tvAmend also get a DebouncingOnClickListener, which ignores taps arriving in
 * quick succession and passes the tapped view to onViewClicked; that method tells the three apart
 * by id. unbind sets all ten fields back to null.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class RemarkOnActivity$$ViewBinder<T extends RemarkOnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the exception message raised when the id is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_form_menu, "field 'tvLookFormMenu' and method 'onViewClicked'");
    target.tvLookFormMenu = finder.castView(view, R.id.tv_look_form_menu, "field 'tvLookFormMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeTag through maxLayout get no click listener; only their fields are set.
    view = finder.findRequiredView(source, R.id.home_tag, "field 'homeTag'");
    target.homeTag = finder.castView(view, R.id.home_tag, "field 'homeTag'");
    view = finder.findRequiredView(source, R.id.laybel_layout, "field 'laybelLayout'");
    target.laybelLayout = finder.castView(view, R.id.laybel_layout, "field 'laybelLayout'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_leng, "field 'tvLeng'");
    target.tvLeng = finder.castView(view, R.id.tv_leng, "field 'tvLeng'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    view = finder.findRequiredView(source, R.id.tv_mess, "field 'tvMess'");
    target.tvMess = finder.castView(view, R.id.tv_mess, "field 'tvMess'");
    view = finder.findRequiredView(source, R.id.max_layout, "field 'maxLayout'");
    target.maxLayout = finder.castView(view, R.id.max_layout, "field 'maxLayout'");
    view = finder.findRequiredView(source, R.id.tv_amend, "field 'tvAmend' and method 'onViewClicked'");
    target.tvAmend = finder.castView(view, R.id.tv_amend, "field 'tvAmend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not touch these fields, since each stays null until bind runs
    // again.
    target.back = null;
    target.tvLookFormMenu = null;
    target.homeTag = null;
    target.laybelLayout = null;
    target.tvContent = null;
    target.tvLeng = null;
    target.tvTitile = null;
    target.tvMess = null;
    target.maxLayout = null;
    target.tvAmend = null;
  }
}
