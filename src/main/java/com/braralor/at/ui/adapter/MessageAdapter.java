package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.model.ExamProject;

import java.util.List;

/**
 * Message rows. Each row is the fixed entry of the layout (layout_index_foot); the item carries
 * nothing to show.
 */
public class MessageAdapter extends BaseQuickAdapter<ExamProject, CustomViewHolder> {

    public MessageAdapter(int layoutResId, List<ExamProject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ExamProject item) {
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
