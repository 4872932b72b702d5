/*
 * Fills each row with the item's title and author in the layout passed in, and creates
 * CustomViewHolder rows to match the adapter's holder type.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.SupportStudent;

import java.util.List;

/**
 * Scholar tips or their articles: title and author.
 */
public class CompositionsAdapter extends BaseQuickAdapter<SupportStudent.DataBean.ListBean, CustomViewHolder> {

    public CompositionsAdapter(int layoutResId, List<SupportStudent.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SupportStudent.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, item.getAuthor());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        // Returning the holder directly means the base adapter does not have to create it by
        // reflection.
        return new CustomViewHolder(view);
    }
}
