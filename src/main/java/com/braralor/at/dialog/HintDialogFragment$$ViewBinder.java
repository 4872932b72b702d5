/*
 * Butter Knife binding for HintDialogFragment. bind looks up the title, message and two button
 * views by id, casts them into the target's fields and routes clicks on both buttons to
 * onViewClicked; unbind clears those four fields.
 */
package com.braralor.at.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.at.R;

public class HintDialogFragment$$ViewBinder<T extends HintDialogFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, naming the field in its message.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.hite, "field 'hite'");
        target.hite = finder.castView(view, R.id.hite, "field 'hite'");
        view = (View) finder.findRequiredView(source, R.id.edit_name_cancel, "field 'editNameCancel' and method 'onViewClicked'");
        target.editNameCancel = finder.castView(view, R.id.edit_name_cancel, "field 'editNameCancel'");
        // The debouncing listener drops a click that follows the previous one too closely, so one
        // press reports and dismisses once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_name_submit, "field 'editNameSubmit' and method 'onViewClicked'");
        target.editNameSubmit = finder.castView(view, R.id.edit_name_submit, "field 'editNameSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.hite = null;
        target.editNameCancel = null;
        target.editNameSubmit = null;
    }
}
