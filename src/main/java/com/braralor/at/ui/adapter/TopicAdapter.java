/*
 * Lists question-selection tasks; each row shows the project name, a status badge, the exam start
 * time and a nested list of subjects drawn by TopicChildAdapter. The child adapter only registers
 * taps on its go button. This adapter listens for those taps and opens ReportActivity with the
 * parent task's project name and the tapped subject's ids.
 */
package com.braralor.at.ui.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.SelectTopBean;
import com.braralor.at.ui.fragment.ReportActivity;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<SelectTopBean.DataBean.QuestTasksBean, CustomViewHolder> {
    public TopicAdapter(List<SelectTopBean.DataBean.QuestTasksBean> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SelectTopBean.DataBean.QuestTasksBean item) {
        TextView tvProjectName = helper.getView(R.id.tv_project_name);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvExamStartDate = helper.getView(R.id.tv_exam_start_date);
        tvProjectName.setText(item.getProjectName());
        // Statuses 0 and 1 share the blue badge and differ only in text, and 2 gets green. Any
        // other value sets nothing, so the badge keeps whatever the view last showed.
        switch (item.getStatus()) {
            case 0:
                //未开始
                tvState.setText("未开始");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.blue29));
                tvState.setBackgroundResource(R.drawable.shape_topic_blue);
                break;
            case 1:
                //进行中
                tvState.setText("进行中");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.blue29));
                tvState.setBackgroundResource(R.drawable.shape_topic_blue);
                break;
            case 2://已完成
                tvState.setText("已完成");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                tvState.setBackgroundResource(R.drawable.shape_topic_green);
                break;
        }
        tvProjectName.setText(item.getProjectName());
        tvExamStartDate.setText(item.getExamStartTime());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are made on each bind, so the nested list always
        // holds this item's subjects.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TopicChildAdapter adapter = new TopicChildAdapter(item.getSubjects());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The task is looked up from the adapter's data at the holder's current layout
                // position. The child position then picks the subject within that task's subject
                // list.
                SelectTopBean.DataBean.QuestTasksBean realData = getData().get(helper.getLayoutPosition());
                SelectTopBean.DataBean.QuestTasksBean.SubjectsBean realSubBean = realData.getSubjects().get(position);


                // The extras pair the parent task's name with the subject's project, subject and
                // card ids, and add a fixed page URL and an entry flag that is always true.
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("projectName", realData.getProjectName());
                intent.putExtra("projectId", realSubBean.getProjectId());
                intent.putExtra("subjectId", realSubBean.getSubjectId());
                intent.putExtra("url", "https://app.marking-portal.example/app-middle-resources/appH5/selectedTopic.html#/");
                intent.putExtra("isTopictEnter", true);
                intent.putExtra("cardId", realSubBean.getCardId());
                mContext.startActivity(intent);
            }
        });
    }
}
