/*
 * Shows each authorised class as grade name, class name and the class suffix, then the subject
 * name, then the student count followed by a count suffix.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.MyClassModel;

import java.util.List;

/**
 * The teacher's authorised classes: grade and class, subject and number of students.
 */
public class MyClassAdapter extends BaseQuickAdapter<MyClassModel.DataBean.ListAuthClazzBean, CustomViewHolder> {

    public MyClassAdapter(int layoutResId, List<MyClassModel.DataBean.ListAuthClazzBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, MyClassModel.DataBean.ListAuthClazzBean item) {
        // Concatenation adds no separator: grade name "A" and class name "3" give "A3班"; a null
        // name prints as the text null.
        helper.setText(R.id.tv_class_name, item.getGradeName() + item.getClassName() + "班");
        helper.setText(R.id.tv_subject, item.getSubjectName());
        helper.setText(R.id.tv_student_num, item.getStudentNum() + "人");
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
