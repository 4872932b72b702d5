/*
 * Binds one student ranking row per item: name, score, class and school rank, the change in class
 * rank with an up or down icon, and a three-column grid of per-subject scores filled by
 * ReportSubjectChildAdapter. Ranks appear only when the report data given to setReportNewChildBean
 * allows them, otherwise "--", so that setter has to run before any row binds. setPaperMarkStatu
 * picks which remark control a row shows, and taps on the answer and remark controls reach the
 * host through the adapter's child-click listener.
 */
package com.braralor.at.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ReportNewChildBean;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;

import java.util.List;

public class ReportNewChildAdapter extends BaseQuickAdapter<ReportNewChildBean.DataBean.StudentRanksBean, CustomViewHolder> {
    private boolean isShowRank;
    private boolean paperMarkStatus;
    private boolean isElectiveAnalyze;
    ReportNewChildBean.DataBean mReportNewChildBean;

    public ReportNewChildAdapter(List<ReportNewChildBean.DataBean.StudentRanksBean> data, boolean isElectiveAnalyze) {
        super(R.layout.item_report_new_child, data);
        this.isElectiveAnalyze = isElectiveAnalyze;
    }

    /**
     * Holds the report-level flags read on every bind; convert dereferences it with no check, so
     * it must be set before the list is displayed.
     */
    public void setReportNewChildBean(ReportNewChildBean.DataBean mReportNewChildBean) {
        this.mReportNewChildBean = mReportNewChildBean;
    }

    /**
     * True shows the remark layout and hides tv_remark_on1, false does the reverse; rows already
     * bound keep their state until they are rebound.
     */
    public void setPaperMarkStatu(boolean paperMarkStatus) {
        this.paperMarkStatus = paperMarkStatus;
    }

    @Override
    protected void convert(CustomViewHolder helper, ReportNewChildBean.DataBean.StudentRanksBean item) {
        TextView tvStudentName = helper.getView(R.id.tv_student_name);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvClazzRank = helper.getView(R.id.tv_clazz_rank);
        TextView tvSchoolRank = helper.getView(R.id.tv_school_rank);
        TextView tvClazzRankTrend = helper.getView(R.id.tv_clazz_rank_trend);
        TextView tvRemarkOn = helper.getView(R.id.tv_remark_on);
        TextView tvRemarkOn1 = helper.getView(R.id.tv_remark_on1);
        RelativeLayout remarkLayout = helper.getView(R.id.remark_layout);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayout rankLy = helper.getView(R.id.rank_ly);
        remarkLayout.setVisibility(paperMarkStatus?View.VISIBLE:View.GONE);
        tvRemarkOn1.setVisibility(paperMarkStatus?View.GONE:View.VISIBLE);
        tvStudentName.setText(item.getStudentName());
        int rank = item.getClazzRank().getRank();
        helper.addOnClickListener(R.id.tv_answer);
        helper.addOnClickListener(R.id.tv_remark_on1);
        helper.addOnClickListener(R.id.tv_remark_on);

        // The grid is hidden when there are no subjects because a recycled row may still hold the
        // previous student's grid; each bind that has subjects attaches a new layout manager and
        // adapter.
        if (CheckUtils.isEmpty(item.getSubjects())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(new ReportSubjectChildAdapter(item.getSubjects()));
            recyclerView.setVisibility(View.VISIBLE);
        }
        tvSchoolRank.setText(mReportNewChildBean.isShowSchoolRank() ? "" + item.getSchoolRank().getRank() : "--");
        tvClazzRank.setText(mReportNewChildBean.isShowClassRank() ? "" + item.getClazzRank().getRank() : "--");
        tvScore.setText(item.getScore().getScore());
        // With no trend the icon is cleared as well, since a recycled row may still carry the
        // previous row's icon.
        if (CheckUtils.isNull(item.getClazzRankTrend())) {
            tvClazzRankTrend.setText("--");
            tvClazzRankTrend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // The sign of the converted trend picks the icon and only its size is shown: -3 gives
            // the down icon with "3", 5 gives the up icon with "5", and 0 gives "0" with a null
            // drawable, which clears any icon.
            int score = DecimalUtil.changeInt(item.getClazzRankTrend());
            Drawable drawable = null;
            if (score < 0) {
                drawable = mContext.getResources().getDrawable(R.mipmap.item_report_new_sold_out);
            } else if (score > 0) {
                drawable = mContext.getResources().getDrawable(R.mipmap.item_report_new_goup);
            }
            tvClazzRankTrend.setText(score == 0 ? "" + 0 : "" + Math.abs(score));
            tvClazzRankTrend.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
