/*
 * Shows each student's name with a check box mirroring the item's select flag, and registers
 * rl_list and tv_check as child-click views, so the adapter's item-child click listener receives
 * taps on either and tells them apart by view id.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.StudentScoreModel;

import java.util.List;

/**
 * Students to pick: the row (rl_list) toggles the selection, tv_check opens the student's paper.
 */
public class StudentListAdapter extends BaseQuickAdapter<StudentScoreModel.DataBean.ItemsBean, CustomViewHolder> {

    public StudentListAdapter(int layoutResId, List<StudentScoreModel.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, StudentScoreModel.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getStudentName());
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // Reset from the model on each bind, since a recycled row carries the last item's check.
        cbSelect.setChecked(item.isSelect());
        helper.addOnClickListener(R.id.rl_list);
        helper.addOnClickListener(R.id.tv_check);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
