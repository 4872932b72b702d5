/*
 * Draws a grid of keyboard values as white text, highlighting checked keys with a gray background
 * only while the current-step flag is on. The flag is shared by all rows and read at bind time, so
 * it affects only rows bound after it is set.
 */
package com.braralor.at.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.KeyboardBean;

import java.util.List;

public class keyNewboardAdapter extends BaseQuickAdapter<KeyboardBean, CustomViewHolder> {

    public keyNewboardAdapter(List<KeyboardBean> data) {
        super(R.layout.question_number_adapter,data);
    }

    /**
     * When false, every key is drawn transparent regardless of its checked state.
     */
    private boolean isCurrentStep;

    /**
     * Only stores the flag; nothing is redrawn until the rows are bound again, e.g. after a notify
     * call.
     */
    public void setCurrentStep(boolean currentStep) {
        isCurrentStep = currentStep;
    }

    @Override
    public void convert(CustomViewHolder helper, KeyboardBean item) {
        TextView completedTV = helper.getView(R.id.questionNo);
        completedTV.setText(item.getValue());
        completedTV.setTextColor(mContext.getResources().getColor(R.color.white));
        if (isCurrentStep){
            if (item.isCheck()){
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gl8080));
            }else {
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            }
        }else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        }
    }

    @Override
    public CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
