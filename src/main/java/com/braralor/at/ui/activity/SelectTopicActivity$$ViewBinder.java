/*
 * Binds the four view fields of SelectTopicActivity from the inflated layout by id, and routes
 * taps on the back view to onViewClicked; unbind clears the same fields. findRequiredView throws
 * if an id is missing, and its message names the field given in the description text.
 */
package com.braralor.at.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.braralor.at.R;

public class SelectTopicActivity$$ViewBinder<T extends com.braralor.at.ui.activity.SelectTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = finder.castView(view, R.id.back_tv, "field 'backTv'");
    // The debouncing listener drops taps that come right after one another, so a double tap on
    // back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.contentViewPager = finder.castView(finder.findRequiredView(source, R.id.contentViewPager, "field 'contentViewPager'"), R.id.contentViewPager, "field 'contentViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released after unbind.
    target.backTv = null;
    target.toolbarTitle = null;
    target.tabLayout = null;
    target.contentViewPager = null;
  }
}
