/*
 * Renders each subjective question as a tab labelled with its number plus 题. The checked question
 * has white text and a visible triangle, and unchecked ones have grey text and no triangle.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ExceptionMarking;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class ExceptionNewAdapter extends BaseQuickAdapter<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean, CustomViewHolder> {
    public ExceptionNewAdapter(List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data) {
        super(R.layout.question_number_adapter, data);
    }

    @Override
    protected void convert(CustomViewHolder helper,  ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean item) {
        // A non-empty sub-question number takes precedence over the question number.
        helper.setText(R.id.questionNo, (CheckUtils.isEmpty(item.getSubQuestionNo()) ? item.getQuestionNo() : item.getSubQuestionNo()) + "题");

        // Both branches set colour and triangle, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isCheck()) {
            helper.setTextColor(R.id.questionNo, mContext.getResources().getColor(R.color.white));
            helper.setVisible(R.id.img_triangle, true);
        } else {
            helper.setTextColor(R.id.questionNo, mContext.getResources().getColor(R.color.gl8080));
            helper.setVisible(R.id.img_triangle, false);
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
