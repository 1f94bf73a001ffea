/*
 * Snaps a RecyclerView only after it has stopped: flings are left to the RecyclerView, and once
 * scrolling is idle the first attached child is taken as the target and the paged grid manager
 * gives the distance to scroll.
 */
package com.valvivio.video.mvp.view.pager_layout_manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Snaps a paged grid to whole pages after a drag. */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager) {
            return ((com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager) layoutManager)
                    .getSnapOffset(layoutManager.getPosition(targetView));
        }
        // Any other layout manager gets a zero offset, so no snap scroll happens.
        return new int[]{0, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getChildCount() > 0 ? layoutManager.getChildAt(0) : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // NO_POSITION makes SnapHelper skip its own fling handling, so snapping runs through
        // findSnapView once scrolling settles.
        return RecyclerView.NO_POSITION;
    }
}
