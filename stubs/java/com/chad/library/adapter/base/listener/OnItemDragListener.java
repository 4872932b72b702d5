// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.x API), which no registry serves:
// told by a BaseItemDraggableAdapter when a row drag starts, moves and ends.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
