package com.valvivio.video.mvp.view.pager_layout_manager;

import androidx.recyclerview.widget.RecyclerView;

/** The gift panels' paged grid: rows x columns per page, with a page to jump to. */
public class PagerGridLayoutManager extends com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager {

    private final int mOnePageSize;
    private RecyclerView mRecyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        super(rows, columns, orientation);
        mOnePageSize = Math.max(rows, 1) * Math.max(columns, 1);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    /** Shows the given page, scrolling to it when smooth is set. */
    public void setPageIndex(int pageIndex, boolean smooth) {
        int position = Math.max(0, pageIndex) * mOnePageSize;
        if (smooth && mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }
}
