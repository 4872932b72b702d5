/*
 * Binds each student's row in a score table: class and grade rank, total score, class rank change
 * with an arrow, a follow button, and a row of per-subject score cells built at bind time.
 * setShowRank has to run before any row binds, since convert reads the rank flags and the subject
 * column template from what it stores. addtabtite puts each item's subject scores into the
 * template's order, then inflates one underlined cell per subject and registers each cell, like
 * the follow button, as a child-click target.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.PermissionManageBean;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreAdapter1 extends BaseQuickAdapter<StudentScoreModel.DataBean.ItemsBean, CustomViewHolder> {
    private ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> subjectIdData;
    private StudentScoreModel.DataBean mStudentScoreShow;
    private List<StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean> mSubjecList;

    public StudentScoreAdapter1(List<StudentScoreModel.DataBean.ItemsBean> data, ArrayList<PermissionManageBean.DataBean.AuthSubjectListBean> subjectIdData) {
        super(R.layout.layout_student_score_item1, data);
        this.subjectIdData = subjectIdData;
    }

    /**
     * studentScoreShow supplies the flags that show or mask the ranks; subjecList fixes which
     * subject columns appear and in what order.
     */
    public void setShowRank(StudentScoreModel.DataBean studentScoreShow, List<StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean> subjecList) {
        mStudentScoreShow = studentScoreShow;
        mSubjecList = subjecList;
    }

    @Override
    protected void convert(CustomViewHolder helper, StudentScoreModel.DataBean.ItemsBean item) {
        TextView tvClassRank = helper.getView(R.id.tv_class_rank);
        TextView tvGradRank = helper.getView(R.id.tv_grad_rank);
        TextView tvFocus = helper.getView(R.id.tv_focus);
        RelativeLayout upDownLayout = helper.getView(R.id.up_down_layout);
        LinearLayout scoreLayout = helper.getView(R.id.score_layout);
        TextView tvscore = helper.getView(R.id.tv_score);
        // One LayoutParams instance is shared by four views, so all get the same width, one sixth
        // of the screen (180px on a 1080px screen), which is also the width given to each subject
        // cell.
        ViewGroup.LayoutParams layoutParams = tvGradRank.getLayoutParams();
        int w = DensityUtils.getScreenW() / 6;
        layoutParams.width = w;
        tvClassRank.setLayoutParams(layoutParams);
        tvscore.setLayoutParams(layoutParams);
        upDownLayout.setLayoutParams(layoutParams);
        tvGradRank.setLayoutParams(layoutParams);
        tvClassRank.setText(mStudentScoreShow.isShowClassRank() ? "" + item.getRankClassIndex() : "--");
        tvGradRank.setText(mStudentScoreShow.isShowSchoolRank() ? "" + item.getRankGradeIndex() : "--");
        tvscore.setText("" + item.getTotalScore());
        int trend = item.getRankClassTrend();
        // Even adapter positions get one background and odd positions the other, set on every bind
        // so a recycled row never keeps the wrong shade.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#fafafa"));
        }
        helper.addOnClickListener(R.id.tv_focus);
        // A positive trend shows the up icon and a negative one the down icon, each with its own
        // text color and the size of the change: -4 shows the down icon with "4"; zero hides the
        // icon and shows "-".
        int value = Math.abs(trend);
        if (trend > 0) {
            helper.setVisible(R.id.iv_up_down, true);
            helper.setTextColor(R.id.tv_up_num, Color.parseColor("#5BBE18"));
            helper.setText(R.id.tv_up_num, "" + value);
            helper.setImageResource(R.id.iv_up_down, R.drawable.ic_score_up);
        } else if (trend < 0) {
            helper.setVisible(R.id.iv_up_down, true);
            helper.setTextColor(R.id.tv_up_num, Color.parseColor("#FF6363"));
            helper.setImageResource(R.id.iv_up_down, R.drawable.ic_score_down);
            helper.setText(R.id.tv_up_num, "" + value);
        } else {
            helper.setVisible(R.id.iv_up_down, false);
            helper.setText(R.id.tv_up_num, "-");
        }

        // Cells left by the student previously bound to this recycled row are cleared first,
        // otherwise each bind would append another set.
        scoreLayout.removeAllViews();
        // An item with no subject scores takes the template list itself, so every template subject
        // then matches and its cells show the template's scores.
        if (!CheckUtils.isEmpty(item.getExamSubjectScores())) {
            addtabtite(mContext, scoreLayout, item.getExamSubjectScores(), w, helper, item);
        } else {
            //数据适配
            item.setExamSubjectScores(mSubjecList);
            addtabtite(mContext, scoreLayout, item.getExamSubjectScores(), w, helper, item);
        }
        if (!item.isIsFocus()) {
            tvFocus.setText("关注");
            tvFocus.setBackgroundColor(Color.parseColor("#1ba0ff"));
        } else {
            tvFocus.setText("已关注");
            tvFocus.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    /**
     * Needs mSubjecList; when it is empty nothing is replaced and no cells are added. For a
     * template [Math, English, Physics] and item scores [English 88, Math 92], the item ends with
     * [Math 92, English 88, Physics 0.0] and three cells in that order.
     */
    public void addtabtite(Context context, LinearLayout pgv_pop_city_layout, List<StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean> list1, int w, CustomViewHolder holder, StudentScoreModel.DataBean.ItemsBean item) {
        List<StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean> beans = new ArrayList<>();

        if (!CheckUtils.isEmpty(mSubjecList)) {
            for (int k = 0; k < mSubjecList.size(); k++) {
                StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean examSubjectScoresBean = mSubjecList.get(k);
                // A fresh bean per column keeps the item from sharing bean instances with the
                // template, so the view id stored later lands on the item's own copy.
                StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean scoresBean = new StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean();
                // indexOf matches through the bean's equals, so what counts as the same subject
                // depends on how that class defines equality.
                int index = list1.indexOf(examSubjectScoresBean);
                if (index != -1) {
                    StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean scoresBean1 = list1.get(index);
                    scoresBean.setSubjectName(scoresBean1.getSubjectName());
                    scoresBean.setSubject_id(scoresBean1.getSubject_id());
                    scoresBean.setScore(scoresBean1.getScore());
                } else {
                    scoresBean.setSubjectName(examSubjectScoresBean.getSubjectName());
                    scoresBean.setSubject_id(examSubjectScoresBean.getSubject_id());
                    scoresBean.setScore("0.0");
                }
                beans.add(k, scoresBean);
            }
            //重新赋值给源数据
            item.setExamSubjectScores(beans);
            for (int j = 0; j < item.getExamSubjectScores().size(); j++) {
                TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.item_score_column, null);
                StudentScoreModel.DataBean.ItemsBean.ExamSubjectScoresBean itemsBean = item.getExamSubjectScores().get(j);
                // Each cell is w pixels wide, and -1 is MATCH_PARENT, so it fills the row's
                // height.
                pgv_pop_city_layout.addView(inflate, w, -1);
                inflate.setTextColor(context.getResources().getColor(R.color.background_tab_pressed));
                String s = itemsBean.getScore();
                SpanUtils spanUtils = new SpanUtils();
                if (CheckUtils.isEmpty(s)) {
                    s = "0.0";
                }
                inflate.setText(spanUtils.append(s).setUnderline().create());
                // View.generateViewId needs API 17 (JELLY_BEAN_MR1); on older devices cells get no
                // id and no click registration. The id is stored on the bean to tie the tapped
                // view to its subject.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    int anInt = View.generateViewId();
                    inflate.setId(anInt);
                    itemsBean.setIdView(anInt);
                    holder.addOnClickListener(anInt);
                }
            }
        }
    }
}
