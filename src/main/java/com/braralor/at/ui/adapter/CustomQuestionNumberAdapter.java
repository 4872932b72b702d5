/*
 * Binds each CustomKeyBean to a row showing its question number and full value, and greys the
 * background of questions limited to a fixed list of scores.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.CustomKeyBean;
import com.braralor.at.util.CheckUtils;

import java.util.List;

public class CustomQuestionNumberAdapter extends BaseQuickAdapter<CustomKeyBean, CustomViewHolder> {

    public CustomQuestionNumberAdapter(List<CustomKeyBean> data) {
        super(R.layout.custom_question_number_adapter, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, CustomKeyBean item) {
        TextView tvCurrent = helper.getView(R.id.tv_current);
        tvCurrent.setText(item.getQuestionNo() + "题" + "（" + item.getFullValue() + "）");

        // Grey only when other scores are not allowed and the score data holds a comma, so it
        // lists more than one value. For example "1,2" gives grey and "3" gives white. Both
        // branches set a colour so a recycled row never keeps an old background.
        if (!item.isAllowOtherScore() && !CheckUtils.isEmpty(item.getScoresData()) && item.getScoresData().contains(",")) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.glayscus));
        } else {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
