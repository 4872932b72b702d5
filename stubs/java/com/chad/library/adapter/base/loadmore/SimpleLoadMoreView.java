// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.x API), which no registry serves:
// the load-more footer a quick adapter uses when none is set. Its three texts are built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout layout = new FrameLayout(context);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        layout.addView(text(context, LOADING_ID, "正在加载中..."));
        layout.addView(text(context, FAIL_ID, "加载失败，请点我重试"));
        layout.addView(text(context, END_ID, "没有更多数据"));
        return layout;
    }

    private TextView text(Context context, int id, String value) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(value);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    protected int getLayoutId() {
        // This stub gives 0 here and builds the footer in code in createView. The library's
        // SimpleLoadMoreView returns its own layout resource instead.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
