// Stand-in for WheelView (com.wx.wheelview), which no registry serves: the wheel adapter for a
// list of plain values, each row showing the value's text.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }
        ((WheelItem) convertView).setText(String.valueOf(mList.get(position)));
        return convertView;
    }
}
