/*
 * Shows only the project name of each exam subject entry. No child clicks are registered, so a tap
 * can be handled only as a whole-item click.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ReportInfo;

import java.util.List;

/**
 * Exams of a class that have a report, by project name.
 */
public class ReportAdapter extends BaseQuickAdapter<ReportInfo.DataBean.ListExamSubjectBean, CustomViewHolder> {

    public ReportAdapter(int layoutResId, List<ReportInfo.DataBean.ListExamSubjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ReportInfo.DataBean.ListExamSubjectBean item) {
        helper.setText(R.id.tv_project_name, item.getProjectName());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
