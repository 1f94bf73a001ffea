package com.valvivio.video.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

/**
 * Base class for Activities which contain a {@link RecyclerView} and {@link View.OnTouchListener}.
 *
 */
public abstract class BaseRvcActivity extends AbstractListActivity {

    protected PullToLoadView mPullToLoadRcvView;

    @Override
    protected void scrollToFirstItem() {
        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    protected void initListView() {
        mTapTopView = findViewById(R.id.tap_top_iv);
        mPullToLoadRcvView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isLastRow;
            boolean isFirstRow;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = -1;
                int lastItemPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                // If the layout manager is neither type, both positions stay -1. With an empty
                // adapter, -1 equals itemCount - 1, so isLastRow is then true.
                isFirstRow = firstItemPosition == 0;
                isLastRow = lastItemPosition == (recyclerView.getAdapter().getItemCount() - 1);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads pause while the user drags and resume when scrolling stops. The
                // settling state changes neither.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Glide.with(mActivity).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Glide.with(mActivity).resumeRequests();
                    }
                    //scroll stop
                    if (isFirstRow && mTapTopView != null && mIsUserTapTopView) {
                        mTapTopView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Empty-state views come from PullToLoadView, so showEmptyView and hideEmptyView act on
        // its view.
        mEmptyView = mPullToLoadRcvView.getEmptyView();
        mPullToLoadRcvView.getRecyclerView().setOnTouchListener(mOnTouchListener);
        mPullToLoadRcvView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mPullToLoadRcvView.getRecyclerView().setHasFixedSize(true);
        mPullToLoadRcvView.isLoadMoreEnabled(true);
        mPullToLoadRcvView.setLoadMoreOffset(4);

        mPullToLoadRcvView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }

            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public boolean isLoading() {
                return mIsLoadingMore;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // This always returns false. The end of the list is shown through
                // showNoMoreDataView in onRefreshComplete.
                return false;
            }
        });
        setAutoLoadMore(true);
    }

    @Override
    protected void onRequestFailed(String errorTip) {
        try {
            // A callback can arrive after the fragment is detached. Returning early avoids
            // getString, which throws when the fragment is not attached.
            if (isFinishing()) {
                return;
            }
            mIsLoadingMore = false;
            if (mPullToLoadRcvView != null) {
                mPullToLoadRcvView.setComplete();
            }
            if (isListViewEmpty()) {
                showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefreshComplete(int count) {
        try {
            if (isFinishing()) {
                return;
            }
            mIsLoadingMore = false;
            if (mPullToLoadRcvView == null) {
                return;
            }
            mPullToLoadRcvView.setComplete();

            if (isListViewEmpty()) {
                showEmptyView(1, getString(R.string.empty_title));
            } else {
                hideEmptyView();
                // If the list has rows but the last load returned none, the no-more-data footer is
                // shown.
                if (count == 0) {
                    mPullToLoadRcvView.showNoMoreDataView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setAutoLoadMore(boolean canAutoLoad) {
        if (mPullToLoadRcvView != null) {
            mPullToLoadRcvView.isLoadMoreEnabled(canAutoLoad);
        }
    }

    @Override
    protected boolean isListViewEmpty() {
        // Header rows are subtracted, so a list holding only headers counts as empty. For example,
        // 1 header and 0 items gives 0.
        int count = mPullToLoadRcvView != null &&
                mPullToLoadRcvView.getRecyclerView() != null &&
                mPullToLoadRcvView.getRecyclerView().getAdapter() != null ?
                mPullToLoadRcvView.getRecyclerView().getAdapter().getItemCount() - mPullToLoadRcvView.getHeaderCount() : 0;
        return count == 0;
    }
}
