// Stand-in for WheelView (com.wx.wheelview), which no registry serves: a scrolling list of
// choices with one selected row. A tap on a row, or the row left at the middle when scrolling
// stops, becomes the selection; it is drawn in the selected style (with border lines in the Holo
// skin). A joined wheel is refilled with the list that joinDatas maps to the selected value.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;
import java.util.Map;

public class WheelView<T> extends ListView {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
        public int holoBorderColor = -1;
    }

    private BaseWheelAdapter<T> mWheelAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mSelection = 0;
    private WheelView mJoinWheelView;
    private Map<String, ? extends List<?>> mJoinMap;
    private final Paint mBorderPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
                    if (middle != INVALID_POSITION) {
                        select(middle);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        mWheelAdapter.setData(data);
        if (mSelection >= mWheelAdapter.getCount()) {
            mSelection = 0;
        }
        invalidateViews();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        invalidateViews();
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        select(position);
    }

    public int getSelection() {
        return mSelection;
    }

    public int getCurrentPosition() {
        return mSelection;
    }

    public T getSelectionItem() {
        if (mWheelAdapter == null || mSelection < 0 || mSelection >= mWheelAdapter.getCount()) {
            return null;
        }
        return mWheelAdapter.getItem(mSelection);
    }

    public void join(WheelView wheelView) {
        mJoinWheelView = wheelView;
    }

    public void joinDatas(Map<String, ? extends List<?>> data) {
        mJoinMap = data;
    }

    @SuppressWarnings("unchecked")
    private void select(int position) {
        mSelection = position;
        invalidateViews();
        if (mJoinWheelView != null && mJoinMap != null) {
            List<?> joined = mJoinMap.get(String.valueOf(getSelectionItem()));
            if (joined != null) {
                mJoinWheelView.setWheelData(joined);
                mJoinWheelView.setSelection(0);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = getFirstVisiblePosition() + i == mSelection;
                TextView textView = (TextView) child;
                int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
                int size = selected ? mStyle.selectedTextSize : mStyle.textSize;
                if (color != -1) {
                    textView.setTextColor(color);
                }
                if (size != -1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int index = mSelection - getFirstVisiblePosition();
        // Only the Holo skin gets extra drawing here: two lines above and below the selected row.
        // The Common skin draws nothing in this stub, whereas the library paints a framed
        // background for it.
        if (mSkin == Skin.Holo && index >= 0 && index < getChildCount()) {
            View selected = getChildAt(index);
            mBorderPaint.setColor(mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : 0xff83cde6);
            canvas.drawLine(0, selected.getTop(), getWidth(), selected.getTop(), mBorderPaint);
            canvas.drawLine(0, selected.getBottom(), getWidth(), selected.getBottom(), mBorderPaint);
        }
    }
}
