/*
 * Shows each wrong-question entry as a single row holding its file name, built as a
 * CustomViewHolder.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.WrongQuestion;

import java.util.List;

public class WrongQuestionAdapter extends BaseQuickAdapter<WrongQuestion.DataBean.ListBean, CustomViewHolder> {

    public WrongQuestionAdapter(List<WrongQuestion.DataBean.ListBean> list) {
        super(R.layout.item_wrong_question, list);
    }

    @Override
    protected void convert(CustomViewHolder helper, WrongQuestion.DataBean.ListBean item) {
        helper.setText(R.id.tv_file_name, item.getFile_name());
    }

    /**
     * This override lets the library create CustomViewHolder instances that match the adapter's
     * generic holder type.
     */
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
