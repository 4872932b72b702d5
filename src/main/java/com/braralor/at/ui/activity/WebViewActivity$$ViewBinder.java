/*
 * Binds the web view, back button and title of WebViewActivity and sends back-button taps to the
 * no-argument onViewClicked(); unbind nulls the three fields.
 */
package com.braralor.at.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class WebViewActivity$$ViewBinder<T extends com.braralor.at.ui.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups only decides which missing id is reported first; the fields end up the
    // same whatever the order.
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
