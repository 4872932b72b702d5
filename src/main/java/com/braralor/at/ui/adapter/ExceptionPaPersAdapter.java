/*
 * Renders each subjective question as a card showing its number and mark. The background is picked
 * from the screen orientation and whether the question is checked.
 */
package com.braralor.at.ui.adapter;

import android.content.res.Configuration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ExceptionMarking;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class ExceptionPaPersAdapter extends BaseQuickAdapter<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean, CustomViewHolder> {

    public ExceptionPaPersAdapter(List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data) {
        super(R.layout.item_papers, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean item) {
        int currentOrientation = mContext.getResources().getConfiguration().orientation;
        // Landscape and portrait each have their own checked and unchecked backgrounds. Any other
        // orientation value leaves the background unchanged.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            helper.itemView.setBackgroundResource(item.isCheck() ? R.drawable.papers_item_check_land : R.drawable.papers_item_check_link);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            helper.itemView.setBackgroundResource(item.isCheck() ? R.drawable.papers_item_check_por : R.drawable.papers_item_no_check_por);
        }
        // Uses the sub-question number when present, otherwise the question number, with 题
        // appended.
        helper.setText(R.id.questionNo, (CheckUtils.isEmpty(item.getSubQuestionNo()) ? item.getQuestionNo() : item.getSubQuestionNo()) + "题");
        // Shows "-" when the mark is empty, otherwise the mark as text.
        helper.setText(R.id.score, CheckUtils.isEmpty(item.getMark()) ? "-" : item.getMark() + "");
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
