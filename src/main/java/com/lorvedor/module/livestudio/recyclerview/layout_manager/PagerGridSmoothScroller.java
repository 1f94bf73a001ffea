/*
 * Animated scroll used with a PagerGridLayoutManager. Once the target child is laid out, it asks
 * that manager's getSnapOffset for the target's adapter position and moves by that offset with a
 * decelerating curve, at a speed taken from PagerConfig's milliseconds per inch.
 */
package com.lorvedor.module.livestudio.recyclerview.layout_manager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动器
 */
public class PagerGridSmoothScroller extends LinearSmoothScroller {
    private RecyclerView mRecyclerView;

    public PagerGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // onTargetFound is overridden without calling super, so under any other layout manager the
        // action is never updated.
        if (layoutManager instanceof PagerGridLayoutManager) {
            int[] snapDistances = ((PagerGridLayoutManager) layoutManager).getSnapOffset(mRecyclerView.getChildAdapterPosition(targetView));

            int dx = snapDistances[0];
            int dy = snapDistances[1];

            // The duration comes from the longer axis, so dx = 300, dy = -100 is timed as a
            // 300-pixel move. A zero time leaves the action unchanged.
            int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This gives milliseconds per pixel as milliseconds per inch over dots per inch. For
        // example, 60 ms per inch at 480 dpi gives 0.125 ms per pixel.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }

}
