/*
 * Lists KeyboardBean values in the fixed layout custom_score_adapter: each row shows its value in
 * a stroked box, and its remove icon's taps reach the adapter's item-child click listener.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.KeyboardBean;

import java.util.List;

/**
 * Custom scores; the remove icon of each is an item child click.
 */
public class CustomsScoreAdapter extends BaseQuickAdapter<KeyboardBean, CustomViewHolder> {

    public CustomsScoreAdapter(List<KeyboardBean> data) {
        super(R.layout.custom_score_adapter, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, KeyboardBean item) {
        helper.setText(R.id.questionNo, item.getValue());
        helper.getView(R.id.questionNo).setBackgroundResource(R.drawable.custom_values_shape_stroke_blue);
        // Visibility is set on every bind because a recycled row keeps whatever visibility it had
        // before.
        helper.setVisible(R.id.remove, true);
        helper.addOnClickListener(R.id.remove);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
