/*
 * Lists a teacher's exam projects. Each row shows the project name, the exam date, leader tags and
 * a nested list of question tasks built with ExamChildTaskAdapter. Clicks inside a nested row are
 * passed to the listener along with the parent row's position, so the caller knows both the
 * project and the task.
 */
package com.braralor.at.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.GroupModel;
import com.braralor.at.util.StringUtil;

import java.util.List;

public class ExamTaskMoreAdapter extends BaseQuickAdapter<GroupModel.DataBean.TeacherTaskBean, CustomViewHolder> {
    /**
     * May be null. In that case nested rows get no child click listener.
     */
    private final OnItemTouchClickListener mOnItemTouchListener;

    public interface OnItemTouchClickListener {
        void onSimpleItemChildClick(BaseQuickAdapter adapter, int position, View view, int childPosition);
    }

    public ExamTaskMoreAdapter(List<GroupModel.DataBean.TeacherTaskBean> data, OnItemTouchClickListener onTouchClickLinstener) {
        super(R.layout.item_exam_task, data);
        mOnItemTouchListener = onTouchClickLinstener;
    }

    @Override
    protected void convert(CustomViewHolder helper, GroupModel.DataBean.TeacherTaskBean item) {

        // Each tag is visible only when its leader flag is true and is gone otherwise.
        helper.setGone(R.id.tv_subject, item.isSubjectLeader());
        helper.setGone(R.id.tv_subtitle, item.isQuestionLeader());
        TextView tv_down = helper.getView(R.id.projectName);
        TextView examTime = helper.getView(R.id.examTime);
        RecyclerView child_recycler_view = helper.getView(R.id.child_recycler_view);
        tv_down.setText(item.getProjectName());
        // The exam time is turned into a string and formatted with a year-month-day pattern.
        examTime.setText(StringUtil.timeStamp2Date(item.getExamTime() + "", "yyyy年MM月dd日"));
        // A new layout manager and child adapter are built on every bind, so a recycled row always
        // shows the current item's tasks.
        child_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        ExamChildTaskAdapter examChildTaskAdapter = new ExamChildTaskAdapter(item.getQuestionTaskList(), item.isDisplayMinTask());
        child_recycler_view.setAdapter(examChildTaskAdapter);

        helper.addOnClickListener(R.id.tv_subject);
        helper.addOnClickListener(R.id.tv_subtitle);
        helper.addOnClickListener(R.id.tv_down);

        if (mOnItemTouchListener != null) {
            examChildTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    getData().get(helper.getLayoutPosition()).getProjectId();
                    // The parent position is read when the click happens, so it reflects the row's
                    // current place in the list.
                    mOnItemTouchListener.onSimpleItemChildClick(adapter, helper.getLayoutPosition(), view, position);
                }
            });
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

}
