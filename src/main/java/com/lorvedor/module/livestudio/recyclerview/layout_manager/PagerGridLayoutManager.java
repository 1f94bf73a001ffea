package com.lorvedor.module.livestudio.recyclerview.layout_manager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, page after page, and turns one whole page at a time.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** Told when the number of pages or the page on screen changes. */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private PageListener mPageListener;
    private RecyclerView mRecyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(rows, 1);
        mColumns = Math.max(columns, 1);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getPageCount() {
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    private int getMaxOffset() {
        int pages = Math.max(getPageCount() - 1, 0);
        return mOrientation == HORIZONTAL ? pages * getUsableWidth() : pages * getUsableHeight();
    }

    /** Where item position sits with no scrolling, page included. */
    private Rect getItemFrame(int position) {
        int itemWidth = getUsableWidth() / mColumns;
        int itemHeight = getUsableHeight() / mRows;
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int left = (index % mColumns) * itemWidth;
        int top = (index / mColumns) * itemHeight;
        if (mOrientation == HORIZONTAL) {
            left += page * getUsableWidth();
        } else {
            top += page * getUsableHeight();
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            notifyPageCount();
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int max = getMaxOffset();
        mOffsetX = Math.min(mOffsetX, mOrientation == HORIZONTAL ? max : 0);
        mOffsetY = Math.min(mOffsetY, mOrientation == VERTICAL ? max : 0);
        fill(recycler);
        notifyPageCount();
        notifyPageSelect();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + getUsableWidth(), mOffsetY + getUsableHeight());
        int itemWidth = getUsableWidth() / mColumns;
        int itemHeight = getUsableHeight() / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = getItemFrame(i);
            if (!Rect.intersects(visible, frame)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, getUsableWidth() - itemWidth, getUsableHeight() - itemHeight);
            layoutDecorated(child,
                    frame.left - mOffsetX + getPaddingLeft(),
                    frame.top - mOffsetY + getPaddingTop(),
                    frame.right - mOffsetX + getPaddingLeft(),
                    frame.bottom - mOffsetY + getPaddingTop());
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(mOffsetX + dx, getMaxOffset()));
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(mOffsetY + dy, getMaxOffset()));
        int consumed = newOffset - mOffsetY;
        mOffsetY = newOffset;
        fill(recycler);
        return consumed;
    }

    /** Settles on the nearest page once a drag or fling ends. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int pageLength = mOrientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
        int offset = mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
        if (pageLength <= 0) {
            return;
        }
        int page = (offset + pageLength / 2) / pageLength;
        if (page * pageLength != offset) {
            smoothScrollToPage(page);
        } else {
            notifyPageSelect();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerGridSmoothScroller scroller = new PagerGridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void scrollToPosition(int position) {
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            mOffsetX = Math.min(page * getUsableWidth(), getMaxOffset());
        } else {
            mOffsetY = Math.min(page * getUsableHeight(), getMaxOffset());
        }
        requestLayout();
    }

    private void smoothScrollToPage(int page) {
        if (mRecyclerView == null || getItemCount() == 0) {
            return;
        }
        int position = Math.min(page * mOnePageSize, getItemCount() - 1);
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        return new PointF(Math.signum(offset[0]), Math.signum(offset[1]));
    }

    /** How far to scroll so that the page holding position fills the view: {dx, dy}. */
    public int[] getSnapOffset(int position) {
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            return new int[]{page * getUsableWidth() - mOffsetX, 0};
        }
        return new int[]{0, page * getUsableHeight() - mOffsetY};
    }

    private void notifyPageCount() {
        int count = getPageCount();
        if (count != mPageCount) {
            mPageCount = count;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(count);
            }
        }
    }

    private void notifyPageSelect() {
        int pageLength = mOrientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
        if (pageLength <= 0) {
            return;
        }
        int offset = mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
        int page = (offset + pageLength / 2) / pageLength;
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }
}
