/*
 * Shows each comment's student names joined by commas, its content and its creation date.
 */
package com.braralor.at.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.TeacherComment;

import java.util.List;

/**
 * Comments sent on an exam: the students, the text and the date.
 */
public class SchoolWorkCommentInfoAdapter extends BaseQuickAdapter<TeacherComment.DataBean.ListCommentBean, CustomViewHolder> {

    public SchoolWorkCommentInfoAdapter(int layoutResId, List<TeacherComment.DataBean.ListCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, TeacherComment.DataBean.ListCommentBean item) {
        List<String> names = item.getStudentNames();
        // A null name list shows as empty text instead of being passed to TextUtils.join; a list
        // of "A" and "B" shows "A,B" with no space.
        helper.setText(R.id.tv_names, names == null ? "" : TextUtils.join(",", names));
        helper.setText(R.id.tv_content, item.getContent());
        // The date is shown as the string the item holds, with no formatting here.
        helper.setText(R.id.tv_time, item.getCreateDate());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
