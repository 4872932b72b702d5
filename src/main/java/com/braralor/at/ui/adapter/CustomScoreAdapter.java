/*
 * A draggable list of score keys, where each row shows a value and a remove button whose clicks go
 * out as item-child clicks. setfullValue sets the full mark. Keys equal to the full mark or to
 * zero are drawn grey with no remove button.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.braralor.at.R;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class CustomScoreAdapter extends BaseItemDraggableAdapter<KeyboardBean,CustomViewHolder> {
    /**
     * Starts at 0. An unparsable string passed to setfullValue leaves the previous value in place.
     */
    private double fullValue;

    public CustomScoreAdapter(List<KeyboardBean> data) {
        super(R.layout.custom_score_adapter,data);
        fullValue = 0;
    }
    public void setfullValue(String values){
        try {
            fullValue = Double.parseDouble(values);
        }catch (Exception e){

        }
    }
    @Override
    protected void convert(CustomViewHolder helper, KeyboardBean item) {
        TextView tvValues = helper.getView(R.id.questionNo);
        ImageView remove = helper.getView(R.id.remove);
        tvValues.setText(item.getValue());
        helper.addOnClickListener(R.id.remove);
        try {
            double values = 0;
            // A non-numeric value throws before any styling, so the row keeps whatever background
            // and remove visibility the recycled view had.
            values = Double.parseDouble(item.getValue());
            // Example with full mark 10: keys "10" and "0" are grey with no remove, and "5" is
            // outlined blue with remove shown.
            if((!CheckUtils.isEmpty(item.getValue()) && values == fullValue) || values == 0){
                remove.setVisibility(View.GONE);
                tvValues.setBackgroundResource(R.drawable.custom_values_key_shape_glay);
            }else{
                tvValues.setBackgroundResource(R.drawable.custom_values_shape_stroke_blue);
                remove.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

    }
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
