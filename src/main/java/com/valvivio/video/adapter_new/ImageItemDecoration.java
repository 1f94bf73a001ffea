/*
 * Adds spacing around grid items. Items whose adapter position is a multiple of spanCount get
 * space on the right, the rest get it on the left, and every item gets space below. Items in the
 * last row group get a larger fixed bottom offset instead. Row groups are computed from the
 * GridLayoutManager's span lookup, and no row groups are counted for other layout managers.
 */
package com.valvivio.video.adapter_new;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ImageItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;
    private boolean includeEdge;

    public ImageItemDecoration(int spanCount, int space, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    /**
     * For a grid this maps a position to its row through the span lookup; other layout managers
     * use the position itself.
     */
    private int getGroupIndex(RecyclerView.LayoutManager layoutManager, int itemPosition) {
        if (!(layoutManager instanceof GridLayoutManager)) {
            return itemPosition;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        int spanCount = gridLayoutManager.getSpanCount();
        return spanSizeLookup != null ? spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount) : itemPosition;
    }


    /**
     * Counts rows as the items that sit at span index 0. For example, 7 items in 3 spans start
     * rows at positions 0, 3 and 6, giving 3. Non-grid managers return 0.
     */
    private int getGroupCount(RecyclerView.LayoutManager layoutManager, int itemCount) {
        int groupCount = 0;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            for (int i = 0; i < itemCount; ++i) {
                if (spanSizeLookup.getSpanIndex(i, spanCount) == 0) ++groupCount;
            }
        }
        return groupCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        // Returns with no offsets for an empty adapter or for a view not yet bound to a position.
        if (itemCount <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int groupCount = getGroupCount(layoutManager, itemCount);
        int groupIndex = getGroupIndex(layoutManager, childAdapterPosition);
        // Uses the adapter position here, not the span index.
        if (parent.getChildAdapterPosition(view) % spanCount == 0) {
            outRect.left = 0;
            outRect.right = space;
        } else {
            outRect.left = space;
            outRect.right = 0;
        }
        outRect.top = 0;
        outRect.bottom = space;

        // The pre-decrement makes this compare against the last row's index, so with 3 rows only
        // row 2 matches. With 0 rows the target is -1, which no index equals.
        if (groupIndex == --groupCount) {
            outRect.bottom = 10*21;
        }
    }
}
