/*
 * Wires the views of a layout into fields of GoNewExaminationActivity and routes their clicks to
 * it, following the ButterKnife ViewBinder contract. bind looks up each required id in source,
 * casts the found view to the field's type and stores it on target. For twelve of those ids it
 * also installs a debouncing click listener that forwards to target.onViewClicked. unbind clears
 * the same thirty fields again. bind needs the layout holding these ids to be in place, and unbind
 * undoes only the field assignments, not the listeners.
 */
package com.braralor.at.ui.activity.newPapers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

/**
 * The type parameter lets one binder serve GoNewExaminationActivity and any subclass; every field
 * is written directly on target, so none of those fields can be private in the activity.
 */
public class GoNewExaminationActivity$$ViewBinder<T extends GoNewExaminationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; listeners are attached to this uncast View, which is
    // the same object the field receives after castView.
    View view;
    // findRequiredView throws an IllegalStateException that quotes the description string when the
    // id is absent from source, and castView throws one when the view is not of the field's type.
    // Lookups run in order, so a failure here or later leaves the earlier fields already set on
    // target.
    view = finder.findRequiredView(source, R.id.ml_left_layout, "field 'mlLeftLayout'");
    target.mlLeftLayout = finder.castView(view, R.id.ml_left_layout, "field 'mlLeftLayout'");
    view = finder.findRequiredView(source, R.id.append_image1, "field 'appendImage1'");
    target.appendImage1 = finder.castView(view, R.id.append_image1, "field 'appendImage1'");
    view = finder.findRequiredView(source, R.id.append_image2, "field 'appendImage2'");
    target.appendImage2 = finder.castView(view, R.id.append_image2, "field 'appendImage2'");
    view = finder.findRequiredView(source, R.id.append_image3, "field 'appendImage3'");
    target.appendImage3 = finder.castView(view, R.id.append_image3, "field 'appendImage3'");
    view = finder.findRequiredView(source, R.id.append_image4, "field 'appendImage4'");
    target.appendImage4 = finder.castView(view, R.id.append_image4, "field 'appendImage4'");
    view = finder.findRequiredView(source, R.id.append_image5, "field 'appendImage5'");
    target.appendImage5 = finder.castView(view, R.id.append_image5, "field 'appendImage5'");
    // The description names both the field and onViewClicked so that a missing-view error also
    // reports the lost click binding.
    view = finder.findRequiredView(source, R.id.append_layput1, "field 'appendLayput1' and method 'onViewClicked'");
    target.appendLayput1 = finder.castView(view, R.id.append_layput1, "field 'appendLayput1'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; the anonymous class captures target, which is why that parameter
    // is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click-bound view in this binder calls the same method with the clicked view, so
        // onViewClicked has to tell them apart; a tap on back, for example, arrives with
        // clicked.getId() equal to R.id.back.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput2, "field 'appendLayput2' and method 'onViewClicked'");
    target.appendLayput2 = finder.castView(view, R.id.append_layput2, "field 'appendLayput2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput3, "field 'appendLayput3' and method 'onViewClicked'");
    target.appendLayput3 = finder.castView(view, R.id.append_layput3, "field 'appendLayput3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput4, "field 'appendLayput4' and method 'onViewClicked'");
    target.appendLayput4 = finder.castView(view, R.id.append_layput4, "field 'appendLayput4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput5, "field 'appendLayput5' and method 'onViewClicked'");
    target.appendLayput5 = finder.castView(view, R.id.append_layput5, "field 'appendLayput5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_close_menu, "field 'imageCloseMenu' and method 'onViewClicked'");
    target.imageCloseMenu = finder.castView(view, R.id.image_close_menu, "field 'imageCloseMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = finder.castView(view, R.id.image_setting, "field 'imageSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_excellent, "field 'imgExcellent'");
    target.imgExcellent = finder.castView(view, R.id.img_excellent, "field 'imgExcellent'");
    view = finder.findRequiredView(source, R.id.left_recyclerView, "field 'leftRecyclerView'");
    target.leftRecyclerView = finder.castView(view, R.id.left_recyclerView, "field 'leftRecyclerView'");
    view = finder.findRequiredView(source, R.id.menu_left_layout, "field 'menuLeftLayout'");
    target.menuLeftLayout = finder.castView(view, R.id.menu_left_layout, "field 'menuLeftLayout'");
    view = finder.findRequiredView(source, R.id.menul_layout, "field 'menulLayout'");
    target.menulLayout = finder.castView(view, R.id.menul_layout, "field 'menulLayout'");
    view = finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
    // No castView call here because notchScreen is declared as a plain View, so there is no type
    // to check; a missing id still fails in findRequiredView.
    target.notchScreen = view;
    view = finder.findRequiredView(source, R.id.right_recyclerView, "field 'rightRecyclerView'");
    target.rightRecyclerView = finder.castView(view, R.id.right_recyclerView, "field 'rightRecyclerView'");
    // Only ids whose description names onViewClicked get a listener, twelve in this file,
    // interleaved with plain field lookups.
    view = finder.findRequiredView(source, R.id.tv_all_right, "field 'tvAllRight' and method 'onViewClicked'");
    target.tvAllRight = finder.castView(view, R.id.tv_all_right, "field 'tvAllRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_wrong, "field 'tvAllWrong' and method 'onViewClicked'");
    target.tvAllWrong = finder.castView(view, R.id.tv_all_wrong, "field 'tvAllWrong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit_review, "field 'tvExitReview' and method 'onViewClicked'");
    target.tvExitReview = finder.castView(view, R.id.tv_exit_review, "field 'tvExitReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad'");
    target.tvLoad = finder.castView(view, R.id.tv_load, "field 'tvLoad'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_score_1, "field 'tvScore1'");
    target.tvScore1 = finder.castView(view, R.id.tv_score_1, "field 'tvScore1'");
    view = finder.findRequiredView(source, R.id.tv_score_2, "field 'tvScore2'");
    target.tvScore2 = finder.castView(view, R.id.tv_score_2, "field 'tvScore2'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_ppoints, "field 'tvTotalPpoints'");
    target.tvTotalPpoints = finder.castView(view, R.id.tv_total_ppoints, "field 'tvTotalPpoints'");
    // viewPager is the last lookup, so when bind returns normally all thirty fields hold non-null
    // views.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Nulls each field set by bind, so the activity stops referring to the views; it must be given
   * the same target that bind filled.
   */
  @Override
  public void unbind(T target) {
    // One assignment per field, thirty in all, in the same order as bind; a field added to bind
    // needs a matching line here or it keeps pointing at its view.
    target.mlLeftLayout = null;
    target.appendImage1 = null;
    target.appendImage2 = null;
    target.appendImage3 = null;
    target.appendImage4 = null;
    target.appendImage5 = null;
    target.appendLayput1 = null;
    target.appendLayput2 = null;
    target.appendLayput3 = null;
    target.appendLayput4 = null;
    target.appendLayput5 = null;
    target.back = null;
    target.imageCloseMenu = null;
    target.imageSetting = null;
    target.imgExcellent = null;
    target.leftRecyclerView = null;
    target.menuLeftLayout = null;
    target.menulLayout = null;
    // Only fields are cleared; the listeners set in bind stay on the views and still hold target.
    target.notchScreen = null;
    target.rightRecyclerView = null;
    target.tvAllRight = null;
    target.tvAllWrong = null;
    target.tvExitReview = null;
    target.tvLoad = null;
    target.tvProgress = null;
    target.tvScore1 = null;
    target.tvScore2 = null;
    target.tvSubmit = null;
    target.tvTotalPpoints = null;
    target.viewPager = null;
  }
}
