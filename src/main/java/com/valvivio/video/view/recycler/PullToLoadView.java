/*
 * Stacks three layers in a FrameLayout: a SwipeRefreshLayout holding a vertical RecyclerView, an
 * EmptyView that starts hidden, and a footer text pinned to the bottom that starts gone. A user
 * pull or initLoad hides the footer and calls the callback's onRefresh, while scrolling down near
 * the end calls onLoadMore. The owner answers through isLoading and hasLoadedAllItems and hides
 * the spinner with setComplete.
 */
package com.valvivio.video.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qzsoup.R;
import com.valvivio.video.view.EmptyView;

/**
 * A RecyclerView under pull-to-refresh that asks its {@link PullCallback} for the next page when the
 * last rows come into view, with an {@link EmptyView} over it and a "no more data" line at the foot.
 */
public class PullToLoadView extends FrameLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final EmptyView mEmptyView;
    private final TextView mFootView;
    private PullCallback mPullCallback;
    /**
     * False by default, so load-more stays off until isLoadMoreEnabled(true) is called.
     */
    private boolean mLoadMoreEnabled;
    /**
     * How close to the end the last visible row must come to trigger load-more; 1 means the last
     * item itself.
     */
    private int mLoadMoreOffset = 1;
    private int mHeaderCount;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = new EmptyView(context);
        mEmptyView.hide();
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFootView = new TextView(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setText(R.string.empty_title);
        mFootView.setVisibility(GONE);
        addView(mFootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // A user pull already shows the spinner, so only the footer and the callback are handled
        // here.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            hideFootView();
            if (mPullCallback != null) {
                mPullCallback.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward content scrolls count, and only while load-more is enabled and the
                // callback is set, not loading and not finished.
                if (dy <= 0 || !mLoadMoreEnabled || mPullCallback == null
                        || mPullCallback.isLoading() || mPullCallback.hasLoadedAllItems()) {
                    return;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager and passes this check. A different
                // manager set through getRecyclerView turns load-more off.
                if (!(lm instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                // With 20 items and offset 1, load-more fires once row 19 is visible; with offset
                // 3, it fires from row 17. The check runs on every scroll step, so isLoading
                // should turn true as soon as onLoadMore starts, or onLoadMore is called again.
                if (last >= lm.getItemCount() - mLoadMoreOffset) {
                    mPullCallback.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    public void setPullCallback(PullCallback callback) {
        mPullCallback = callback;
    }

    /** Shows the refresh spinner and loads the first page. */
    public void initLoad() {
        if (mPullCallback != null) {
            // A call from code does not show the spinner by itself, so it is turned on here. With
            // no callback set, nothing happens.
            mSwipeRefreshLayout.setRefreshing(true);
            hideFootView();
            mPullCallback.onRefresh();
        }
    }

    /** Ends a refresh or load-more. */
    public void showRefreshingLoadingIcon() {
        // Only turns the spinner on; no callback is called.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void setComplete() {
        // Hides the spinner once a refresh or load has finished.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void isLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setLoadMoreOffset(int offset) {
        mLoadMoreOffset = offset;
    }

    public void setSwipeRefreshDisable() {
        // Turns off the pull gesture.
        mSwipeRefreshLayout.setEnabled(false);
    }

    public void showNoMoreDataView() {
        mFootView.setVisibility(VISIBLE);
    }

    public void hideFootView() {
        mFootView.setVisibility(GONE);
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }

    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }
}
