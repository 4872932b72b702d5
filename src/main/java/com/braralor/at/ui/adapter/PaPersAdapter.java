/*
 * Renders each ListBean as a question cell whose background shows whether it is checked, with the
 * drawable chosen from the current screen orientation, plus its question number and mark.
 */
package com.braralor.at.ui.adapter;

import android.content.res.Configuration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class PaPersAdapter extends BaseQuickAdapter<QuestionForMarking.DataBean.ListBean,CustomViewHolder> {
    public PaPersAdapter(List<QuestionForMarking.DataBean.ListBean> data) {
        super(R.layout.item_papers, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, QuestionForMarking.DataBean.ListBean item) {
        // The orientation is read on every bind, so rows bound after a rotation get the matching
        // drawable. Orientation values other than landscape or portrait leave the background
        // untouched.
        int ot = this.mContext.getResources().getConfiguration().orientation;
        if (ot == Configuration.ORIENTATION_LANDSCAPE) {
            //land
            helper.itemView.setBackgroundResource(item.isCheck() ? R.drawable.papers_item_check_land : R.drawable.papers_item_check_link);
        } else if (ot == Configuration.ORIENTATION_PORTRAIT) {
            //por
            helper.itemView.setBackgroundResource(item.isCheck() ? R.drawable.papers_item_check_por : R.drawable.papers_item_no_check_por);
        }
        // When the sub-question number is empty, the main number is shown as it is. Otherwise the
        // sub-number gets the "题" suffix, so "3" becomes "3题".
        helper.setText(R.id.questionNo, CheckUtils.isEmpty(item.getSubQuestionNo()) ? item.getQuestionNo() : item.getSubQuestionNo() + "题");
        // An empty mark is shown as "-". Any other mark is turned into text by string
        // concatenation.
        helper.setText(R.id.score, CheckUtils.isEmpty(item.getMark()) ? "-" : item.getMark() + "");
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
