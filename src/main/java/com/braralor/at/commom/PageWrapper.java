package com.braralor.at.commom;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list: loadPage(true) loads the first page again, loadPageClose loads the next one.
 * The reply goes back through addDataSource, or finishLoad when the request failed.
 */
public class PageWrapper {

    private static final int FIRST_PAGE = 1;

    private IAdapter mAdapter;
    private BaseIPage mPage;
    /**
     * The page loaded last; 0 before the first page has arrived.
     */
    private int currentPage;
    private int loadingPage;
    private boolean isRefresh;
    private boolean isLoading;

    public PageWrapper(IAdapter adapter, BaseIPage page) {
        mAdapter = adapter;
        mPage = page;
    }

    public void loadPage(boolean refresh) {
        isRefresh = refresh || currentPage == 0;
        loadingPage = isRefresh ? FIRST_PAGE : mPage.handlePageIndex(currentPage, loadingPage);
        isLoading = true;
        mPage.load(loadingPage, mPage.getPageSize());
    }

    /**
     * As loadPage, but does nothing while a page is still loading.
     */
    public void loadPageClose(boolean refresh) {
        if (isLoading) {
            return;
        }
        loadPage(refresh);
    }

    @SuppressWarnings("unchecked")
    public void addDataSource(List list) {
        isLoading = false;
        currentPage = mPage.handlePage(currentPage, loadingPage);
        boolean hasMore = list != null && list.size() >= mPage.getPageSize();
        if (isRefresh) {
            mAdapter.setDataSource(list, hasMore);
        } else {
            mAdapter.loadMoreFinish(list, hasMore);
        }
    }

    /**
     * Ends a failed load; the current page stays, so the next load asks for the same page again.
     */
    @SuppressWarnings("unchecked")
    public void finishLoad(boolean hasMore) {
        isLoading = false;
        if (!isRefresh) {
            mAdapter.loadMoreFinish(new ArrayList(), hasMore);
        }
    }
}
