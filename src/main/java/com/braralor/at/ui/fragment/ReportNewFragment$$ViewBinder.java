/*
 * Connects the views of ReportNewFragment's inflated layout to its fields and wires one click
 * handler. bind looks up each required view id in source through the finder, casts it to the
 * field's type and assigns it on the target; the search icon gets a debouncing listener that
 * forwards to target.onViewClicked. unbind clears the same eight fields, so bind must run before
 * the fragment reads them and unbind only once it stops using them.
 */
package com.braralor.at.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class ReportNewFragment$$ViewBinder<T extends com.braralor.at.ui.fragment.ReportNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id is looked up as required, so a layout without it fails at bind time, and the
        // quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'");
        target.radioButton1 = finder.castView(view, R.id.radio_button1, "field 'radioButton1'");
        view = finder.findRequiredView(source, R.id.radio_button2, "field 'radioButton2'");
        target.radioButton2 = finder.castView(view, R.id.radio_button2, "field 'radioButton2'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.recycler_view1, "field 'recyclerView1'");
        target.recyclerView1 = finder.castView(view, R.id.recycler_view1, "field 'recyclerView1'");
        view = finder.findRequiredView(source, R.id.recycler_view_two, "field 'recyclerViewTwo'");
        target.recyclerViewTwo = finder.castView(view, R.id.recycler_view_two, "field 'recyclerViewTwo'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.search_school, "field 'searchSchool'");
        target.searchSchool = finder.castView(view, R.id.search_school, "field 'searchSchool'");
        view = finder.findRequiredView(source, R.id.tv_project_time, "field 'tvProjectTime'");
        target.tvProjectTime = finder.castView(view, R.id.tv_project_time, "field 'tvProjectTime'");
        // The search icon is not stored in a field; its view is only used to attach the listener,
        // and the description names the method it triggers.
        view = finder.findRequiredView(source, R.id.search_icon, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives right after another, so a fast
        // double tap does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays on the
        // search icon view.
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioGroup = null;
        target.recyclerView1 = null;
        target.recyclerViewTwo = null;
        target.swipeRefreshLayout = null;
        target.searchSchool = null;
        target.tvProjectTime = null;
    }
}
