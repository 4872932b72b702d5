/*
 * Connects the views of a GoVolumeRellActivity to its fields. bind looks up each view by id in
 * source, requiring it to exist, casts it to the field's type and stores it. It also wires the
 * back icon and the page label to the target's onViewClicked. unbind clears the same six fields,
 * so the activity no longer refers to the views.
 */
package com.braralor.at.ui.activity.newPapers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.R;
import com.braralor.at.widget.MyScrollView;

public class GoVolumeRellActivity$$ViewBinder<T extends GoVolumeRellActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_c, "field 'imageViewC'");
    target.imageViewC = (PhotoView) finder.castView(view, R.id.image_view_c, "field 'imageViewC'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Both click listeners call one handler, which tells the two views apart by id; the debouncing
    // listener drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed here because notchScreen is stored as a plain View.
    target.notchScreen = (View) finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
    view = finder.findRequiredView(source, R.id.scroll_view1, "field 'scrollView1'");
    target.scrollView1 = (MyScrollView) finder.castView(view, R.id.scroll_view1, "field 'scrollView1'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage' and method 'onViewClicked'");
    target.tvPage = (TextView) finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.imageViewC = null;
    target.ivBack = null;
    target.notchScreen = null;
    target.scrollView1 = null;
    target.tvPage = null;
    target.tvTitle = null;
  }
}
