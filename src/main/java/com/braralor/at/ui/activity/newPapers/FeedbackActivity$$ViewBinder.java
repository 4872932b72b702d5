/*
 * Connects the feedback screen's six views to FeedbackActivity's fields and routes taps on
 * back_tv, submit and tv_phone to its onViewClicked. Each lookup is required, so a missing id or a
 * wrong view type stops bind with an error naming the field. unbind nulls all six fields but
 * leaves the listeners on the views.
 */
package com.braralor.at.ui.activity.newPapers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class FeedbackActivity$$ViewBinder<T extends com.braralor.at.ui.activity.newPapers.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.activityFeedback = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.activity_feedback, "field 'activityFeedback'"), R.id.activity_feedback, "field 'activityFeedback'");
    // backTv is a TextView used as a tap target; for this id, onViewClicked finishes the activity.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = (TextView) finder.castView(view, R.id.back_tv, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // feedbackEdit gets no listener; its text is read only when submit is tapped.
    target.feedbackEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.feedback_edit, "field 'feedbackEdit'"), R.id.feedback_edit, "field 'feedbackEdit'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    // A tap on tvPhone leads onViewClicked to the CALL_PHONE permission request.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the references are dropped; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.activityFeedback = null;
    target.backTv = null;
    target.feedbackEdit = null;
    target.submit = null;
    target.toolbarTitle = null;
    target.tvPhone = null;
  }
}
