/*
 * Shows a score distribution table, one row per score with its total, on alternating backgrounds:
 * the white color resource on odd positions and glay on even ones.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.QuestionScore;

import java.util.List;

public class SpotCheckAdapter extends BaseQuickAdapter<QuestionScore.DataBean.DistributionListBean, CustomViewHolder> {
    public SpotCheckAdapter(List<QuestionScore.DataBean.DistributionListBean> data) {
        super(R.layout.layout_spot_check, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, QuestionScore.DataBean.DistributionListBean item) {
        helper.itemView.setBackgroundColor(helper.getLayoutPosition() % 2 == 1 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.glay));
        // The total goes through String.valueOf because an int passed to setText would be taken as
        // a string resource id.
        helper.setText(R.id.tv_allSum, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_score, item.getScore());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
