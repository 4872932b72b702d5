package com.braralor.at.commom;

/**
 * A paged data source: PageWrapper asks it to load a page and keeps which page is current.
 */
public abstract class BaseIPage {

    private int pageSize = 10;

    /**
     * The page index to request after page, the one loaded last.
     */
    public abstract int handlePageIndex(int page, int lastpage);

    /**
     * The page that is current once lastpage, the page just requested, has arrived.
     */
    protected abstract int handlePage(int page, int lastpage);

    public abstract void load(int pageIndex, int pageSize);

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }
}
