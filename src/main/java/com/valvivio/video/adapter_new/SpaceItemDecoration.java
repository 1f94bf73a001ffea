/*
 * Computes even spacing for grid cells laid out in spanCount columns, deriving each cell's offsets
 * from its adapter position. With includeEdge, the outer edges also get the full space; without
 * it, only the gaps between cells do.
 */
package com.valvivio.video.adapter_new;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;
    private boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Treats each cell as one column wide, since the column is just the position modulo
        // spanCount.
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and space 30: columns 0, 1 and 2 get left/right 30/10,
            // 20/20 and 10/30. Every cell loses 40 in width, and each inner gap adds to 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;

            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Example with spanCount 3 and space 30: the left/right offsets are 0/20, 10/10 and
            // 20/0, and each row after the first gets a top offset of 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }

    public SpaceItemDecoration(int spanCount, int space, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.includeEdge = includeEdge;
    }
}
