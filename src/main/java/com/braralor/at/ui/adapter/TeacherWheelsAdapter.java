/*
 * Supplies teacher names from the base adapter's list to a wheel picker, and lets the caller read
 * back the name or teacher id at the selected position.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.braralor.at.model.QueryByQuestion;

public class TeacherWheelsAdapter extends BaseWheelAdapter<QueryByQuestion.DataBean.TeacherListBean> {
    private Context mContext;

    public TeacherWheelsAdapter(Context context) {
        this.mContext = context;
    }

    public String getItemValue(int position) {
        return mList.get(position).getTeacherName();
    }

    /**
     * Despite its name, this returns the teacher id at the given position.
     */
    public String getClassId(int position) {
        return mList.get(position).getTeacherId();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a WheelItem, and one is created only when none is passed.
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }
        WheelItem wheelItem = (WheelItem) convertView;
        wheelItem.setText(mList.get(position).getTeacherName());
        return convertView;
    }


}
