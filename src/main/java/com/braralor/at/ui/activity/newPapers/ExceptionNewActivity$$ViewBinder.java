/*
 * Connects the views of an ExceptionNewActivity layout to the activity's fields and routes their
 * taps. bind looks up each view by resource id in source, casts it to the field's declared type
 * and stores it on target. Thirteen of the views also get a DebouncingOnClickListener that
 * forwards to the single target.onViewClicked, which has to tell them apart by the view's id.
 * unbind sets the same 32 fields back to null. bind needs the layout already in place, because
 * every lookup is required and fails if its id is absent.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.R;
import com.braralor.at.widget.MyScrollView;
import com.braralor.at.widget.marking.DragUpDownLayout;

/**
 * The type bound lets one binder serve ExceptionNewActivity and any subclass, such as
 * ExceptionNewPortActivity, because it only touches fields and onViewClicked reachable through
 * ExceptionNewActivity.
 */
public class ExceptionNewActivity$$ViewBinder<T extends com.braralor.at.ui.activity.newPapers.ExceptionNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view found for each entry that needs both a field and a listener, so one lookup
    // serves both the cast and setOnClickListener.
    View view;
    // The five appendImage fields are only found and cast; none of them gets a listener.
    target.appendImage1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.append_image1, "field 'appendImage1'"), R.id.append_image1, "field 'appendImage1'");
    target.appendImage2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.append_image2, "field 'appendImage2'"), R.id.append_image2, "field 'appendImage2'");
    target.appendImage3 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.append_image3, "field 'appendImage3'"), R.id.append_image3, "field 'appendImage3'");
    target.appendImage4 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.append_image4, "field 'appendImage4'"), R.id.append_image4, "field 'appendImage4'");
    target.appendImage5 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.append_image5, "field 'appendImage5'"), R.id.append_image5, "field 'appendImage5'");
    // The description names both the field and onViewClicked, so a missing append_layput1 is
    // reported against both.
    view = finder.findRequiredView(source, R.id.append_layput1, "field 'appendLayput1' and method 'onViewClicked'");
    target.appendLayput1 = (RelativeLayout) finder.castView(view, R.id.append_layput1, "field 'appendLayput1'");
    // The debouncing wrapper filters rapid repeat taps before forwarding to onViewClicked; target
    // is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // append_layput2 to append_layput5 repeat the same pattern, and all five share onViewClicked,
    // so telling the slots apart is left to onViewClicked through clickedView's id.
    view = finder.findRequiredView(source, R.id.append_layput2, "field 'appendLayput2' and method 'onViewClicked'");
    target.appendLayput2 = (RelativeLayout) finder.castView(view, R.id.append_layput2, "field 'appendLayput2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput3, "field 'appendLayput3' and method 'onViewClicked'");
    target.appendLayput3 = (RelativeLayout) finder.castView(view, R.id.append_layput3, "field 'appendLayput3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput4, "field 'appendLayput4' and method 'onViewClicked'");
    target.appendLayput4 = (RelativeLayout) finder.castView(view, R.id.append_layput4, "field 'appendLayput4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.append_layput5, "field 'appendLayput5' and method 'onViewClicked'");
    target.appendLayput5 = (RelativeLayout) finder.castView(view, R.id.append_layput5, "field 'appendLayput5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // back uses the same handler as the append slots; nothing in this binder decides what a tap
    // does.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // bottomMenuLayout is a plain FrameLayout reference with no listener.
    target.bottomMenuLayout = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'"), R.id.bottom_menu_layout, "field 'bottomMenuLayout'");
    // checkBox is cast to ImageView, so the view at R.id.checkBox must be an ImageView or a
    // subclass, or castView fails.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = (ImageView) finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_close_menu, "field 'imageCloseMenu' and method 'onViewClicked'");
    target.imageCloseMenu = (ImageView) finder.castView(view, R.id.image_close_menu, "field 'imageCloseMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = (ImageView) finder.castView(view, R.id.image_setting, "field 'imageSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field name and id differ: imageView is read from R.id.image_view_c and must be a
    // PhotoView, the zoomable image view from the PhotoView library.
    target.imageView = (PhotoView) finder.castView(finder.findRequiredView(source, R.id.image_view_c, "field 'imageView'"), R.id.image_view_c, "field 'imageView'");
    target.imgExcellent = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_excellent, "field 'imgExcellent'"), R.id.img_excellent, "field 'imgExcellent'");
    // layoutExcellent is the only one of the three excellent views with a listener; imgExcellent
    // and tvExcellent are bound without one.
    view = finder.findRequiredView(source, R.id.layout_excellent, "field 'layoutExcellent' and method 'onViewClicked'");
    target.layoutExcellent = (LinearLayout) finder.castView(view, R.id.layout_excellent, "field 'layoutExcellent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // leftRecyclerView and rightRecyclerView are bound as support-library RecyclerViews; no
    // adapter or layout manager is set here.
    target.leftRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.left_recyclerView, "field 'leftRecyclerView'"), R.id.left_recyclerView, "field 'leftRecyclerView'");
    target.menuLeftLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.menu_left_layout, "field 'menuLeftLayout'"), R.id.menu_left_layout, "field 'menuLeftLayout'");
    // menulLayout must be the project's DragUpDownLayout at R.id.menul_layout.
    target.menulLayout = (DragUpDownLayout) finder.castView(finder.findRequiredView(source, R.id.menul_layout, "field 'menulLayout'"), R.id.menul_layout, "field 'menulLayout'");
    // notchScreen is kept as a plain View, so no castView step is needed.
    target.notchScreen = (View) finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
    target.rightRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.right_recyclerView, "field 'rightRecyclerView'"), R.id.right_recyclerView, "field 'rightRecyclerView'");
    target.scrollView1 = (MyScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view1, "field 'scrollView1'"), R.id.scroll_view1, "field 'scrollView1'");
    // tvAnswer is cast to LinearLayout despite its prefix, so the layout must put a LinearLayout
    // at R.id.tv_answer.
    target.tvAnswer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'"), R.id.tv_answer, "field 'tvAnswer'");
    target.lyPic = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.ly_pic, "field 'lyPic'"), R.id.ly_pic, "field 'lyPic'");
    target.tvExcellent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_excellent, "field 'tvExcellent'"), R.id.tv_excellent, "field 'tvExcellent'");
    target.tvExitReview = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_exit_review, "field 'tvExitReview'"), R.id.tv_exit_review, "field 'tvExitReview'");
    // tvHistory is likewise a LinearLayout but, unlike tvAnswer, forwards its taps to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = (LinearLayout) finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_overturn, "field 'tvOverturn' and method 'onViewClicked'");
    target.tvOverturn = (TextView) finder.castView(view, R.id.tv_overturn, "field 'tvOverturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvProgress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
    // tvSubmit is the last listener wired; its taps reach the same onViewClicked as the other
    // twelve.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the same 32 fields bind set, so the activity no longer holds the views; the click
   * listeners stay attached to the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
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
    target.bottomMenuLayout = null;
    target.checkBox = null;
    target.imageCloseMenu = null;
    target.imageSetting = null;
    target.imageView = null;
    target.imgExcellent = null;
    target.layoutExcellent = null;
    target.leftRecyclerView = null;
    target.menuLeftLayout = null;
    target.menulLayout = null;
    target.notchScreen = null;
    target.rightRecyclerView = null;
    target.scrollView1 = null;
    target.tvAnswer = null;
    target.lyPic = null;
    target.tvExcellent = null;
    target.tvExitReview = null;
    target.tvHistory = null;
    target.tvOverturn = null;
    target.tvProgress = null;
    target.tvSubmit = null;
  }
}
