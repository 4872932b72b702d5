package com.braralor.at.widget;

import com.braralor.at.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer of the quick adapters: a spinner while loading, a retry text after a failure
 * and an end text when there is nothing more (layout widget_load_more).
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.widget_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.widget_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.widget_load_more_end;
    }
}
