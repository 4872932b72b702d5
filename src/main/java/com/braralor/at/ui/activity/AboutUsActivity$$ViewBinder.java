/*
 * Attaches AboutUsActivity's ten annotated view fields to views found by id in source. Six of them
 * (callCenterLayout, ivBack, rlAboutUs, threeService, tvPrivacy, tvUsePrivacy) also get a
 * debouncing listener that forwards the clicked view to onViewClicked, which tells them apart by
 * id. The other four (activityAbout, imageView, rlBar, version) are only assigned. unbind sets all
 * ten fields to null. To add a clickable view, it must appear both here and in the activity's
 * @OnClick list.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable item, so each listener is attached to the view found just
    // before it.
    View view;
    // Display-only views are found and cast in a single expression and get no listener.
    target.activityAbout = finder.castView((View) finder.findRequiredView(source, R.id.activity_about, "field 'activityAbout'"), R.id.activity_about, "field 'activityAbout'");
    // findRequiredView throws, using the description text, if an id is missing. castView then
    // converts the view to the type of the target field.
    view = finder.findRequiredView(source, R.id.call_center_layout, "field 'callCenterLayout' and method 'onViewClicked'");
    target.callCenterLayout = finder.castView(view, R.id.call_center_layout, "field 'callCenterLayout'");
    // Every listener passes the clicked view itself, so one onViewClicked handles all six.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBar = finder.castView((View) finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'"), R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.three_service, "field 'threeService' and method 'onViewClicked'");
    target.threeService = finder.castView(view, R.id.three_service, "field 'threeService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_privacy, "field 'tvUsePrivacy' and method 'onViewClicked'");
    target.tvUsePrivacy = finder.castView(view, R.id.tv_use_privacy, "field 'tvUsePrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = finder.castView((View) finder.findRequiredView(source, R.id.version, "field 'version'"), R.id.version, "field 'version'");
  }

  /**
   * Clears every bound field so the activity holds no view references after unbinding. The click
   * listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.activityAbout = null;
    target.callCenterLayout = null;
    target.imageView = null;
    target.ivBack = null;
    target.rlAboutUs = null;
    target.rlBar = null;
    target.threeService = null;
    target.tvPrivacy = null;
    target.tvUsePrivacy = null;
    target.version = null;
  }
}
