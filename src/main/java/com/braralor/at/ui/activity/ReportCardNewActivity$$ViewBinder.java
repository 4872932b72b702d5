/*
 * Binds the views of ReportCardNewActivity's layout onto the activity's fields by resource id.
 * Clicks on the back icon and on the menu text both go to its single onViewClicked handler. bind
 * looks up each view, casts it to the field's type and stores it. unbind clears the same five
 * fields, so it belongs after bind, once the views are no longer in use.
 */
package com.braralor.at.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.braralor.at.R;

public class ReportCardNewActivity$$ViewBinder<T extends ReportCardNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field, so the library's error for a missing required
        // view says which field it was for.
        View view = (View) finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
        target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
        View view2 = (View) finder.findRequiredView(source, R.id.contentViewPager, "field 'contentViewPager'");
        target.contentViewPager = (ViewPager) finder.castView(view2, R.id.contentViewPager, "field 'contentViewPager'");
        View view3 = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (ImageView) finder.castView(view3, R.id.back, "field 'back'");
        // The debouncing listener drops a rapid second tap, so back and the menu do not fire twice
        // in one burst.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tv_look_form_menu, "field 'tvLookFormMenu' and method 'onViewClicked'");
        target.tvLookFormMenu = (TextView) finder.castView(view4, R.id.tv_look_form_menu, "field 'tvLookFormMenu'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
        target.tvProject = (TextView) finder.castView(view5, R.id.tv_project, "field 'tvProject'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view tree once it is torn
        // down.
        target.slidingTabLayout = null;
        target.contentViewPager = null;
        target.back = null;
        target.tvLookFormMenu = null;
        target.tvProject = null;
    }
}
