/*
 * Binds each project to a card showing its exam date range and name. The first button is labelled
 * by report status, the second is shown only when a report exists, and clicks on the three buttons
 * are reported as item-child clicks.
 */
package com.braralor.at.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.HomeBean;

import java.util.List;

public class HomeNewAdapter extends BaseQuickAdapter<HomeBean.DataBean.ProjectsBean, CustomViewHolder> {

    public HomeNewAdapter(List<HomeBean.DataBean.ProjectsBean> data) {
        super(R.layout.item_home_new, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, HomeBean.DataBean.ProjectsBean item) {
        helper.setText(R.id.tv_time, "考试时间：" + item.getExamStartDate() + "-" + item.getExamEndDate());
        helper.setText(R.id.tv_project_name, item.getProjectName());

        helper.addOnClickListener(R.id.tv_exam_leport);
        helper.addOnClickListener(R.id.tv_report_card);
        helper.addOnClickListener(R.id.tv_papp_speak);

        // With report status true, the label is 考试报告 and the paper button is visible. With it
        // false, the label is 成绩快报 and that button is gone.
        helper.setText(R.id.tv_exam_leport, item.isReportStatus() ? "考试报告" : "成绩快报");
        helper.setGone(R.id.tv_papp_speak, item.isReportStatus());

    }
}
