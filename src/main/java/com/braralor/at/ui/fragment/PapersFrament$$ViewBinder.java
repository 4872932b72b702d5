/*
 * Connects PapersFrament's four view fields to the inflated layout and disconnects them again.
 * bind looks up each id as a required view and casts it to the field's type, so a layout missing
 * one of the ids fails at bind time. unbind sets the same fields to null, and the fragment's null
 * checks on imageViewC and zoomView rely on that once its view is gone.
 */
package com.braralor.at.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.R;
import com.braralor.at.widget.MyScrollView;
import com.braralor.at.widget.ZoomView;

public class PapersFrament$$ViewBinder<T extends com.braralor.at.ui.fragment.PapersFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_c, "field 'imageViewC'");
    target.imageViewC = (PhotoView) finder.castView(view, R.id.image_view_c, "field 'imageViewC'");
    view = finder.findRequiredView(source, R.id.scroll_view1, "field 'scrollView1'");
    target.scrollView1 = (MyScrollView) finder.castView(view, R.id.scroll_view1, "field 'scrollView1'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.zoomView, "field 'zoomView'");
    target.zoomView = (ZoomView) finder.castView(view, R.id.zoomView, "field 'zoomView'");
  }

  @Override
  public void unbind(T target) {
    target.imageViewC = null;
    target.scrollView1 = null;
    target.tvGrade = null;
    target.zoomView = null;
  }
}
