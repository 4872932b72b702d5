/*
 * ButterKnife view binder for ErrorPdfActivity. bind finds each required view in the source, casts
 * it into the target's fields and attaches click listeners that forward to onViewClicked. unbind
 * clears the four view fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.braralor.at.R;

public class ErrorPdfActivity$$ViewBinder<T extends ErrorPdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = (PDFView) finder.castView(view, R.id.pdfView, "field 'pdfView'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_subject_name, "field 'tvSubjectName' and method 'onViewClicked'");
    target.tvSubjectName = (TextView) finder.castView(view, R.id.tv_subject_name, "field 'tvSubjectName'");
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = (ImageView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a click listener; no field holds it, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pdfView = null;
    target.tvTitle = null;
    target.tvSubjectName = null;
    target.tvShare = null;
  }
}
