/*
 * Shows each student's name and total score, plus a focus label whose text and background follow
 * the item's isIsFocus flag; taps on the label go to the item-child click listener.
 */
package com.braralor.at.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.StudentScoreModel;

import java.util.List;

/**
 * Students of a class with their total score and a follow button (item child click).
 */
public class StudentScoreAdapter extends BaseQuickAdapter<StudentScoreModel.DataBean.ItemsBean, CustomViewHolder> {

    public StudentScoreAdapter(int layoutResId, List<StudentScoreModel.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, StudentScoreModel.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getStudentName());
        helper.setText(R.id.tv_score, item.getTotalScore());
        TextView tvFocus = helper.getView(R.id.tv_focus);
        // Both branches set both text and background, so a recycled row never keeps the other
        // state's look; after the listener flips the flag, the row has to be refreshed for the
        // label to change.
        if (!item.isIsFocus()) {
            tvFocus.setText("关注");
            tvFocus.setBackgroundColor(Color.parseColor("#1ba0ff"));
        } else {
            tvFocus.setText("已关注");
            tvFocus.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        helper.addOnClickListener(R.id.tv_focus);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
