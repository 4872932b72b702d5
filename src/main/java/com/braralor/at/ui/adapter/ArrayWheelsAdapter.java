/*
 * bindView puts the class name at a position on a new or recycled WheelItem, while getItemValue
 * and getClassId read the name and id at the same position from the base adapter's list, so a
 * selected index maps straight to an id.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.braralor.at.model.ClassesInfo;

/**
 * Class wheel of the grade/class dialogs: shows each class name and hands back its id.
 */
public class ArrayWheelsAdapter extends BaseWheelAdapter<ClassesInfo> {
    private Context mContext;

    public ArrayWheelsAdapter(Context context) {
        this.mContext = context;
    }

    public String getItemValue(int position) {
        return mList.get(position).getClassName();
    }

    public String getClassId(int position) {
        return mList.get(position).getClassId();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // convertView is null only when there is no row to recycle; a recycled row is cast to
        // WheelItem, so every row this adapter returns has to stay a WheelItem.
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }
        WheelItem wheelItem = (WheelItem) convertView;
        wheelItem.setText(mList.get(position).getClassName());
        return convertView;
    }
}
