/*
 * Binds six views of InvitePatriarchActivity and routes clicks on four of them (the back icon, the
 * down icon, the class-selection row and the invite button) to one onViewClicked(View). tv_class
 * and tv_content are fields only, so tapping them does nothing through this binder. unbind nulls
 * all six fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class InvitePatriarchActivity$$ViewBinder<T extends com.braralor.at.ui.activity.InvitePatriarchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The handler receives rl_select_class itself as p0, so only a branch on that id reacts to a
    // tap on the row.
    view = finder.findRequiredView(source, R.id.rl_select_class, "field 'rlSelectClass' and method 'onViewClicked'");
    target.rlSelectClass = finder.castView(view, R.id.rl_select_class, "field 'rlSelectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    // Each listener here is a separate DebouncingOnClickListener instance, yet all of them call
    // the same method, which must branch on p0's id.
    view = finder.findRequiredView(source, R.id.btn_goto_invite, "field 'btnGotoInvite' and method 'onViewClicked'");
    target.btnGotoInvite = finder.castView(view, R.id.btn_goto_invite, "field 'btnGotoInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * unbind leaves the listeners on the views and only drops the activity's references to them.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivDown = null;
    target.rlSelectClass = null;
    target.tvClass = null;
    target.btnGotoInvite = null;
    target.tvContent = null;
  }
}
