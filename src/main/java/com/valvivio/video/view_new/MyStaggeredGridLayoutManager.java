/*
 * A staggered grid layout manager whose layout pass catches IndexOutOfBoundsException, prints its
 * stack trace and returns. The pass then ends early instead of letting the exception escape to the
 * RecyclerView.
 */
package com.valvivio.video.view_new;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** A staggered grid that survives the adapter changing under a running layout. */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
