/*
 * Fills in the list hooks with a PullToLoadView wrapping a RecyclerView. initListView, run from
 * setContentView, takes the empty view from it, tracks whether the first item is visible so the
 * arrow can be hidden once scrolling stops, and routes refresh and load-more into loadData(false)
 * and loadData(true). onRequestFailed and onRefreshComplete clear mIsLoadingMore, end the pull
 * state and choose among the error, empty and no-more views from the item count.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

public abstract class BaseRcvDialog extends BaseAbstractDialog {

    protected PullToLoadView mPullToLoadRcvView;

    public BaseRcvDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Jumps straight to position 0; the arrow itself is hidden by the base click handler.
     */
    @Override
    protected void scrollToFirstItem() {
        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void initListView() {
        // The layout must contain pull_load_view; the result is used with no null check.
        mPullToLoadRcvView = (PullToLoadView) findViewById(R.id.pull_load_view);
        mEmptyView = mPullToLoadRcvView.getEmptyView();
        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Written in onScrolled and read when scrolling stops, so it reflects the last scroll
            // position.
            boolean isFirstRow;
            boolean isLastRow;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 列表停止滚动&顶部元素可见时，隐藏列表到顶部的箭头
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFirstRow && mTapTopView != null && mIsUserTapTopView) {
                        mTapTopView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = -1;
                int lastVisibleItemPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Any other layout manager leaves both positions at -1, so isFirstRow stays false
                // and the arrow is not hidden on idle.
                if (layoutManager instanceof GridLayoutManager) {
                    firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                isFirstRow = firstVisibleItemPosition == 0;
                isLastRow = lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
            }
        });
        mPullToLoadRcvView.getRecyclerView().setOnTouchListener(mOnTouchListener);
        mPullToLoadRcvView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mPullToLoadRcvView.getRecyclerView().setHasFixedSize(true);
        mPullToLoadRcvView.isLoadMoreEnabled(true);
        mPullToLoadRcvView.setLoadMoreOffset(4);
        // isLoading reports mIsLoadingMore, and hasLoadedAllItems always returns false, so the end
        // of data is shown through showNoMoreDataView in onRefreshComplete instead.
        mPullToLoadRcvView.setPullCallback(new PullCallback() {
            @Override
            public boolean isLoading() {
                return mIsLoadingMore;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

            @Override
            public void onLoadMore() {
                loadData(true);

            }

            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        setAutoLoadMore(true);
    }

    /**
     * Clears the flag so the next load-more can start, and shows the error state only when no
     * items remain; the onStart listener then makes a tap on it retry.
     */
    @Override
    protected void onRequestFailed(String msg) {
        mIsLoadingMore = false;
        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.setComplete();
        }
        if (isListViewEmpty()) {
            showEmptyView(4, getContext().getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    /**
     * size is the number of items the last request returned. With items already listed, size 0
     * shows the no-more footer; with an empty list the empty state shows only when there are no
     * headers.
     */
    @Override
    protected void onRefreshComplete(int size) {
        mIsLoadingMore = false;
        if (mPullToLoadRcvView == null) {
            return;
        }
        mPullToLoadRcvView.setComplete();
        // 没内容
        if (isListViewEmpty()) {
            if (mPullToLoadRcvView.getHeaderCount() == 0) {
                showEmptyView(1, getContext().getString(R.string.empty_no_data_title));
            }
        }
        // 有内容
        else {
            hideEmptyView();
            if (size == 0) {
                mPullToLoadRcvView.showNoMoreDataView();
            }
        }
    }

    @Override
    protected void setAutoLoadMore(boolean autoLoadMore) {
        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.isLoadMoreEnabled(autoLoadMore);
        }
    }

    /**
     * Counts adapter items minus headers: 3 items with 1 header gives 2, not empty; 1 item with 1
     * header gives 0, empty; no adapter counts as empty.
     */
    @Override
    protected boolean isListViewEmpty() {
        int size = 0;
        if (mPullToLoadRcvView != null && mPullToLoadRcvView.getRecyclerView().getAdapter() != null) {
            size = mPullToLoadRcvView.getRecyclerView().getAdapter().getItemCount() - mPullToLoadRcvView.getHeaderCount();
        }
        return size == 0;
    }

}
