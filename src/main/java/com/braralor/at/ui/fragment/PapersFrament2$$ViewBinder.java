/*
 * Connects four views of an inflated layout to the matching fields of a PapersFrament2: bind looks
 * up each id as a required view, casts it to the field's type and assigns it, so a missing id
 * fails the lookup rather than leaving a field null. unbind nulls the same four fields so the
 * fragment no longer holds the views.
 */
package com.braralor.at.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.R;
import com.braralor.at.widget.MyScrollView;
import com.braralor.at.widget.ZoomView;

public class PapersFrament2$$ViewBinder<T extends PapersFrament2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_view_c, "field 'imageViewC'");
        target.imageViewC = finder.castView(view, R.id.image_view_c, "field 'imageViewC'");
        view = finder.findRequiredView(source, R.id.scroll_view1, "field 'scrollView1'");
        target.scrollView1 = finder.castView(view, R.id.scroll_view1, "field 'scrollView1'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
        target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
        view = finder.findRequiredView(source, R.id.zoomView, "field 'zoomView'");
        target.zoomView = finder.castView(view, R.id.zoomView, "field 'zoomView'");
    }

    /**
     * Clears exactly the fields bind set; after this, fragment code that null-checks imageViewC or
     * zoomView skips its work.
     */
    @Override
    public void unbind(T target) {
        target.imageViewC = null;
        target.scrollView1 = null;
        target.tvGrade = null;
        target.zoomView = null;
    }
}
