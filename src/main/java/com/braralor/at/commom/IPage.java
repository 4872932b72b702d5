/*
 * Page policy in which the next index is one more than the current page, and handlePage returns
 * lastpage.
 */
package com.braralor.at.commom;

public abstract class IPage extends BaseIPage {
    @Override
    public int handlePageIndex(int page, int lastpage) {
        // For example, page 3 gives 4; lastpage is ignored.
        return page + 1;
    }

    @Override
    protected int handlePage(int page, int lastpage) {
        return lastpage;
    }
}
