/*
 * Fills each cell of the per-subject score grid nested in a ReportNewChildAdapter row, one subject
 * per cell with its score and name.
 */
package com.braralor.at.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ReportNewChildBean;

import java.util.List;

public class ReportSubjectChildAdapter extends BaseQuickAdapter<ReportNewChildBean.DataBean.StudentRanksBean.SubjectsBean, CustomViewHolder> {
    private boolean paperMarkStatus;
    private boolean isElectiveAnalyze;

    public ReportSubjectChildAdapter(List<ReportNewChildBean.DataBean.StudentRanksBean.SubjectsBean> data) {
        super(R.layout.item_report_weight_subject_child, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ReportNewChildBean.DataBean.StudentRanksBean.SubjectsBean item) {
        TextView tv_score = helper.getView(R.id.tv_score);
        TextView tv_subject_name = helper.getView(R.id.tv_subject_name);
        // Both values go from the bean to the views as they are, with no formatting or fallback
        // for a missing score.
        tv_score.setText(item.getScore());
        tv_subject_name.setText(item.getSubjectName());
    }
}
