/*
 * Binds one question marking task per row. It shows the subject, question number, full score, a
 * progress string, the exception count and a button whose label depends on whether marking
 * continues. Clicks on the paper button, the exception count and the question number are reported
 * as item-child clicks. ExamTaskMoreAdapter nests this adapter inside each of its project rows.
 */
package com.braralor.at.ui.adapter;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.GroupModel;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.SpanUtils;

import java.util.List;

public class ExamChildTaskAdapter extends BaseQuickAdapter<GroupModel.DataBean.TeacherTaskBean.QuestionTaskListBean, CustomViewHolder> {
    /**
     * When false, the progress string ends in "/不限量" instead of the per-person minimum task count.
     */
    private boolean displayMinTask;

    public ExamChildTaskAdapter(List<GroupModel.DataBean.TeacherTaskBean.QuestionTaskListBean> data, boolean displayMinTask) {
        super(R.layout.item_exam_child_task, data);
        this.displayMinTask = displayMinTask;
    }

    @Override
    protected void convert(CustomViewHolder helper, GroupModel.DataBean.TeacherTaskBean.QuestionTaskListBean item) {
        TextView tvGoMark = helper.getView(R.id.tv_go_mark);
        TextView exception = helper.getView(R.id.exceptionTotal);
        helper.setText(R.id.subjectName, item.getSubjectName());
        // Prefers the display question number and falls back to the raw question number when it is
        // empty.
        helper.setText(R.id.displayQuestionNo, CheckUtils.isEmpty(item.getDisplayQuestionNo()) ? item.getQuestionNo() : item.getDisplayQuestionNo());
        helper.setText(R.id.fullScore, item.getFullScore());
        String maxTask = displayMinTask ? "/" + item.getPersonMinTaskTotal() : "/不限量";
        // Example: final marking 12, finished 15 and minimum 30 give "12/15/30". With the minimum
        // hidden the same task gives "12/15/不限量".
        helper.setText(R.id.personFinishTotal, item.getPersonFinalMarkingTotal() + "/" + item.getPersonFinishTotal() + maxTask);
        helper.setText(R.id.exceptionTotal, item.getExceptionTotal() + "");
        helper.addOnClickListener(R.id.btn_paper);
        helper.addOnClickListener(R.id.exceptionTotal);
        helper.addOnClickListener(R.id.displayQuestionNo);
        // Tasks still open for marking get a white label on a blue shape; the others get the 回评
        // label in the selected bar colour.
        if (item.isKeepMarking()) {
            tvGoMark.setText("阅卷");
            tvGoMark.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            tvGoMark.setBackgroundResource(R.drawable.shape_blue);
        } else {
            tvGoMark.setText("回评");
            tvGoMark.setTextColor(ContextCompat.getColor(mContext,R.color.main_bar_select_tv));
            tvGoMark.setBackgroundResource(R.drawable.custom_values_shape_blue_button);
        }

        TextView viewById = helper.getView(R.id.displayQuestionNo);
        // ORs in the underline flag, so binding the same view again leaves it underlined and
        // unchanged.
        viewById.setPaintFlags(viewById.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A nonzero count is red and underlined through SpanUtils. Zero is grey plain text. Either
        // branch overwrites the text set earlier in convert.
        if (item.getExceptionTotal() != 0) {
            exception.setTextColor(mContext.getResources().getColor(R.color.red3f));
            exception.setText(new SpanUtils().append(item.getExceptionTotal() + "").setUnderline().create());
        } else {
            exception.setTextColor(mContext.getResources().getColor(R.color.glay9393));
            exception.setText(item.getExceptionTotal() + "");
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
