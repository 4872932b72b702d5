/*
 * Fills each row with a phone holder's relation and number from the student's phone list, in the
 * layout given at construction.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.PhoneModel;

import java.util.List;

/**
 * A student's phone numbers with the relation of each holder.
 */
public class PhoneAdapter extends BaseQuickAdapter<PhoneModel.DataBean.StudentPhonesBean, CustomViewHolder> {

    public PhoneAdapter(int layoutResId, List<PhoneModel.DataBean.StudentPhonesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, PhoneModel.DataBean.StudentPhonesBean item) {
        helper.setText(R.id.tv_relation, item.getRelation());
        helper.setText(R.id.tv_phone, item.getPhone());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        // Returning CustomViewHolder here matches the adapter's holder type without the base class
        // building it reflectively.
        return new CustomViewHolder(view);
    }
}
