/*
 * Binds one weighted ranking row per student: name, weighted score, and the weighted rank read
 * from the item's province rank. The rank shows "--" until setShowUnionRank(true) is called,
 * because the flag defaults to false.
 */
package com.braralor.at.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ReportNewChildBean;

import java.util.List;

public class ReportWeightChildAdapter extends BaseQuickAdapter<ReportNewChildBean.DataBean.StudentRanksBean, CustomViewHolder> {
    private boolean paperMarkStatus;
    private boolean isElectiveAnalyze;
    private boolean isShowUnionRank;

    public ReportWeightChildAdapter(List<ReportNewChildBean.DataBean.StudentRanksBean> data, boolean isElectiveAnalyze) {
        super(R.layout.item_report_weight_child, data);
    }

    public void setShowUnionRank(boolean showUnionRank) {
        isShowUnionRank = showUnionRank;
    }

    @Override
    protected void convert(CustomViewHolder helper, ReportNewChildBean.DataBean.StudentRanksBean item) {
        TextView tv_student_rank = helper.getView(R.id.tv_student_rank);
        TextView tv_student_name = helper.getView(R.id.tv_student_name);
        TextView tv_student_score = helper.getView(R.id.tv_student_score);

        ReportNewChildBean.DataBean.StudentRanksBean.ClazzRankTrendBean provinceRank = item.getProvinceRank();
        tv_student_name.setText(item.getStudentName());
        // getWeightingRank is only read when the flag is set, so the province rank object is
        // needed only in that case; rows already bound keep their text until they are rebound.
        tv_student_rank.setText(isShowUnionRank ? "" + provinceRank.getWeightingRank() : "--");
        tv_student_score.setText(item.getScore().getWeightingScore());
    }
}
