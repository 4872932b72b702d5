/*
 * Binds the eleven views of StudentScoreActivity to its fields, attaching click handling to two of
 * them, the back button and the class label, which both call onViewClicked(View) with the tapped
 * view. unbind clears the same eleven fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class StudentScoreActivity$$ViewBinder<T extends com.braralor.at.ui.activity.StudentScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type and throws with the field
    // name on a mismatch, so a field's type must match the widget in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reassigned only at the next lookup, so the listener below is set on the class label
    // just stored.
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only stored; a click handler for any of them would have to be set
    // by the activity itself.
    view = finder.findRequiredView(source, R.id.rv_layer, "field 'mRvLayer'");
    target.mRvLayer = finder.castView(view, R.id.rv_layer, "field 'mRvLayer'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.column_layout, "field 'columnLayout'");
    target.columnLayout = finder.castView(view, R.id.column_layout, "field 'columnLayout'");
    view = finder.findRequiredView(source, R.id.sv_room, "field 'svRoom'");
    target.svRoom = finder.castView(view, R.id.sv_room, "field 'svRoom'");
    view = finder.findRequiredView(source, R.id.rv_room, "field 'mRvRoom'");
    target.mRvRoom = finder.castView(view, R.id.rv_room, "field 'mRvRoom'");
    view = finder.findRequiredView(source, R.id.max_linlayout, "field 'maxLinlayout'");
    target.maxLinlayout = finder.castView(view, R.id.max_linlayout, "field 'maxLinlayout'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.left_layout, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
  }

  @Override
  public void unbind(T target) {
    // unbind must null exactly the fields that bind sets; a field added above but left out here
    // keeps its view alive after unbinding.
    target.ivBack = null;
    target.tvClass = null;
    target.mRvLayer = null;
    target.tvContent = null;
    target.columnLayout = null;
    target.svRoom = null;
    target.mRvRoom = null;
    target.maxLinlayout = null;
    target.leftLayout = null;
    target.noDataLayout = null;
    target.rlBar = null;
  }
}
