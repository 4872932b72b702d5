/*
 * Binds each subject of a question-selection task: its name, a progress bar with a percentage, and
 * a go button whose text and colors depend on whether the status is 2. Taps on the button are
 * registered here but handled by the listener that TopicAdapter attaches to this adapter.
 */
package com.braralor.at.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.SelectTopBean;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.widget.CustomProgressView;

import java.util.List;

public class TopicChildAdapter extends BaseQuickAdapter<SelectTopBean.DataBean.QuestTasksBean.SubjectsBean, CustomViewHolder> {
    public TopicChildAdapter(List<SelectTopBean.DataBean.QuestTasksBean.SubjectsBean> data) {
        super(R.layout.item_tipic_child_task, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SelectTopBean.DataBean.QuestTasksBean.SubjectsBean item) {
        TextView tvSubName = helper.getView(R.id.tv_subject_name);
        CustomProgressView progressView = helper.getView(R.id.progressView);
        TextView tvGoTopic = helper.getView(R.id.tv_go_topic);
        TextView tvProcess = helper.getView(R.id.tv_process);
        tvSubName.setText(item.getSubjectName());
        // Process is a fraction, so 0.25 becomes 25.0 for the progress view.
        progressView.setProgress((float) ((item.getProcess()) * 100.0));
        // Zero progress shows "--%" instead of a number.
        tvProcess.setText(item.getProcess() == 0 ? "--%" : DecimalUtil.multiply(item.getProcess() + "")  + "%");
        tvGoTopic.setText(item.getStatus() == 2 ? "查看" : "选题");
        tvGoTopic.setBackgroundResource(item.getStatus() == 2 ? R.drawable.shape_stoke_green : R.drawable.shape_home_new_blue);
        //渐变色
        int[] cos = item.getStatus() == 2 ? new int[]{ContextCompat.getColor(mContext, R.color.green), ContextCompat.getColor(mContext, R.color.green)} : new int[]{ContextCompat.getColor(mContext, R.color.blue29), ContextCompat.getColor(mContext, R.color.blue29)};
        // Both gradient stops use the same color, so the bar fills solid green for status 2 and
        // solid blue otherwise.
        progressView.setCoverColors(cos);
        // Any status other than 2 gets the blue background with gray text.
        tvGoTopic.setTextColor(item.getStatus() == 2 ? ContextCompat.getColor(mContext, R.color.green) : ContextCompat.getColor(mContext, R.color.qmui_config_color_gray_5));
        helper.addOnClickListener(R.id.tv_go_topic);
    }

    /**
     * This override makes the library create CustomViewHolder rows that match the adapter's holder
     * type.
     */
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
