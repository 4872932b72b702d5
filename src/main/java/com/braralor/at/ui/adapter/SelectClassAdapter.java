/*
 * Shows each class name with a check box set from the item's select flag; the box only mirrors the
 * model, so a selection change means updating the item and refreshing its row.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.SelectClass;

import java.util.List;

/**
 * Classes to send a notice to, each with its selection mark.
 */
public class SelectClassAdapter extends BaseQuickAdapter<SelectClass, CustomViewHolder> {

    public SelectClassAdapter(int layoutResId, List<SelectClass> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SelectClass item) {
        helper.setText(R.id.tv_class_name, item.getClassName());
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // Set on every bind because a recycled row still shows the previous item's check.
        cbSelect.setChecked(item.isSelect());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
