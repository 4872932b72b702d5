/*
 * Lists each subject's marking progress as its name plus a finished/total count. The row's paper
 * button is exposed to the list's child-click listener.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.ProjectProgress;

import java.util.List;

public class ProjectProgressAdapter extends BaseQuickAdapter<ProjectProgress.DataBean.ProgressBean, CustomViewHolder> {
    public ProjectProgressAdapter(List<ProjectProgress.DataBean.ProgressBean> list) {
        super(R.layout.item_project_pogress, list);
    }

    @Override
    protected void convert(CustomViewHolder helper, ProjectProgress.DataBean.ProgressBean item) {
        // Registering btn_paper sends its taps to the adapter's item child click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.btn_paper);
        helper.setText(R.id.subjectName, item.getSubjectName());
        ProjectProgress.DataBean.ProgressBean.MarkingProgressBean bean = item.getMarkingProgress();
        // getMarkingProgress must be non-null here. With finish 12 and total 40, the text reads
        // "12/40".
        helper.setText(R.id.personFinishTotal, bean.getFinish() + "/" + bean.getTotal());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
