/*
 * Shows each question as a label with the "题" suffix. The checked question is drawn in white with
 * its triangle marker visible, and all others are grey with the marker hidden.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class QuestionNumberAdapter extends BaseQuickAdapter<QuestionForMarking.DataBean.ListBean, CustomViewHolder> {
    public QuestionNumberAdapter(List<QuestionForMarking.DataBean.ListBean> data) {
        super(R.layout.question_number_adapter, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, QuestionForMarking.DataBean.ListBean item) {
        // The sub-question number is used when present. Either way "题" is appended, so a sub
        // number "2" shows "2题".
        helper.setText(R.id.questionNo, CheckUtils.isEmpty(item.getSubQuestionNo()) ? item.getQuestionNo() + "题" : item.getSubQuestionNo() + "题");
        // Both branches set the colour and the marker visibility, so a recycled row never keeps
        // the previous item's highlight.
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
