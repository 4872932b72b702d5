package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ExamProject;

import java.util.List;

/**
 * Marking progress of each subject of a project: finished over total and the percentage.
 */
public class OtherExamScheduleAdapter extends BaseQuickAdapter<ExamProject.DataBean.ProgressBean, CustomViewHolder> {

    public OtherExamScheduleAdapter(int layoutResId, List<ExamProject.DataBean.ProgressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ExamProject.DataBean.ProgressBean item) {
        helper.setText(R.id.tv_subject_name, item.getSubjectName());
        helper.setText(R.id.tv_progress, item.getFinish() + "/" + item.getTotal());
        // Multiplying before dividing keeps the integer result useful: 7 of 9 gives 700 / 9 = 77,
        // truncated not rounded, where 7 / 9 * 100 would give 0. A zero total shows 0% instead of
        // dividing by zero.
        int percent = item.getTotal() == 0 ? 0 : item.getFinish() * 100 / item.getTotal();
        helper.setText(R.id.tv_percent, percent + "%");
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
