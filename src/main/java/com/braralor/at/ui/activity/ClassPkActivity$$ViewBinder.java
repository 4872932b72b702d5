/*
 * Binds ClassPkActivity's views to its fields. There is a header with the back button, class name
 * and bar, then two parallel stat groups numbered 1 and 2 with eight views each, and between them
 * a class label, an arrow and a pull row. The back button and the pull row get debounced listeners
 * that both call onViewClicked with the clicked view, so the activity tells them apart by the view
 * passed in. unbind clears all 23 bound fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ClassPkActivity$$ViewBinder<T extends com.braralor.at.ui.activity.ClassPkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing back button id makes findRequiredView fail before any other field is bound.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, here ivBack itself, so onViewClicked can tell it apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    // Stat views for the first class; each id ending in _1 has a twin ending in _2 that is bound
    // further down.
    view = finder.findRequiredView(source, R.id.pjf_1, "field 'pjf1'");
    target.pjf1 = finder.castView(view, R.id.pjf_1, "field 'pjf1'");
    view = finder.findRequiredView(source, R.id.zgf_1, "field 'zgf1'");
    target.zgf1 = finder.castView(view, R.id.zgf_1, "field 'zgf1'");
    view = finder.findRequiredView(source, R.id.njpm_1, "field 'njpm1'");
    target.njpm1 = finder.castView(view, R.id.njpm_1, "field 'njpm1'");
    view = finder.findRequiredView(source, R.id.yxl_1, "field 'yxl1'");
    target.yxl1 = finder.castView(view, R.id.yxl_1, "field 'yxl1'");
    view = finder.findRequiredView(source, R.id.lhl_1, "field 'lhl1'");
    target.lhl1 = finder.castView(view, R.id.lhl_1, "field 'lhl1'");
    view = finder.findRequiredView(source, R.id.jgl_1, "field 'jgl1'");
    target.jgl1 = finder.castView(view, R.id.jgl_1, "field 'jgl1'");
    view = finder.findRequiredView(source, R.id.kgtdf_1, "field 'kgtdf1'");
    target.kgtdf1 = finder.castView(view, R.id.kgtdf_1, "field 'kgtdf1'");
    view = finder.findRequiredView(source, R.id.zgtdf_1, "field 'zgtdf1'");
    target.zgtdf1 = finder.castView(view, R.id.zgtdf_1, "field 'zgtdf1'");
    view = finder.findRequiredView(source, R.id.tv_pk_class, "field 'tvPkClass'");
    target.tvPkClass = finder.castView(view, R.id.tv_pk_class, "field 'tvPkClass'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    // rlPull is both a field and a click source, so its listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.rl_pull, "field 'rlPull' and method 'onViewClicked'");
    target.rlPull = finder.castView(view, R.id.rl_pull, "field 'rlPull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back button; here the view argument is rlPull.
        target.onViewClicked(p0);
      }
    });
    // The second group mirrors the first in order. Adding a stat means adding both an _1 and an _2
    // binding, plus both unbind lines.
    view = finder.findRequiredView(source, R.id.pjf_2, "field 'pjf2'");
    target.pjf2 = finder.castView(view, R.id.pjf_2, "field 'pjf2'");
    view = finder.findRequiredView(source, R.id.zgf_2, "field 'zgf2'");
    target.zgf2 = finder.castView(view, R.id.zgf_2, "field 'zgf2'");
    view = finder.findRequiredView(source, R.id.njpm_2, "field 'njpm2'");
    target.njpm2 = finder.castView(view, R.id.njpm_2, "field 'njpm2'");
    view = finder.findRequiredView(source, R.id.yxl_2, "field 'yxl2'");
    target.yxl2 = finder.castView(view, R.id.yxl_2, "field 'yxl2'");
    view = finder.findRequiredView(source, R.id.lhl_2, "field 'lhl2'");
    target.lhl2 = finder.castView(view, R.id.lhl_2, "field 'lhl2'");
    view = finder.findRequiredView(source, R.id.jgl_2, "field 'jgl2'");
    target.jgl2 = finder.castView(view, R.id.jgl_2, "field 'jgl2'");
    view = finder.findRequiredView(source, R.id.kgtdf_2, "field 'kgtdf2'");
    target.kgtdf2 = finder.castView(view, R.id.kgtdf_2, "field 'kgtdf2'");
    view = finder.findRequiredView(source, R.id.zgtdf_2, "field 'zgtdf2'");
    target.zgtdf2 = finder.castView(view, R.id.zgtdf_2, "field 'zgtdf2'");
    // rlPk gets no listener; it is only bound so the activity can use the field.
    view = finder.findRequiredView(source, R.id.rl_pk, "field 'rlPk'");
    target.rlPk = finder.castView(view, R.id.rl_pk, "field 'rlPk'");
  }

  @Override
  public void unbind(T target) {
    // Sets every bound field back to null in the order it was bound; a field added to bind must be
    // added here too.
    target.ivBack = null;
    target.tvClassName = null;
    target.rlBar = null;
    target.pjf1 = null;
    target.zgf1 = null;
    target.njpm1 = null;
    target.yxl1 = null;
    target.lhl1 = null;
    target.jgl1 = null;
    target.kgtdf1 = null;
    target.zgtdf1 = null;
    target.tvPkClass = null;
    target.ivDown = null;
    target.rlPull = null;
    target.pjf2 = null;
    target.zgf2 = null;
    target.njpm2 = null;
    target.yxl2 = null;
    target.lhl2 = null;
    target.jgl2 = null;
    target.kgtdf2 = null;
    target.zgtdf2 = null;
    target.rlPk = null;
  }
}
