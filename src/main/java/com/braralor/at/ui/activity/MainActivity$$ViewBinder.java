/*
 * Connects MainActivity's three layout views to its fields. bind looks up each required view by id
 * in source through the Finder, casts it to the field's type and assigns it. unbind nulls the same
 * three fields so the activity stops holding those views.
 */
package com.braralor.at.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.braralor.at.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  @Override public void unbind(T target) {
    target.framelayout = null;
    target.tabLayout = null;
    target.activityMain = null;
  }
}
