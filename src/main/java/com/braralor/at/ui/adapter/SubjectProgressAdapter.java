/*
 * Shows marking progress per question: subject name, question number, full score, the finished
 * count out of the total, and an exception count that is highlighted when nonzero. Taps on the
 * paper button and on the exception count go to the adapter's child-click listener.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.SubjectProgress;
import com.braralor.at.util.SpanUtils;

import java.util.List;

public class SubjectProgressAdapter extends BaseQuickAdapter<SubjectProgress.DataBean.QuestionAnalysisListBean
        .AnalysisListBean, CustomViewHolder> {
    public SubjectProgressAdapter(List<SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean> data) {
        super(R.layout.item_subject_pogress, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean item) {
        helper.addOnClickListener(R.id.btn_paper);
        helper.addOnClickListener(R.id.exceptionTotal);
        helper.setText(R.id.subjectName, item.getSubjectName());
        helper.setText(R.id.displayQuestionNo, item.getQuestionNo());
        helper.setText(R.id.fullScore, item.getFullScore());
        helper.setText(R.id.personFinishTotal, item.getFullScore());
        TextView tv = helper.getView(R.id.exceptionTotal);
        SubjectProgress.DataBean.QuestionAnalysisListBean.AnalysisListBean.SingleMarkProgressBean singleMarkProgress = item.getSingleMarkProgress();
        // The progress reads finish over total from the single-mark progress object, e.g. 45 and
        // 60 give "45/60".
        helper.setText(R.id.personFinishTotal, singleMarkProgress.getFinish() + "/" + singleMarkProgress.getTotal());
        // A nonzero count is underlined in the red3f color and zero is plain in glay9393; both
        // branches set the color because a recycled row keeps the one it had before.
        if (item.getExceptionTotal() != 0) {
            tv.setTextColor(mContext.getResources().getColor(R.color.red3f));
            tv.setText(new SpanUtils().append(item.getExceptionTotal() + "").setUnderline().create());
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.glay9393));
            tv.setText(item.getExceptionTotal() + "");
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
