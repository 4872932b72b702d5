/*
 * Lays out the name column of the score table, one text cell per item.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.util.DensityUtils;

import java.util.List;

public class ScoreListAdapter extends BaseQuickAdapter<StudentScoreModel.DataBean.ItemsBean, CustomViewHolder> {

    public ScoreListAdapter(List<StudentScoreModel.DataBean.ItemsBean> data) {
        super(R.layout.item_score_list, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, StudentScoreModel.DataBean.ItemsBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ViewGroup.LayoutParams layoutParams1 = tvName.getLayoutParams();
        // The row named exactly "操作" gets a fixed 70dp width and every other row one sixth of the
        // screen width, e.g. 180px on a 1080px screen; the width is set on every bind because a
        // recycled cell keeps its earlier width.
        if (item.getStudentName().equals("操作")) {
            layoutParams1.width = DensityUtils.dip2px(70);
        } else {
            layoutParams1.width = DensityUtils.getScreenW() / 6;
        }
        tvName.setLayoutParams(layoutParams1);
        tvName.setText(item.getStudentName());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
