/*
 * Wires the fragment's views after its layout is inflated: bind looks up each required view by id,
 * casts it into the matching target field, and gives the resident ad image a debounced click
 * listener that calls onViewClicked. unbind clears the same six fields so the fragment holds no
 * views once they are torn down.
 */
package com.braralor.at.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;
import com.braralor.at.widget.MultipleStatusView;

public class ExamTaskFragment$$ViewBinder<T extends com.braralor.at.ui.fragment.ExamTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // and castView checks the view's type against the field.
    view = finder.findRequiredView(source, R.id.expandableListview, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListview, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.stave_view, "field 'staveView'");
    target.staveView = finder.castView(view, R.id.stave_view, "field 'staveView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_residentAd, "field 'imgResidentAd' and method 'onViewClicked'");
    target.imgResidentAd = finder.castView(view, R.id.img_residentAd, "field 'imgResidentAd'");
    // The debouncing listener drops clicks that arrive straight after one it has handled, so a
    // double tap does not open the ad dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.expandableListView = null;
    target.swipeRefreshLayout = null;
    target.rlBar = null;
    target.staveView = null;
    target.tvName = null;
    target.imgResidentAd = null;
  }
}
