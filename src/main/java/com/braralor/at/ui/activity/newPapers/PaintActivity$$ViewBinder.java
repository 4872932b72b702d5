/*
 * Finds each view the activity needs by resource ID, casts it into the matching field of the
 * target, and attaches click listeners that send save, undo and back taps to the target's single
 * onViewClicked handler. findRequiredView reports the quoted description when an ID is absent from
 * the inflated layout. bind must run before the activity touches these fields, and unbind drops
 * the field references afterwards.
 */
package com.braralor.at.ui.activity.newPapers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;
import com.braralor.at.widget.marking.DrawingView;
import com.braralor.at.widget.marking.IMGColorGroup;

public class PaintActivity$$ViewBinder<T extends PaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_screenshot, "field 'mDrawingView'");
    target.mDrawingView = finder.castView(view, R.id.img_screenshot, "field 'mDrawingView'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The debouncing listener drops a rapid second tap, so a double tap on save does not start the
    // permission request and upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eraser, "field 'eraser'");
    target.eraser = finder.castView(view, R.id.eraser, "field 'eraser'");
    view = finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'onViewClicked'");
    target.undo = finder.castView(view, R.id.undo, "field 'undo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cg_colors, "field 'cgGroup'");
    target.cgGroup = finder.castView(view, R.id.cg_colors, "field 'cgGroup'");
    view = finder.findRequiredView(source, R.id.seek_test, "field 'seekTest'");
    target.seekTest = finder.castView(view, R.id.seek_test, "field 'seekTest'");
    view = finder.findRequiredView(source, R.id.patin_group, "field 'patinGroup'");
    target.patinGroup = finder.castView(view, R.id.patin_group, "field 'patinGroup'");
    view = finder.findRequiredView(source, R.id.radio_button1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radio_button1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.cr_white, "field 'crWhite'");
    target.crWhite = finder.castView(view, R.id.cr_white, "field 'crWhite'");
    view = finder.findRequiredView(source, R.id.notch_screen, "field 'notchScreen'");
    // notchScreen is declared as a plain View, so no cast is needed.
    target.notchScreen = view;
    view = finder.findRequiredView(source, R.id.eraser_bg, "field 'eraserBg'");
    target.eraserBg = finder.castView(view, R.id.eraser_bg, "field 'eraserBg'");
    // The back button gets only a listener and has no field, which is why unbind does not mention
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.mDrawingView = null;
    target.tvSave = null;
    target.eraser = null;
    target.undo = null;
    target.cgGroup = null;
    target.seekTest = null;
    target.patinGroup = null;
    target.radioButton1 = null;
    target.crWhite = null;
    target.notchScreen = null;
    target.eraserBg = null;
  }
}
