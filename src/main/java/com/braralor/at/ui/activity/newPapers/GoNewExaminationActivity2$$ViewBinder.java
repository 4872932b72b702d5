/*
 * Binds the views of a layout to fields of GoNewExaminationActivity2 and routes their clicks to
 * its onViewClicked, following the ButterKnife ViewBinder contract. bind looks up each required id
 * in source, casts it to the field's type and stores it on target, then attaches a debouncing
 * click listener for fifteen of those ids. unbind nulls the thirty-four fields again. Compared
 * with the first binder it adds checkLeft, checkRight, tvRepulse and tvScore3, and stores
 * ml_left_layout in a field named DragLinearLayouts. The layout must already contain every id
 * before bind runs.
 */
package com.braralor.at.ui.activity.newPapers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

/**
 * Generic over subclasses of GoNewExaminationActivity2; fields are written directly on target, so
 * none of them can be private.
 */
public class GoNewExaminationActivity2$$ViewBinder<T extends GoNewExaminationActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each found view in turn; listeners go on it directly because
    // setOnClickListener needs no cast.
    View view;
    // The id ml_left_layout feeds DragLinearLayouts. The description string appears only in the
    // IllegalStateException raised when the id is missing or the cast fails, and it names that
    // field so the message points at the right member.
    view = finder.findRequiredView(source, R.id.ml_left_layout, "field 'DragLinearLayouts'");
    target.DragLinearLayouts = finder.castView(view, R.id.ml_left_layout, "field 'DragLinearLayouts'");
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
    // Descriptions naming onViewClicked mark ids that get both a field and a listener; if such an
    // id is missing, bind stops here with the earlier fields set and the later ones still null.
    view = finder.findRequiredView(source, R.id.append_layput1, "field 'appendLayput1' and method 'onViewClicked'");
    target.appendLayput1 = finder.castView(view, R.id.append_layput1, "field 'appendLayput1'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // one of these views reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so the anonymous listener can capture it; the listener keeps that
        // reference for as long as the view holds the listener, including after unbind.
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
    // checkLeft and checkRight join the shared handler too, so onViewClicked must branch on the
    // clicked view, for example clicked.getId() == R.id.check_left for the left one.
    view = finder.findRequiredView(source, R.id.check_left, "field 'checkLeft' and method 'onViewClicked'");
    target.checkLeft = finder.castView(view, R.id.check_left, "field 'checkLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_right, "field 'checkRight' and method 'onViewClicked'");
    target.checkRight = finder.castView(view, R.id.check_right, "field 'checkRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_repulse sits between the checks and the menu icons; lookup order does not change the
    // result, only which fields are already set if a later lookup fails.
    view = finder.findRequiredView(source, R.id.tv_repulse, "field 'tvRepulse' and method 'onViewClicked'");
    target.tvRepulse = finder.castView(view, R.id.tv_repulse, "field 'tvRepulse'");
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
    // No castView call because notchScreen is typed as a plain View; findRequiredView still
    // requires that the id exists.
    target.notchScreen = view;
    view = finder.findRequiredView(source, R.id.right_recyclerView, "field 'rightRecyclerView'");
    target.rightRecyclerView = finder.castView(view, R.id.right_recyclerView, "field 'rightRecyclerView'");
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
    // tvScore3 gets a field but no listener, like the other two score views.
    view = finder.findRequiredView(source, R.id.tv_score_3, "field 'tvScore3'");
    target.tvScore3 = finder.castView(view, R.id.tv_score_3, "field 'tvScore3'");
    // tvSubmit is the fifteenth and last click-bound view. The other fourteen are the five
    // appendLayput views, back, checkLeft, checkRight, tvRepulse, the two menu icons and the three
    // tvAll/tvExit texts.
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
    // Last lookup: reaching the end of bind means every one of the thirty-four fields holds a
    // non-null view.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Reverses bind by nulling the fields, so the activity no longer references the views; it must
   * be given the same target that bind filled.
   */
  @Override
  public void unbind(T target) {
    // One null assignment for each field bound above, thirty-four in all and in the same order; a
    // field added to bind needs a matching line here.
    target.DragLinearLayouts = null;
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
    target.checkLeft = null;
    target.checkRight = null;
    // Listeners set in bind are left on the views; only the activity's references are dropped.
    target.tvRepulse = null;
    target.imageCloseMenu = null;
    target.imageSetting = null;
    target.imgExcellent = null;
    target.leftRecyclerView = null;
    target.menuLeftLayout = null;
    target.menulLayout = null;
    target.notchScreen = null;
    target.rightRecyclerView = null;
    target.tvAllRight = null;
    target.tvAllWrong = null;
    target.tvExitReview = null;
    target.tvLoad = null;
    target.tvProgress = null;
    target.tvScore1 = null;
    target.tvScore2 = null;
    target.tvScore3 = null;
    target.tvSubmit = null;
    target.tvTotalPpoints = null;
    target.viewPager = null;
  }
}
