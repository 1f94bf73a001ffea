/*
 * Base fragment for a pull-to-refresh, load-more list held in a PullToLoadView that ButterKnife
 * binds. initView connects the empty view's retry tap, pauses Glide image loading while the user
 * drags, and sends refresh and load-more through loadData. initData starts the first load.
 * loadData itself only updates the shared paging state, mNextPageIndex and mIsLoadingMore.
 * onRefreshComplete and onRequestFailed clear the loading flag, end the pull animation and pick
 * the empty, error or no-more view.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.view.EmptyView;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.List;

public abstract class AbstractBaseRvFragment extends AbstractBaseFragment {

    @BindView(R.id.pull_load_view)
    protected PullToLoadView mPullToLoadView;
    /**
     * Taken from the pull view in initView and may be null, so every user checks it first.
     */
    protected EmptyView mEmptyView;
    /**
     * Reset to 0 by a refresh in loadData and never advanced in this class.
     */
    protected int mNextPageIndex;
    /**
     * Set only when a load-more starts and cleared by onRefreshComplete and onRequestFailed. While
     * it is true, loadData returns at once and the pull callback reports that it is busy.
     */
    protected boolean mIsLoadingMore;


    @Override
    protected int getLayoutRes() {
        return R.layout.notice_fragment_commen_recycler;
    }

    @Override
    protected void initView() {
        // Depends on mPullToLoadView having been bound before initView runs.
        mEmptyView = mPullToLoadView.getEmptyView();
        if (mEmptyView != null) {
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty or error view reloads from the first page.
                    loadData(false);
                }
            });
        }

        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide resumes when scrolling stops and pauses while dragging, so images do not
                // load mid-drag. The settling state changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Skipped once the activity is finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Glide.with(mActivity).resumeRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Glide.with(mActivity).pauseRequests();
                    }
                }
            }
        });
        mPullToLoadView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mPullToLoadView.getRecyclerView().setHasFixedSize(true);
        mPullToLoadView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mActivity));
        mPullToLoadView.isLoadMoreEnabled(true);
        mPullToLoadView.setLoadMoreOffset(4);
        mPullToLoadView.setPullCallback(new PullCallback() {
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
                // Only a load-more counts as busy, because a refresh never sets the flag.
                return mIsLoadingMore;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }
        });

        // Repeats the enable call above through a helper that checks for null.
        setAutoLoadMore(true);

    }

    @Override
    protected void initData() {
        loadData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the image requests that belong to this fragment while it is paused.
        Glide.with(this).pauseRequests();
    }

    protected void loadData(boolean loadMore) {
        // Any call, a refresh included, is dropped while a load-more is in flight.
        if (mIsLoadingMore) {
            return;
        }
        if (!loadMore) {
            // A refresh restarts paging at index 0 and leaves the flag unset.
            mNextPageIndex = 0;
        } else {
            mIsLoadingMore = true;
        }
    }

    protected void setAutoLoadMore(boolean autoLoadMore) {
        if (mPullToLoadView != null) {
            mPullToLoadView.isLoadMoreEnabled(autoLoadMore);
        }
    }

    protected void onRequestFailed(String msg) {
        // getString needs the fragment to be attached, so a late failure is ignored.
        if (!isAdded()) {
            return;
        }
        mIsLoadingMore = false;
        if (mPullToLoadView != null) {
            mPullToLoadView.setComplete();
        }
        // The error view appears only when no items are shown, so existing items stay visible
        // after a failed page.
        if (isListViewEmpty()) {
            showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
        }


    }

    protected void onRefreshComplete(int rows) {
        if (!isAdded()) {
            return;
        }
        mIsLoadingMore = false;
        if (mPullToLoadView != null) {
            mPullToLoadView.setComplete();
            if (isListViewEmpty()) {
                showEmptyView(1, getString(R.string.empty_title));
            } else {
                hideEmptyView();
                // Zero rows with items already shown means paging has reached the end, and a
                // no-more footer is shown.
                if (rows == 0) {
                    mPullToLoadView.showNoMoreDataView();
                }
            }
        }

    }
    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * Keeps the first occurrence of each VideoEntity vid or UserEntity name. For each i, it walks
     * j from the end down to i+1 and removes later matches. Going backwards means a removal never
     * shifts an index that has not been visited yet. Null ids never match. For example, vids
     * [a,b,a,a]: with i=0 it removes index 3, then index 2, which leaves [a,b].
     */
    protected void removeDuplicateData(List list) {
        //去重
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j) instanceof VideoEntity) {
                    VideoEntity obj = (VideoEntity) list.get(j);
                    VideoEntity obj1 = (VideoEntity) list.get(i);
                    if (obj.getVid() != null && obj1.getVid() != null && obj.getVid().equals(obj1.getVid())) {
                        list.remove(j);
                    }
                } else if (list.get(j) instanceof UserEntity) {
                    UserEntity obj = (UserEntity) list.get(j);
                    UserEntity obj1 = (UserEntity) list.get(i);
                    if (obj.getName() != null && obj1.getName() != null && obj.getName().equals(obj1.getName())) {
                        list.remove(j);
                    }
                }
            }
        }
    }

    protected void showEmptyView(int emptyType, String msg) {
        if (mEmptyView == null) {
            return;
        }
        // Code 2 shows the loading view, 1 the empty view and 4 the error view. Any other code
        // changes nothing.
        switch (emptyType) {
            case 2: {
                mEmptyView.showLoadingView();
            }
            break;
            case 1: {
                mEmptyView.showEmptyView();
            }
            break;
            case 4: {
                mEmptyView.showErrorView();


            }
            break;
        }
    }

    protected boolean isListViewEmpty() {
        int count = 0;
        if (mPullToLoadView != null && mPullToLoadView.getRecyclerView() != null && mPullToLoadView.getRecyclerView().getAdapter() != null) {
            // Header rows are subtracted, so a list holding only headers counts as empty.
            count = mPullToLoadView.getRecyclerView().getAdapter().getItemCount() - mPullToLoadView.getHeaderCount();
        }
        return count == 0;
    }


}
