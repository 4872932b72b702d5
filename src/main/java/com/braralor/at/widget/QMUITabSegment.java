/*
 * Lays out text tabs in a horizontal row, each given an equal share of the width, and marks one as
 * selected with a color and a short line under it. Tabs come either from addTab or from the page
 * titles of a ViewPager adapter; selectedIndex is the state that selectTab, updateTabColors and
 * onDraw share. Once a ViewPager is attached, a tab click changes the page and the page listener
 * then updates the selection, so both routes end in selectTab.
 */
package com.braralor.at.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide tabs with an indicator line under the selected one. Once set up with a
 * ViewPager, the selected tab follows the page, and a click on a tab switches the page.
 */
public class QMUITabSegment extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF1E88E5;
    /**
     * -1 while there are no tabs; the first added tab becomes selected.
     */
    private int selectedIndex = -1;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public QMUITabSegment(Context context) {
        super(context);
        init();
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this is needed for the indicator line.
        setWillNotDraw(false);
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateTabColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateTabColors();
        // Redrawn because the indicator line uses the selected color; the normal color only
        // affects text.
        invalidate();
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        final int index = tabs.size() - 1;
        TextView textView = new TextView(getContext());
        textView.setText(tab.text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the pager when it has a page for this tab, so the page listener
                // performs the selection; otherwise the tab selects itself directly.
                if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(index);
                } else {
                    selectTab(index);
                }
            }
        });
        // Width 0 with weight 1 makes every tab equally wide regardless of its text.
        addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        updateTabColors();
    }

    /**
     * @param useAdapterTitle when true the tabs are replaced by the adapter's page titles; when
     *                        false the tabs added before are kept and paired with pages by position
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        // Null only detaches the old pager; the existing tabs and selection stay.
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            removeAllViews();
            // Reset so the first rebuilt tab becomes selected again in addTab.
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(title == null ? "" : title.toString()));
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        // If the current page has no matching tab, selectTab ignores it and the earlier selection
        // stays.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        // Every child is cast to TextView, so only views added through addTab may be children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selectedIndex);
        float indicatorHeight = 2 * getResources().getDisplayMetrics().density;
        // The line covers the middle half of the tab, e.g. 50 to 150 for a tab 200 wide at left 0,
        // and is 2dp tall at the bottom.
        float inset = tab.getWidth() / 4f;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(tab.getLeft() + inset, getHeight() - indicatorHeight,
                tab.getRight() - inset, getHeight(), indicatorPaint);
    }

    public static class Tab {
        private final String text;

        public Tab(String text) {
            this.text = text;
        }
    }
}
