/*
 * setLables creates styled TextView tags as children. onMeasure and onLayout walk the children
 * with the same row-wrapping rule, so the two must stay identical or the measured height will not
 * match the laid-out rows. Tag clicks read the listener field when they happen.
 */
package com.braralor.at.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lays out tag TextViews left to right, starting a new row when the next tag does not fit. A tap
 * on a tag reports its text to the onTagClickListener.
 */
public class LineBreakLayout extends ViewGroup {
    /**
     * Both gaps are 10dp, converted to pixels once in the constructor.
     */
    private final int horizontalSpace;
    private final int verticalSpace;
    private onTagClickListener tagClickListener;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpace = (int) (10 * density);
        verticalSpace = (int) (10 * density);
    }

    /**
     * May be set before or after the tags are added, since clicks read the field at click time.
     */
    public void setTagClickListener(onTagClickListener listener) {
        tagClickListener = listener;
    }

    /**
     * @param add true appends the tags after the ones already shown; false replaces them
     */
    public void setLables(ArrayList<String> lables, boolean add) {
        if (!add) {
            removeAllViews();
        }
        // With add false and a null list, the tags are cleared and nothing is added.
        if (lables == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (final String lable : lables) {
            TextView tag = new TextView(getContext());
            tag.setText(lable);
            // setTextSize without a unit is in sp.
            tag.setTextSize(14);
            tag.setTextColor(0xFF555555);
            tag.setGravity(Gravity.CENTER);
            tag.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFFFFFFF);
            // The border is 1dp wide.
            background.setStroke((int) density, 0xFFCCCCCC);
            background.setCornerRadius(14 * density);
            tag.setBackground(background);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(lable);
                    }
                }
            });
            // This LayoutParams is ViewGroup's own wrap-content size.
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the parent spec.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // x above the left padding means the row already holds a tag, so a tag wider than the
            // row still gets a row of its own. For example, with maxRight 300, x 220 and width
            // 100, 320 > 300 wraps.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            // The rightmost tag edge is taken before the gap is added, and it is used only when
            // the width is unspecified.
            usedWidth = Math.max(usedWidth, x + childWidth);
            x += childWidth + horizontalSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The total height is the last row's top plus its tallest tag plus the bottom padding.
        int height = y + rowHeight + getPaddingBottom();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? usedWidth + getPaddingRight() : widthSize;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is this view's own width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            // Tags are aligned to the top of their row.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpace;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    /**
     * Receives the text of the tapped tag.
     */
    public interface onTagClickListener {
        void onTagClick(String text);
    }
}
