/*
 * Pull-to-refresh list screen built on AbstractListActivity. initListView wires a
 * PullToRefreshListView so that pulling down calls loadData(false), pulling up or reaching the
 * last item calls loadData(true), and an optional tap-to-top button scrolls back. When a load
 * finishes, onRefreshComplete and onRequestFailed stop the refresh animation, show or hide the
 * empty view, and enable or disable pull-up from the size of the last page, with 20 treated as a
 * full page.
 */
package com.valvivio.video.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qzsoup.R;
import com.valvivio.video.view.EmptyView;

public abstract class BaseListActivity extends AbstractListActivity {

    protected PullToRefreshListView mPullToRefreshListView;

    @Override
    protected void scrollToFirstItem() {
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.getRefreshableView().setSelection(0);
        }
    }

    /**
     * Needs a layout containing R.id.refresh_lv, and setContentView must run first. It starts in
     * BOTH mode with auto load-more on.
     */
    @Override
    protected void initListView() {
        mTapTopView = findViewById(R.id.tap_top_iv);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.refresh_lv);

        mEmptyView = new EmptyView(this);
        mPullToRefreshListView.getRefreshableView().setEmptyView(mEmptyView);
        ViewGroup.LayoutParams layoutParams = mEmptyView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyView.setLayoutParams(layoutParams);

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }
        });
        setAutoLoadMore(true);

        if (mTapTopView != null && mIsUserTapTopView) {
            mTapTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPullToRefreshListView.getRefreshableView().setSelection(0);
                }
            });
            mPullToRefreshListView.getRefreshableView().setOnTouchListener(mOnTouchListener);
            // The tap-top button is hidden only when scrolling stops with the first row visible.
            // onScroll records that state, and onScrollStateChanged acts on it.
            mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                boolean isFirstRow;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && isFirstRow) {
                        mTapTopView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    isFirstRow = firstVisibleItem == 0;
                }
            });
        }
    }

    /**
     * The retry empty view replaces only an empty list. Rows that were already loaded stay visible
     * after a failure.
     */
    @Override
    protected void onRequestFailed(String msg) {
        if (isFinishing()) return;
        mIsLoadingMore = false;
        mPullToRefreshListView.onRefreshComplete();
        if (isListViewEmpty()) {
            showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    @Override
    protected void onRefreshComplete(int responseSize) {
        if (isFinishing()) return;
        mIsLoadingMore = false;
        mPullToRefreshListView.onRefreshComplete();

        if (isListViewEmpty()) {
            showEmptyView(1, getString(R.string.empty_title));
            //禁止加载更多
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            if (responseSize < 20) {
                //禁止加载更多
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (responseSize == 20) {
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        if (!isListViewEmpty()) {
            hideEmptyView();
        }

    }

    /**
     * The listener fires loadData(true) whenever the last row becomes visible, whatever the pull
     * mode.
     */
    @Override
    protected void setAutoLoadMore(boolean autoLoadMore) {
        if (autoLoadMore) {
            mPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    loadData(true);
                }
            });
        } else {
            mPullToRefreshListView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    protected boolean isListViewEmpty() {
        ListView refreshableView = mPullToRefreshListView.getRefreshableView();
        // Header and footer rows are not counted as data. For example, a count of 2 with one
        // header and one footer is treated as empty.
        return ((refreshableView.getCount() - refreshableView.getHeaderViewsCount() - refreshableView.getFooterViewsCount()) == 0);
    }

    protected void disableAutoLoadMore() {
        setAutoLoadMore(false);
    }
}
