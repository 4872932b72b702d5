/*
 * Lists marking records, each with a progress counter, its last update time formatted as month-day
 * and time, and its score, on alternating backgrounds: white on odd positions, glay on even ones.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.util.StringUtil;

import java.util.List;

public class ReturnNewCommentAdapter extends BaseQuickAdapter<QuestionForMarking.DataBean.ListBean, CustomViewHolder> {
    private long lastUpdateTime;
    private int teacherFinishTotal;

    public ReturnNewCommentAdapter(int layoutResId, List<QuestionForMarking.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public void setTeacherFinishTotal(int teacherFinishTotal) {
        this.teacherFinishTotal = teacherFinishTotal;
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, QuestionForMarking.DataBean.ListBean item) {
        // The counter counts down from teacherFinishTotal by layout position: with a total of 10,
        // position 0 shows "10/10", position 3 shows "7/10", and position 10 or later shows
        // nothing. The total starts at 0, which blanks every counter until setTeacherFinishTotal
        // runs.
        if (teacherFinishTotal - helper.getLayoutPosition() > 0) {
            helper.setText(R.id.tv_progress, ((teacherFinishTotal - helper.getLayoutPosition()) + "/" + teacherFinishTotal));
        } else {
            helper.setText(R.id.tv_progress, "");
        }
        helper.itemView.setBackgroundColor(helper.getLayoutPosition() % 2 == 1 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.glay));
        helper.setText(R.id.tv_time, StringUtil.timeStamp2Date(item.getLastUpdateTime() + "", "MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_score, item.getScore());
    }
}
