/*
 * Fills and clears ServeWebViewActivity's back text, toolbar title and WebView fields. bind finds
 * each required view by id in the source and casts it into the matching target field. unbind nulls
 * the same three fields so the activity no longer holds references to the views.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.at.R;

public class ServeWebViewActivity$$ViewBinder<T extends ServeWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
		public void bind(ButterKnife.Finder finder, final T target, Object source) {
			View view;
			view = (View) finder.findRequiredView(source, R.id.back_tv, "field 'backTv'");
			target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
			view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
			target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
			view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
			target.webview = finder.castView(view, R.id.webview, "field 'webview'");
		}

    @Override
		public void unbind(T target) {
			target.backTv = null;
			target.toolbarTitle = null;
			target.webview = null;
		}
}
