/*
 * Binds one row per teacher analysis entry into item_teacher_analysis, showing the name, finished
 * count, rounded average score and exception total. Taps on the name, the exception total and the
 * paper button are only registered here; they reach whatever item-child click listener the owning
 * screen sets. Rows are built as CustomViewHolder through the overridden factory.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.TeacherAnalysis;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.SpanUtils;

import java.util.List;

public class TeacherAnalysisAdapter extends BaseQuickAdapter<TeacherAnalysis.DataBean.AnalysisListBean, CustomViewHolder> {

    public TeacherAnalysisAdapter(List<TeacherAnalysis.DataBean.AnalysisListBean> data) {
        super(R.layout.item_teacher_analysis, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, TeacherAnalysis.DataBean.AnalysisListBean item) {

        // These are registered on every bind, so recycled rows keep their click targets.
        helper.addOnClickListener(R.id.teacherExceptionTotal);
        helper.addOnClickListener(R.id.teacherName);
        helper.addOnClickListener(R.id.btn_paper);
        helper.setText(R.id.teacherName, item.getTeacherName());
        helper.setText(R.id.teacherFinalMarkingTotal, item.getTeacherFinishTotal());
        helper.setText(R.id.teacherAvgScore, DecimalUtil.round(item.getTeacherAvgScore()));
        TextView teacherExceptionTotal = helper.getView(R.id.teacherExceptionTotal);
        // A nonzero count, e.g. 3, is drawn red and underlined to mark it as tappable, while zero
        // is drawn gray as plain text "0".
        if (item.getTeacherExceptionTotal() != 0){
            teacherExceptionTotal.setTextColor(mContext.getResources().getColor(R.color.red3f));
            teacherExceptionTotal.setText( new SpanUtils().append( item.getTeacherExceptionTotal() + "").setUnderline().create());
        }else {
            teacherExceptionTotal.setTextColor(mContext.getResources().getColor(R.color.glay9393));
            teacherExceptionTotal.setText(item.getTeacherExceptionTotal() + "");
        }


    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
