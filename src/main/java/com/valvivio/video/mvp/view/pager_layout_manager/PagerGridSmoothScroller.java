/*
 * Smooth scroller for PagerGridLayoutManager. When the target view is found, it replaces the
 * default scroll with the offsets returned by the manager's getSnapOffset. The scroll speed is set
 * by PagerConfig's milliseconds-per-inch value divided by the screen density.
 */
package com.valvivio.video.mvp.view.pager_layout_manager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerConfig;

public class PagerGridSmoothScroller extends LinearSmoothScroller {

    private RecyclerView mRecyclerView;

    public PagerGridSmoothScroller(RecyclerView mRecyclerView) {
        super(mRecyclerView.getContext());
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: for example, a value of 120 on a 480 dpi screen gives 0.25 ms
        // per pixel.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // With any other layout manager, the action is left as it is.
        if (layoutManager instanceof PagerGridLayoutManager) {
            int position = mRecyclerView.
                    getChildAdapterPosition(targetView);

            PagerGridLayoutManager llm = (PagerGridLayoutManager) layoutManager;

            final int[] snapDistances = llm.getSnapOffset(position);

            final int dx = snapDistances[0];
            final int dy = snapDistances[1];

            // Duration is based on the longer axis; for example, dx -300 and dy 40 use 300 pixels.
            final int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));

            // A zero time, for example when no distance remains, leaves the action unchanged.
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
