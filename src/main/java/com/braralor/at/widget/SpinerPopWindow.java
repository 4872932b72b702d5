package com.braralor.at.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list in a PopupWindow. Each item is shown by its toString(); a tap goes to the given
 * listener, which decides whether to dismiss. A touch outside closes the window.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
