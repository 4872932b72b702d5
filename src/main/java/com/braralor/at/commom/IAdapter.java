/*
 * Contract for list adapters that take a full data set or append a loaded page.
 */
package com.braralor.at.commom;

import java.util.List;

public interface IAdapter<T> {
    void setDataSource(List<T> t, boolean isChecked);

    /**
     * hasNextPage tells the adapter whether more pages remain to load.
     */
    void loadMoreFinish(List<T> t, boolean hasNextPage);
}
