/*
 * Looks up each view the activity needs in the given source, casts it to its field's type and
 * stores it on the target, so the activity can use its fields without doing its own lookups. Four
 * ids are also click targets: for those, bind keeps the found view in a local, stores the field,
 * and then attaches a listener that forwards to onViewClicked. unbind sets every field back to
 * null, so it belongs after bind and no bound view should be used once it has run.
 */
package com.braralor.at.ui.activity.newPapers;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.braralor.at.R;

/**
 * The type bound lets one binder serve CustomScoreValuesActivity and any subclass, since the
 * fields it writes are declared on that class.
 */
public class CustomScoreValuesActivity$$ViewBinder<T extends CustomScoreValuesActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description such as "field 'addRb'", which the finder uses in its error
     * message when a view is missing or has the wrong type. Every id here must therefore be
     * present in the activity's content layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent, and castView
        // then checks that the view matches the field's declared type.
        target.addRb = finder.castView((RadioButton) finder.findRequiredView(source, R.id.add_rb,
                "field 'addRb'"), R.id.add_rb, "field 'addRb'");
        // Shared by the four views that are both a field and a click target. It is reassigned
        // before each of them, so a listener always attaches to the view that was just stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // DebouncingOnClickListener ignores a click that comes right after another one. The view
        // that was clicked is passed through, so onViewClicked can tell the four sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbReverse = finder.castView((CheckBox) finder.findRequiredView(source, R.id.cb_reverse,
                "field 'cbReverse'"), R.id.cb_reverse, "field 'cbReverse'");
        target.cbReverse1 = finder.castView((CheckBox) finder.findRequiredView(source, R.id.cb_reverse1,
                "field 'cbReverse1'"), R.id.cb_reverse1, "field 'cbReverse1'");
        target.cbTop = finder.castView((CheckBox) finder.findRequiredView(source, R.id.cb_top,
                "field 'cbTop'"), R.id.cb_top, "field 'cbTop'");
        target.cbTop1 = finder.castView((CheckBox) finder.findRequiredView(source, R.id.cb_top1,
                "field 'cbTop1'"), R.id.cb_top1, "field 'cbTop1'");
        target.checkBoxUse = finder.castView((AppCompatCheckBox) finder.findRequiredView(source, R.id.check_box_use,
                "field 'checkBoxUse'"), R.id.check_box_use, "field 'checkBoxUse'");
        target.checkboxLayout = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.checkbox_layout,
                "field 'checkboxLayout'"), R.id.checkbox_layout, "field 'checkboxLayout'");
        target.checkboxLayout1 = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.checkbox_layout1,
                "field 'checkboxLayout1'"), R.id.checkbox_layout1, "field 'checkboxLayout1'");
        target.currenVolaue = finder.castView((TextView) finder.findRequiredView(source, R.id.curren_volaue,
                "field 'currenVolaue'"), R.id.curren_volaue, "field 'currenVolaue'");
        target.edStepLength = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_step_length,
                "field 'edStepLength'"), R.id.ed_step_length, "field 'edStepLength'");
        // The back arrow is bound the same way as the submit button and goes to the same handler.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lyAddStepsize = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ly_add_stepsize,
                "field 'lyAddStepsize'"), R.id.ly_add_stepsize, "field 'lyAddStepsize'");
        target.lyCurrenVolaue = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ly_curren_volaue,
                "field 'lyCurrenVolaue'"), R.id.ly_curren_volaue, "field 'lyCurrenVolaue'");
        target.minusRb = finder.castView((RadioButton) finder.findRequiredView(source, R.id.minus_rb,
                "field 'minusRb'"), R.id.minus_rb, "field 'minusRb'");
        // notchScreen is declared as a plain View, so the result of the lookup is stored without a
        // castView step.
        target.notchScreen = (View) finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
        target.recyclerView = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recyclerView,
                "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView1 = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recyclerView1,
                "field 'recyclerView1'"), R.id.recyclerView1, "field 'recyclerView1'");
        target.rlCommon = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rl_common,
                "field 'rlCommon'"), R.id.rl_common, "field 'rlCommon'");
        target.segmentTabLayout = finder.castView((SegmentTabLayout) finder.findRequiredView(source, R.id.segment_tab_layout,
                "field 'segmentTabLayout'"), R.id.segment_tab_layout, "field 'segmentTabLayout'");
        // The add-step text is clickable, which makes it a second way to trigger the key
        // generation that runs from the step field.
        view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCommon = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_common,
                "field 'tvCommon'"), R.id.tv_common, "field 'tvCommon'");
        view = (View) finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'onViewClicked'");
        target.tvCurrent = (TextView) finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSettingCommon = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_setting_common,
                "field 'tvSettingCommon'"), R.id.tv_setting_common, "field 'tvSettingCommon'");
        target.tvTitle = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Clears the same 25 fields that bind sets. A field added to bind should also be cleared here,
     * or the activity keeps a reference to that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.addRb = null;
        target.btnSubmit = null;
        target.cbReverse = null;
        target.cbReverse1 = null;
        target.cbTop = null;
        target.cbTop1 = null;
        target.checkBoxUse = null;
        target.checkboxLayout = null;
        target.checkboxLayout1 = null;
        target.currenVolaue = null;
        target.edStepLength = null;
        target.ivBack = null;
        target.lyAddStepsize = null;
        target.lyCurrenVolaue = null;
        target.minusRb = null;
        target.notchScreen = null;
        target.recyclerView = null;
        target.recyclerView1 = null;
        target.rlCommon = null;
        target.segmentTabLayout = null;
        target.tvAdd = null;
        target.tvCommon = null;
        target.tvCurrent = null;
        target.tvSettingCommon = null;
        target.tvTitle = null;
    }
}
