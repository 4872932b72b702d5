/*
 * Lists exam subjects to switch between, showing each one's project name and marking the checked
 * entry with a different background.
 */
package com.braralor.at.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ReportInfo;

import java.util.List;

public class SwitchTestAdapter extends BaseQuickAdapter<ReportInfo.DataBean.ListExamSubjectBean, CustomViewHolder> {
    public SwitchTestAdapter(@Nullable List<ReportInfo.DataBean.ListExamSubjectBean> data) {
        super(R.layout.item_search_check, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ReportInfo.DataBean.ListExamSubjectBean item) {
        View layout = helper.getView(R.id.layout);
        String projectName = item.getProjectName();
        TextView tv = helper.getView(R.id.exam_name);
        tv.setText(projectName);
        // The background is set in both branches because a recycled row keeps its last background,
        // so an unchecked item could otherwise still look selected; a change to isCheck shows only
        // after the row rebinds.
        if (item.isCheck()) {
            layout.setBackgroundResource(R.drawable.background_tabs_sto_gray);
        } else {
            layout.setBackgroundResource(R.drawable.background_tabs_gray);
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
